/*
 * Hosts a whiteboard view, per-page web views, per-shape media players and a user label overlay in
 * one frame, and lets other threads drive them. Each public Async method, and setOpaque, only
 * posts a private worker onto the view's UI message queue, so the workers run on the UI thread in
 * the order they were posted. Web views are found by page id and media views by shape id through
 * linear scans of the children. Every worker does nothing when no child matches. Web views are
 * inserted at the bottom of the child stack and media views are appended on top.
 */
package com.welvavia.rtc.api;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;

import video.pano.rtc.impl.PLogger;

public class PanoCoursePageView extends FrameLayout {
    static private final String TAG = "PanoCoursePageView";
    /**
     * Writes the snapshot into the directory given by path, under a name built from the page id:
     * pageId p1 gives path/whiteboard_snapshot_p1.jpg. Unlike the other public methods it is not
     * posted, so it runs on the caller's thread. It does nothing for an empty or unknown page id.
     */
    public void saveSnapshot(String pageId, String path, boolean force, int maxW, int maxH) {
        PanoWebView webView = findWebView(pageId);
        if (webView != null) {
            webView.snapshot(path + File.separator + "whiteboard_snapshot_" + pageId + ".jpg", force, maxW, maxH);
        }
    }

    private final RtcWbView wbView;
    private final PanoLabelView labelView;
    private boolean opaque = true;
    public PanoCoursePageView(Context context) {
        this(context, null);
    }

    /**
     * Child order decides drawing order. The whiteboard view is added first and the label view is
     * appended after it, so labels draw above the whiteboard.
     */
    public PanoCoursePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wbView = new RtcWbView(context, attrs);
        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(wbView, layoutParams);
        labelView = new PanoLabelView(context, attrs);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(labelView, -1, layoutParams);
    }

    private void addLabel(String userId, String userName) {
        labelView.addLabel(userId, userName);
    }

    private void closeWebView(String pageId) {
        PanoWebView webView = findWebView(pageId);
        if (webView != null) {
            webView.destroyWebView();
            removeView(webView);
            PLogger.logDebug(TAG, "close " + pageId);
        }
    }

    /**
     * Destroys each web view child in place. Unlike closeWebView it does not remove the views from
     * the frame.
     */
    private void closeAllWebViews() {
        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            View view = getChildAt(i);
            if (view instanceof PanoWebView) {
                PanoWebView webView = (PanoWebView) view;
                webView.destroyWebView();
            }
        }
    }

    /**
     * Closes the player first and then detaches the view. An empty or unknown shape id is a no-op.
     */
    private void closeMedia(String shapeId) {
        PanoExoPlayerView mediaView = findMediaView(shapeId);
        if (mediaView != null) {
            mediaView.close();
            removeView(mediaView);
            PLogger.logDebug(TAG, "closeMedia " + shapeId);

        }
    }

    /**
     * The script's result is discarded because no callback is passed.
     */
    private void evaluateJs(String pageId, String js) {
        WebView view = findWebView(pageId);
        if (view != null) {
            view.evaluateJavascript(js, null);
        }
    }

    private void hideWebView(String pageId) {
        View view = findWebView(pageId);
        if (view != null) {
            view.setVisibility(GONE);
            PLogger.logDebug(TAG, "hide " + pageId);
        }
    }

    private void hideMedia(String shapeId) {
        View view = findMediaView(shapeId);
        if (view != null) {
            view.setVisibility(View.GONE);
            PLogger.logDebug(TAG, "hideMedia " + shapeId);
        }
    }

    /**
     * Inserting at index 0 puts the page behind the whiteboard, the labels and any media views.
     */
    private void openWebView(String pageId, String url, long nativeHandle) {
        PanoWebView webView = new PanoWebView(getContext());
        webView.setPageId(pageId);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webView, 0, layoutParams);
        webView.loadUrl(url);
        webView.setNativeHandle(nativeHandle);
        PLogger.logDebug(TAG, "open " + pageId);
    }


    /**
     * Appending at the end places the player above every earlier child. The black background shows
     * around letterboxed video. The URL is set and prepared before the handle is set, so
     * reportStatus skips native reports until then.
     */
    private void openMedia(String shapeId, String mediaUrl, long nativeHandle) {
        PanoExoPlayerView mediaView = new PanoExoPlayerView(getContext());
        mediaView.setShapeId(shapeId);
        mediaView.setBackgroundColor(Color.BLACK);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mediaView, -1, layoutParams);
        mediaView.setMediaUrl(mediaUrl);
        mediaView.setNativeHandle(nativeHandle);
        PLogger.logDebug(TAG, "openMedia " + shapeId);
    }

    private void removeLabel(String userId) {
        labelView.removeLabel(userId);
    }

    /**
     * Requires that the view already has layout params, which means it has been added to a parent.
     * Width and height are pixels or LayoutParams constants.
     */
    private void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    /**
     * Passes the bounds to the web view and then asks it to adjust its size. Unknown page ids are
     * ignored.
     */
    private void resizeWebView(String pageId, int maxWidth, int maxHeight) {
        PanoWebView webView = findWebView(pageId);
        if (webView != null) {
            webView.applyLayoutHeight(maxWidth, maxHeight);
            webView.adjustSize();
        }
    }

    /**
     * The whiteboard is set to GONE, switched, and set back to VISIBLE around setTransparent.
     * Transparency is the inverse of opq.
     */
    private void applyOpaque(boolean opq) {
        PLogger.logDebug(TAG, "setOpaque " + opq + opaque);
        wbView.setVisibility(View.GONE);
        wbView.setTransparent(!opq);
        wbView.setVisibility(View.VISIBLE);
    }

    private void showWebView(String pageId) {
        View view = findWebView(pageId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            PLogger.logDebug(TAG, "show " + pageId);
        }
    }

    /**
     * Removing the view and re-adding it at the end of the child list moves it to the top of the
     * stack. The shown media then draws above everything else, including other media views.
     */
    private void showMedia(String shapeId) {
        View view = findMediaView(shapeId);
        if (view != null) {
            removeView(view);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            addView(view, -1,layoutParams);
            view.setVisibility(View.VISIBLE);
            PLogger.logDebug(TAG, "showMedia " + shapeId);
        }
    }

    private void stopMedia(String shapeId) {
        PanoExoPlayerView mediaView = findMediaView(shapeId);
        if (mediaView != null) {
            mediaView.stopPlayback();
            PLogger.logDebug(TAG, "stopMedia " + shapeId);
        }
    }

    private void updateLabel(String userId, float x, float y, int color, int toolType) {
        labelView.updateLabel(userId, x, y, color, toolType);
    }

    /**
     * The offsets are negated before they are applied as translation, so a pan of dx=20 moves the
     * page 20 px left.
     */
    public void panWebView(String pageId, float dx, float dy) {
        PanoWebView webView = findWebView(pageId);
        if (webView != null) {
            webView.setTranslation(-dx, -dy);
        }
    }

    public void transformWebView(String pageId, float scale, float dx, float dy) {
        PanoWebView webView = findWebView(pageId);
        if (webView != null) {
            webView.setScaleAndOffset(scale, dx, dy);
        }
    }

    /**
     * Turns the rectangle into a margin-positioned box inside this frame and truncates the floats:
     * left 10.7 and right 110.2 give leftMargin 10 and width 99. The margins apply only when the
     * view has FrameLayout params. refreshLayout runs in either case to refit the video surface.
     */
    private void setMediaRect(String shapeId, float left, float top, float right, float bottom) {
        PanoExoPlayerView mediaView = findMediaView(shapeId);
        if (mediaView != null) {
            ViewGroup.LayoutParams params = mediaView.getLayoutParams();
            if (params instanceof LayoutParams) {
                LayoutParams layoutParams = (LayoutParams) params;
                layoutParams.leftMargin = (int) left;
                layoutParams.topMargin = (int) top;
                layoutParams.width = (int) (right - left);
                layoutParams.height = (int) (bottom - top);
                mediaView.setLayoutParams(layoutParams);
            }
            mediaView.refreshLayout();
        }
    }

    private void updateMediaStatus(String shapeId, boolean play, float timestamp, boolean repeat) {
        PanoExoPlayerView mediaView = findMediaView(shapeId);
        if (mediaView != null) {
            mediaView.updatePlayerStatus(play, timestamp, repeat);
        }
    }
    /**
     * Returns the first media child whose shape id equals the argument. With duplicate ids the
     * lowest child index wins. Returns null for a null or empty id, or when nothing matches.
     */
    private PanoExoPlayerView findMediaView(String shapeId) {
        if (TextUtils.isEmpty(shapeId)) {
            return null;
        }
        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            View view = getChildAt(i);
            if (view instanceof PanoExoPlayerView && shapeId.equals(((PanoExoPlayerView) view).getShapeId())) {
                return (PanoExoPlayerView) view;
            }
        }
        return null;
    }

    /**
     * Same lookup as findMediaView, but keyed on page id over the web view children.
     */
    private PanoWebView findWebView(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return null;
        }
        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            View view = getChildAt(i);
            if (view instanceof PanoWebView && pageId.equals(((PanoWebView) view).getPageId())) {
                return (PanoWebView) view;
            }
        }
        return null;
    }

    /**
     * Because posts run in order, a hide posted after an open acts on the view that open added.
     */
    public void hideWebViewAsync(String pageId) {
        post(() -> hideWebView(pageId));
    }

    /**
     * Despite the parameter name, the argument is matched against media shape ids.
     */
    public void hideMediaAsync(String pageId) {
        post(() -> hideMedia(pageId));
    }
    public void openWebViewAsync(String pageId, long handle, String url) {
        post(() -> openWebView(pageId, url, handle));
    }
    public void openMediaAsync(String shapeId, long handle, String mediaUrl) {
        post(() -> openMedia(shapeId, mediaUrl, handle));
    }
    public void removeLabelAsync(String userId) {
        post(() ->removeLabel(userId));
    }

    public void setSizeAsync(int width, int height) {
        post(() -> setSize(width, height));
    }

    public void resizeWebViewAsync(String pageId, int maxWidth, int maxHeight) {
        post(() -> resizeWebView(pageId, maxWidth, maxHeight));
    }

    public void showWebViewAsync(String pageId) {
        post(() -> showWebView(pageId));
    }

    /**
     * The argument is matched against media shape ids, not page ids.
     */
    public void showMediaAsync(String pageId) {
        post(() -> showMedia(pageId));
    }

    /**
     * Logs on the calling thread before posting, and stopMedia logs again when it runs.
     */
    public void stopMediaAsync(String shapeId) {
        PLogger.logDebug(TAG, "stopMedia " + shapeId);
        post(() -> stopMedia(shapeId));
    }

    public void updateLabelAsync(final String userId, final float x, final float y,
                                 final int color, final int toolType) {
        post(() -> updateLabel(userId, x, y, color, toolType));
    }

    /**
     * Returns the whiteboard view directly, without posting. Android views must only be touched on
     * the UI thread.
     */
    public RtcWbView getAttachRtcWbView() {
        return wbView;
    }

    public void setMediaRectAsync(String shapeId, float left, float top, float right, float bottom) {
        post(() -> setMediaRect(shapeId, left, top, right, bottom));
    }

    public void updateMediaStatusAsync(String shapeId, boolean play, float timestamp, boolean repeat) {
        post(() -> updateMediaStatus(shapeId, play, timestamp, repeat));
    }

    /**
     * This method has no Async suffix but is posted in the same way as the others.
     */
    public void setOpaque(boolean opaque) {
        post(() -> applyOpaque(opaque));
    }

    public void addLabelAsync(String userId, String userName) {
        post(() -> addLabel(userId, userName));
    }

    /**
     * Only web views are closed; media views and labels stay in place.
     */
    public void closeAllAsync() {
        PLogger.logDebug(TAG, "close");
        post(this::closeAllWebViews);
    }

    public void closeWebViewAsync(String pageId) {
        post(() -> closeWebView(pageId));
    }

    public void closeMediaAsync(String shapeId) {
        PLogger.logDebug(TAG, "closeMedia " + shapeId);
        post(() -> closeMedia(shapeId));
    }

    public void evaluateJsAsync(String pageId, String js) {
        post(() -> evaluateJs(pageId, js));
    }
}
