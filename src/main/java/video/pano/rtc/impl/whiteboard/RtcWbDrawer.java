/*
 * Turns touch gestures on a host view into native whiteboard drawing calls, and edits text through
 * a popup or dialog. start builds a GestureHandler whose listener forwards each gesture to a
 * WBAction native method, hands it to the WbDrawerListener, and enables the drawer. stop disables
 * the drawer, closes any open editor and detaches the handler. With the text tool, or a
 * double-click on existing text, the gesture opens an editor instead, and the consumed flag keeps
 * the rest of that gesture from reaching native code.
 */
package video.pano.rtc.impl.whiteboard;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import utils.AppContextHolder;

import video.pano.rtc.impl.GestureHandler;

public class RtcWbDrawer {
    private final static String TAG = "[pano]";
    /**
     * Receives the gesture handler and brackets each drawing step: onDrawBegin when a gesture or a
     * new-text commit starts, and onDrawEnd when it ends.
     */
    public interface WbDrawerListener {
        void attachGestureHandler(GestureHandler handler);
        void onDrawEnd();
        void onDrawBegin();
        void detachGestureHandler();
    }

    private final long nativeHandle;
    private final String boardId;
    private final WbDrawerListener callback;

    private View hostView = null;
    private TextEditPopup toolPopup = null;
    private TextEditDialog textDialog = null;
    /**
     * True before start and again after stop; while it is true, no editor is opened.
     */
    private boolean stopped = true;
    /**
     * Set when an editor takes over a gesture, so later events of that gesture skip the native
     * calls.
     */
    private boolean consumed = false;

    public RtcWbDrawer(long nativeHandle, String boardId, WbDrawerListener callback) {
        this.nativeHandle = nativeHandle;
        this.boardId = boardId;
        this.callback = callback;
    }

    private native int WBActionBegin(long handle, String boardId, float x, float y);
    private native int WBActionEnd(long handle, String boardId, float x, float y);
    private native int WBActionClicked(long handle, String boardId, float x, float y);
    private native int WBActionRClicked(long handle, String boardId, float x, float y);
    private native int WBActionScroll(long handle, String boardId, float x, float y, float dx, float dy);
    private native int WBActionDrag(long handle, String boardId, float x, float y, float vx, float vy);
    private native int WBActionMove(long handle, String boardId, float x, float y, float vx, float vy);
    private native int WBActionScale(long handle, String boardId, float x, float y, float f);
    private native int WBActionDClicked(long handle, String boardId, float x, float y);
    private native int WBActionCancel(long handle, String boardId);

    private native int WBDrawText(long handle, String boardId, WBTextObject text);
    private native int WBEditText(long handle, String boardId, WBTextObject text);
    private native int WBDetectSelectText(long handle, String boardId, float x, float y, WBTextObject text);
    private native int WBGetTextFormat(long handle, String boardId, WBTextFormat text);

    private native int WBGetToolboxType(long handle, String boardId);

    /**
     * Opens the popup for an existing text object at its stored position. If a popup is already
     * showing, it is only dismissed, which runs its commit listener.
     */
    void showPopup(WBTextObject obj) {
        if (hostView == null) return;
        if (stopped) return;
        if (toolPopup != null && toolPopup.isShowing()) {
            toolPopup.dismiss();
            return;
        }

        int x = (int)obj.x;
        int y = (int)obj.y;

        toolPopup = new TextEditPopup(AppContextHolder.context, x, y, obj);
        toolPopup.setOnDismissListener(() -> onPopupDismissed());
        toolPopup.update();
        toolPopup.showAsDropDown(hostView, x, y, Gravity.TOP | Gravity.START);
    }

    /**
     * Converts the popup's screen position back to view coordinates, sends it as an edit of the
     * existing text, and then ends the draw step.
     */
    private void onPopupDismissed() {
        if (toolPopup == null) return;
        if (hostView == null) return;

        int[] location = new int[2];
        hostView.getLocationOnScreen(location);
        WBTextObject obj = toolPopup.getTextObject();
        obj.x -= location[0];
        obj.y -= location[1];
        WBEditText(nativeHandle, boardId, obj);
        callback.onDrawEnd();
        toolPopup = null;
    }

    /**
     * Shifts the text position into screen coordinates and clamps each axis at 0. For example,
     * view point (-30, 50) with the view at screen (0, 100) opens the dialog at (0, 150).
     */
    private void showEditor(WBTextObject obj) {
        if (hostView == null) return;
        if (stopped) return;
        if (textDialog != null && textDialog.isShowing()) {
            textDialog.dismiss();
            return;
        }

        int x = (int)obj.x;
        int y = (int)obj.y;

        int[] location = new int[2];
        hostView.getLocationOnScreen(location);
        y += location[1];
        if (y < 0) {
            y = 0;
        }
        x += location[0];
        if (x < 0) {
            x = 0;
        }

        textDialog = new TextEditDialog(hostView.getContext(), x, y, obj);
        textDialog.setOnDismissListener(di -> onEditorDismissed(di));
        textDialog.show();
    }

    /**
     * Edits the existing text rather than drawing new text, and closes the draw step that
     * onDoubleClick left open.
     */
    private void onEditorDismissed(DialogInterface di) {
        if (textDialog == null) return;
        if (hostView == null) return;

        int[] location = new int[2];
        hostView.getLocationOnScreen(location);
        WBTextObject obj = textDialog.getTextObject();
        obj.x -= location[0];
        obj.y -= location[1];
        WBEditText(nativeHandle, boardId, obj);
        callback.onDrawEnd();
        textDialog = null;
    }

    /**
     * Starts a new empty text object, fills its format from native code's current text format, and
     * opens the dialog at the clamped screen position.
     */
    private void showEditorAt(int x, int y) {
        if (hostView == null) return;
        if (stopped) return;
        if (textDialog != null && textDialog.isShowing()) {
            textDialog.dismiss();
            return;
        }

        WBTextObject obj = new WBTextObject();
        WBGetTextFormat(nativeHandle, boardId, obj.format);

        int[] location = new int[2];
        hostView.getLocationOnScreen(location);
        y += location[1];
        if (y < 0) {
            y = 0;
        }
        x += location[0];
        if (x < 0) {
            x = 0;
        }

        textDialog = new TextEditDialog(hostView.getContext(), x, y, obj);
        textDialog.setOnDismissListener(di -> commitEditor(di));
        textDialog.show();
    }
    /**
     * New text is drawn with WBDrawText inside its own begin/end pair, unlike edits, which use
     * WBEditText.
     */
    private void commitEditor(DialogInterface di) {
        if (textDialog == null) return;
        if (hostView == null) return;

        int[] location = new int[2];
        hostView.getLocationOnScreen(location);
        WBTextObject obj = textDialog.getTextObject();
        obj.x -= location[0];
        obj.y -= location[1];
        callback.onDrawBegin();
        WBDrawText(nativeHandle, boardId, obj);
        callback.onDrawEnd();
        textDialog = null;
    }

    /**
     * Like showPopup, but for new text at a view-relative point; the popup is anchored to hostView
     * at that offset.
     */
    private void showPopupAt(int x, int y) {
        if (hostView == null) return;
        if (stopped) return;
        if (toolPopup != null && toolPopup.isShowing()) {
            toolPopup.dismiss();
            return;
        }

        WBTextObject obj = new WBTextObject();
        WBGetTextFormat(nativeHandle, boardId, obj.format);

        toolPopup = new TextEditPopup(AppContextHolder.context, x, y, obj);
        toolPopup.setOnDismissListener(() -> commitPopup());
        toolPopup.update();
        toolPopup.showAsDropDown(hostView, x, y, Gravity.TOP | Gravity.START);
    }
    private void commitPopup() {
        if (toolPopup == null) return;
        if (hostView == null) return;

        int[] location = new int[2];
        hostView.getLocationOnScreen(location);
        WBTextObject obj = toolPopup.getTextObject();
        obj.x -= location[0];
        obj.y -= location[1];
        callback.onDrawBegin();
        WBDrawText(nativeHandle, boardId, obj);
        callback.onDrawEnd();
        toolPopup = null;
    }

    public void start(Context context, View hostView) {
        Log.i(TAG, "RtcWbDrawer start");
        GestureHandler gesture = new GestureHandler(AppContextHolder.context, new GestureHandler.GestureListener() {
            @Override
            public void onActionBegin(float x, float y) {
                // Each new gesture clears consumed and opens a draw step; tool type 7 routes it to
                // the text dialog instead of WBActionBegin.
                consumed = false;
                callback.onDrawBegin();
                int toolType = WBGetToolboxType(nativeHandle, boardId);
                if (toolType == 7) { // WB_TOOL_TEXT
                    consumed = true;
                    showEditorAt((int)x, (int)y);
                } else {
                    WBActionBegin(handleOf(RtcWbDrawer.this), boardId, x, y);
                }
            }

            @Override
            public void onActionEnd(float x, float y) {
                if (!consumed) {
                    WBActionEnd(handleOf(RtcWbDrawer.this), boardId, x, y);
                }
                // Runs even for a consumed gesture, closing the step opened in onActionBegin.
                callback.onDrawEnd();
            }

            @Override
            public void onClick(float x, float y) {
                if (!consumed) {
                    WBActionClicked(handleOf(RtcWbDrawer.this), boardId, x, y);
                }
                callback.onDrawEnd();
            }

            @Override
            public void onRightClick(float x, float y) {
                if (!consumed) {
                    WBActionRClicked(handleOf(RtcWbDrawer.this), boardId, x, y);
                }
                callback.onDrawEnd();
            }

            @Override
            public void onMove(float downX, float downY, float moveX, float moveY, float dx, float dy) {
                if (!consumed) {
                    // The move is sent from the down point, with moveX and moveY negated in the
                    // last two arguments.
                    WBActionMove(handleOf(RtcWbDrawer.this), boardId, downX, downY, -moveX, -moveY);
                }
            }

            @Override
            public void onScroll(float x, float y, float distanceX, float distanceY, float velocityX,
                          float velocityY) {
                if (!consumed) {
                    WBActionScroll(handleOf(RtcWbDrawer.this), boardId, x, y, distanceX, distanceY);
                }
            }

            @Override
            public void onScale(float focalX, float focalY, float dsx, float dsy, float ss) {
                if (!consumed) {
                    // Only dsx goes to native code as the scale factor.
                    WBActionScale(handleOf(RtcWbDrawer.this), boardId, focalX, focalY, dsx);
                }

            }

            @Override
            public void onDoubleClick(float x, float y) {
                if (!consumed) {
                    WBTextObject obj = new WBTextObject();
                    // A return of 0 means text was found at the point and obj was filled. The
                    // editor opens, and onDrawEnd is left to onEditorDismissed.
                    if (WBDetectSelectText(nativeHandle, boardId, x, y, obj) == 0) {
                        consumed = true;
                        showEditor(obj);
                        return;
                    }
                    WBActionDClicked(handleOf(RtcWbDrawer.this), boardId, x, y);
                }
                callback.onDrawEnd();
            }

            @Override
            public void onDrag(float x, float y, float vx, float vy, float dx, float dy) {
                if (!consumed) {
                    WBActionDrag(handleOf(RtcWbDrawer.this), boardId, x, y, vx, vy);
                }
            }

            @Override
            public void onCancel() {
                if (!consumed) {
                    WBActionCancel(handleOf(RtcWbDrawer.this), boardId);
                }
            }
        });

        callback.attachGestureHandler(gesture);

        this.hostView = hostView;
        stopped = false;
    }

    /**
     * Sets stopped first so no new editor opens. Then it dismisses any open popup or dialog,
     * ignoring any exception, and detaches the gesture handler.
     */
    public void stop() {
        Log.i(TAG, "RtcWbDrawer stop");
        stopped = true;
        try {
            if (toolPopup != null && toolPopup.isShowing()) {
                toolPopup.dismiss();
                toolPopup = null;
            }
        } catch (Exception ignored) {}

        try {
            if (textDialog != null && textDialog.isShowing()) {
                textDialog.dismiss();
                textDialog = null;
            }
        } catch (Exception ignored) {}

        callback.detachGestureHandler();
    }

    private long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Static accessor for the native handle, used by the gesture listener.
     */
    static long handleOf(RtcWbDrawer drawer) {
        return drawer.nativeHandle;
    }
}
