/*
 * Connects a native remote-control session to Android views. Public API calls pass the native
 * handle to native methods and turn their int results into QResult. Native code calls back into
 * the @CalledByNative methods, which update local state and pass the event on to the user's
 * callback. Once the tracked user answers OK, touches on the RtcView go to the gesture handler,
 * and its gestures move a normalized cursor inside the viewport and send mouse events. Cursor
 * images from native are scaled into bitmaps and cached per cursor id, and resetState drops that
 * cache, the grant and the touch listener.
 */
package com.welvavia.rtc.impl;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import annotation.CalledByNative;

import com.welvavia.rtc.api.Constants.QResult;
import com.welvavia.rtc.api.RemoteControlView;
import com.welvavia.rtc.api.RemoteController;
import com.welvavia.rtc.api.RtcView;

import java.nio.ByteBuffer;

import app.AppContextHolder;
import pointer.CursorInfo;
import video.pano.rtc.impl.PLogger;
import video.pano.rtc.remotecontrol.RemoteControlGestureHandler;

/**
 * Acts as both the public controller and the gesture handler's listener, so gestures arrive back
 * at the onX methods below.
 */
class RtcRemoteControllerImpl implements RemoteController, RemoteControlGestureHandler.GestureListener {

    private static final String TAG = "[pano]";

    private final RemoteControlGestureHandler gestureHandler;
    private final float density;
    /**
     * Passed as the first argument to every native call.
     */
    private final long nativeHandle;

    /**
     * -1 means no tracked request; set by requestRemoteControl, matched in native callbacks and
     * restored by resetState.
     */
    private long userId = -1;
    /**
     * Set only by an OK response for the tracked user; attachRemoteControlView reads it to decide
     * whether to route touches.
     */
    private boolean controlGranted = false;

    private RtcView rtcView;
    private RemoteControlView remoteControlView;

    private int screenWidth;
    private int screenHeight;

    // Cursor position value [0, 1]
    private float normalizedX;
    private float normalizedY;

    private RemoteController.Callback callback;

    private int currentCursorId;
    /**
     * Keyed by cursor id; each bitmap is stored already scaled, and its hotspot entries are stored
     * in the same scaled pixels.
     */
    private final SparseArray<Bitmap> cursorBitmaps = new SparseArray<>();
    private final SparseIntArray cursorHotspotX = new SparseIntArray();
    private final SparseIntArray cursorHotspotY = new SparseIntArray();

    RtcRemoteControllerImpl(long handle) {
        nativeHandle = handle;
        gestureHandler = new RemoteControlGestureHandler(AppContextHolder.context, this);
        // Screen density, used to scale cursor bitmaps and hotspots.
        density = AppContextHolder.context.getResources().getDisplayMetrics().density;
    }

    @Override
    public QResult setRemoteControlCallback(RemoteController.Callback callback) {
        this.callback = callback;
        // Registers this object with native code so the @CalledByNative methods get called.
        return QResult.valueOf(setCallback(nativeHandle, this));
    }

    @Override
    public QResult requestRemoteControl(long userId, boolean elevateControl) {
        PLogger.logDebug(TAG, "requestControl, userId : " + userId + ", elevate=" + elevateControl);
        // Stored before the request so the later response and cancel callbacks can be matched to
        // it.
        this.userId = userId;
        return QResult.valueOf(requestControl(nativeHandle, userId, elevateControl));
    }

    @Override
    public QResult sendKeyEvent(long userId, int keyCode, int action) {
        return QResult.valueOf(sendKeyboardEvent(nativeHandle, userId, keyCode, action));
    }

    @Override
    public QResult cancelRemoteControl(long userId) {
        // Local state is cleared before the native call, so it is gone whatever result native
        // returns.
        resetState();
        return QResult.valueOf(cancelControl(nativeHandle, userId));
    }

    @Override
    public QResult acceptRemoteControl(long userId) {
        return QResult.valueOf(acceptControl(nativeHandle, userId));
    }

    @Override
    public QResult rejectRemoteControl(long userId) {
        return QResult.valueOf(rejectControl(nativeHandle, userId));
    }

    @Override
    public QResult setKeyModifierFlags(long userId, int modifierFlags) {
        return QResult.valueOf(setModifierFlags(nativeHandle, userId, modifierFlags));
    }

    @Override
    public void onCancel() {
    }

    @CalledByNative
    public void onRemoteControlCancelled(long userId, int reason) {
        PLogger.logDebug(TAG, "onRemoteControlCancelled, userId : " + userId + " reason : " + reason);
        // Only the tracked user's cancellation clears state; the callback still hears about every
        // user.
        if (userId == this.userId) {
            resetState();
        }
        if (callback != null) {
            callback.onRemoteControlCancelled(userId, QResult.valueOf(reason));
        }
    }

    @CalledByNative
    public void onRemoteControlResponse(long userId, int result) {
        PLogger.logDebug(TAG, "onRemoteControlResponse, userId : " + userId + " result : " + result);
        // Needs both a matching user and OK; any other response is only passed on.
        if (this.userId == userId && result == QResult.OK.getValue()) {
            if (rtcView != null) {
                // If no view is attached yet, attachRemoteControlView installs the listener later
                // from controlGranted.
                rtcView.setRtcTouchListener(this::onLocalTouch);
            }
            controlGranted = true;
        }
        if (callback != null) {
            callback.onRemoteControlResponse(userId, QResult.valueOf(result));
        }
    }

    @CalledByNative
    public void onControlRequestResult(long userId, boolean granted) {
        if (callback != null) {
            callback.onControlRequestResult(userId, granted);
        }
    }

    @CalledByNative
    public void onRemoteCursorUpdate(long userId, CursorInfo cursor) {
        // Recorded before any image check so redrawCursor later uses the newest id even when no
        // bitmap was built.
        currentCursorId = cursor.cursorId;
        Bitmap bitmap = cursorBitmaps.get(currentCursorId);
        if (bitmap != null) {
            int hx = cursorHotspotX.get(cursor.cursorId);
            int hy = cursorHotspotY.get(cursor.cursorId);
            if (remoteControlView != null) {
                remoteControlView.setCursor(bitmap, hx, hy);
            }
        } else {
            CursorInfo.CursorImage image = cursor.getImage();
            if (image != null) {
                // Empty pixel data returns without caching, so a later update for the same id
                // tries again.
                if (image.pixels == null || image.pixels.length == 0) return;
                try {
                    bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888);
                    // For ARGB_8888 the buffer must hold width*height*4 bytes; a shorter array
                    // throws and is logged by the catch below.
                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(image.pixels));

                    // Example: density 3, scaleFactor 1, pixelRatio 1 gives 3, so a 16x16 image
                    // becomes 48x48; density 2 with pixelRatio 2 gives 1 and skips rescaling.
                    float scale = density * image.scaleFactor / image.pixelRatio;
                    if (scale != 1f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }

                    cursorBitmaps.put(cursor.cursorId, bitmap);

                    // Example: hotspot (4, 4) with density 3 and scaleFactor 1 becomes (12, 12).
                    int hx = Math.round(cursor.hotspotX * density * image.scaleFactor);
                    int hy = Math.round(cursor.hotspotY * density * image.scaleFactor);
                    cursorHotspotX.put(cursor.cursorId, hx);
                    cursorHotspotY.put(cursor.cursorId, hy);

                    remoteControlView.setCursor(bitmap, hx, hy);
                } catch (Exception e) {
                    PLogger.logWarn(TAG, "Create cursor bitmap error : " + e.getMessage());
                }
            }
        }
    }

    void setViewportSize(long userId, int width, int height) {
        // Stores the size only when the tracked id is 0 or equals the given user.
        if (this.userId == 0 || this.userId == userId) {
            screenWidth = width;
            screenHeight = height;
        }
    }

    void attachRemoteControlView(RemoteControlView view) {
        remoteControlView = view;
        rtcView = view.getRtcView();
        if (controlGranted) {
            // Restores routing when a view is attached after control was granted; the redraw is
            // posted so it runs on the view's thread.
            rtcView.setRtcTouchListener(this::onRemoteTouch);
            remoteControlView.post(this::redrawCursor);
        }
    }

    @Override
    public void onFingerDown(float x, float y) {
        // do nothing
    }

    @Override
    public void onFingerUp(float x, float y) {
        // Each gesture sends a fixed event type and button with the current normalized cursor
        // position.
        sendCursorMouseEvent(15, 0);
    }

    @Override
    public void onSingleTap(float x, float y) {
        sendCursorMouseEvent(1, 1);
    }

    @Override
    public void onTwoFingerTap(float x, float y) {
        sendCursorMouseEvent(1, 2);
    }

    @Override
    public void onMove(float x, float y, float dx, float dy, float vx, float vy) {
        // Zero movement sends nothing.
        if (dx == 0f && dy == 0f) return;
        // False when the viewport has zero size; cursor and event are then skipped.
        if (!updateCursorPosition(dx, dy)) return;
        remoteControlView.moveCursor(normalizedX, normalizedY);
        sendCursorMouseEvent(4, 0);
    }

    @Override
    public void onDoubleTap(float x, float y) {
        sendCursorMouseEvent(2, 1);
    }

    @Override
    public void onTwoFingerScroll(float x, float y, float dx, float dy, float vx, float vy) {
        // Scrolling sends raw deltas rather than the cursor position.
        sendDeltaMouseEvent(nativeHandle, userId, 5, 4, dx, dy);
    }

    @Override
    public void onDrag(float x, float y, float dx, float dy, float vx, float vy) {
        if (!updateCursorPosition(dx, dy)) return;
        remoteControlView.moveCursor(normalizedX, normalizedY);
        sendCursorMouseEvent(7, 1);
    }

    @Override
    public void onScale(float scale, float px, float py, float vx, float vy) {
        rtcView.zoomAt(scale, (int) px, (int) py);
        rtcView.refreshViewPort();
        // Zooming changes the viewport, so a zero delta re-clamps and recomputes the normalized
        // cursor before the view moves it.
        updateCursorPosition(0, 0);
        remoteControlView.moveCursor(normalizedX, normalizedY);
    }

    private void sendCursorMouseEvent(int eventType, int button) {
        sendMouseEvent(nativeHandle, userId, eventType, button, normalizedX, normalizedY);
    }

    /**
     * Turns the normalized cursor into viewport pixels, adds the delta, clamps to [0, size] and
     * normalizes again. Example: width 1000, normalizedX 0.5, dx 600 gives 1100, clamped to 1000,
     * so 1.0.
     */
    private boolean updateCursorPosition(float dx, float dy) {
        int width = rtcView.getViewPortWidth();
        int height = rtcView.getViewPortHeight();
        if (width == 0 || height == 0) return false;

        float x = width * normalizedX + dx;
        float y = height * normalizedY + dy;

        if (x < 0) {
            x = 0;
        } else if (x > width) {
            x = width;
        }
        if (y < 0) {
            y = 0;
        } else if (y > height) {
            y = height;
        }

        normalizedX = x / width;
        normalizedY = y / height;
        return true;
    }

    /**
     * Dropping the listener and rtcView stops touches reaching the gesture handler until control
     * is granted again.
     */
    private void resetState() {
        controlGranted = false;
        cursorBitmaps.clear();
        cursorHotspotX.clear();
        cursorHotspotY.clear();

        if (rtcView != null) {
            rtcView.setRtcTouchListener(null);
            rtcView = null;
        }
        userId = -1;
    }

    private boolean onLocalTouch(View view, MotionEvent event) {
        return gestureHandler.onTouchEvent(event);
    }

    private boolean onRemoteTouch(View view, MotionEvent event) {
        return gestureHandler.onTouchEvent(event);
    }

    private void redrawCursor() {
        // A cursor id with no cached entry gives a null bitmap and hotspot 0, since SparseIntArray
        // returns 0 for missing keys.
        Bitmap bitmap = cursorBitmaps.get(currentCursorId);
        int hx = cursorHotspotX.get(currentCursorId);
        int hy = cursorHotspotY.get(currentCursorId);
        remoteControlView.setCursor(bitmap, hx, hy);
    }

    private native int setModifierFlags(long handle, long userId, int modifierFlags);

    private native int setCallback(long handle, Object callback);

    private native int requestControl(long handle, long userId, boolean elevate);

    private native int cancelControl(long handle, long userId);

    private native int acceptControl(long handle, long userId);

    private native int rejectControl(long handle, long userId);

    private native int sendKeyboardEvent(long handle, long userId, int keyCode, int modifiers);

    /**
     * x and y are the normalized cursor position in [0, 1].
     */
    private native int sendMouseEvent(long handle, long userId, int eventType, int button, float x, float y);

    private native int sendDeltaMouseEvent(long handle, long userId, int eventType, int button, float dx, float dy);
}
