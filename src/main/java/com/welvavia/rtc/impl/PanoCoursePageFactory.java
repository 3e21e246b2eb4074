/*
 * Static bridge that takes calls keyed by a page URL and passes them to a course-page view. Each
 * call takes the whiteboard id from the URL, finds the holder through the RtcEngine singleton,
 * treats the whiteboard view's parent as a PanoCoursePageView, and passes its arguments on. When
 * any lookup step yields null, the call does nothing. One static session handle, set through
 * setNativeHandle, is shared by every page and passed to the open calls.
 */
package com.welvavia.rtc.impl;

import android.view.View;
import android.view.ViewParent;

import com.welvavia.rtc.api.PanoCoursePageView;
import com.welvavia.rtc.api.RtcEngine;
import com.welvavia.rtc.api.RtcWbView;
import com.welvavia.rtc.api.WbViewHolder;

public class PanoCoursePageFactory {
    /**
     * Zero until setNativeHandle runs; shared by every page.
     */
    private static long sessionHandle;

    public static native void onSnapshotComplete(long j, String str, String str2);

    public static native void onUrlChange(long j, String str, String str2);

    private static RtcWbView getWbView(String url) {
        // the whiteboard id is the part before the last '-'
        String viewId = url;
        // "wb1-3" gives "wb1", "wb-1-3" gives "wb-1", and a URL with no dash is used whole.
        int end = url.lastIndexOf("-");
        if (end != -1) {
            viewId = url.substring(0, end);
        }

        WbViewHolder holder = RtcEngine.getInstance().findWbViewHolder(viewId);
        return holder != null ? holder.getWbView() : null;
    }

    private static PanoCoursePageView getPageView(String url) {
        View wvView = getWbView(url);
        if (wvView == null) {
            return null;
        }
        final ViewParent parent = wvView.getParent();
        // The parent must be a PanoCoursePageView; any other parent type makes the cast throw
        // ClassCastException.
        return parent != null ? (PanoCoursePageView) parent : null;
    }

    public static void enablePageMedia(String url) {
        final PanoCoursePageView view;
        // Every forwarding method below follows this pattern: look up the view and return quietly
        // if it is missing.
        if ((view = getPageView(url)) != null) {
            view.showWebViewAsync(url);
        }

    }

    public static void playPage(String url) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.stopMediaAsync(url);
        }

    }

    public static void pausePage(String url) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.closeMediaAsync(url);
        }

    }

    public static void resetPage(String url) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.closeWebViewAsync(url);
        }

    }

    public static void releasePage(String url) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.showMediaAsync(url);
        }

    }

    public static boolean isPageIdle(String url) {
        RtcWbView view = getWbView(url);
        if (view == null) {
            // An unknown page reads as not idle, the same result as a busy one.
            return false;
        }
        return !view.isBusy();
    }

    public static void setNativeHandle(long nativeHandle) {
        // Later calls overwrite the handle for every page at once.
        sessionHandle = nativeHandle;
    }

    public static void setPageLayout(String url, boolean enable, float alpha, boolean calibrating) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.updateMediaStatusAsync(url, enable, alpha, calibrating);
        }

    }

    public static void setPageOpaque(String url, boolean opaque) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            // Only the flag is passed; the URL serves just for the lookup.
            view.setOpaque(opaque);
        }

    }

    public static void setPageMedia(String url, String cacheId, boolean opaque, int width, int height) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            // All five arguments are passed on unchanged, with no check on width or height.
            view.saveSnapshot(url, cacheId, opaque, width, height);
        }
    }

    public static void setPageUrl(String url, String siteUrl) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.addLabelAsync(url, siteUrl);
        }

    }

    public static void setPageSize(String url, int width, int height) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            // The URL is not passed to the view, so the size applies to the page view as a whole.
            view.setSizeAsync(width, height);
        }

    }

    public static void setPageRect(String url, float left, float top, float right, float bottom) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            // Coordinates are passed on as given, with no clamping or ordering check.
            view.setMediaRectAsync(url, left, top, right, bottom);
        }

    }

    public static void setPageZoom(String url, float zoom, float offsetX, float offsetY) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            // Zoom and offsets reach the view without validation, so a zero zoom is passed through
            // as is.
            view.transformWebView(url, zoom, offsetX, offsetY);
        }

    }

    public static void setPageOffset(String url, int offsetX, int offsetY) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.resizeWebViewAsync(url, offsetX, offsetY);
        }

    }

    public static void setPageViewport(String url, float offsetX, float offsetY, int width, int height) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.updateLabelAsync(url, offsetX, offsetY, width, height);
        }

    }

    public static void setPageText(String url, String text) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.evaluateJsAsync(url, text);
        }

    }

    public static void clearPageDrawings(String url) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.removeLabelAsync(url);
        }

    }

    public static void scrollPageTo(String url, float offsetX, float offsetY) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.panWebView(url, offsetX, offsetY);
        }

    }

    public static void startPageSync(String url, String siteUrl, long updateTime) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            // siteUrl and the shared sessionHandle are passed on; the handle is 0 if
            // setNativeHandle has not run. updateTime is not passed.
            view.openWebViewAsync(url, sessionHandle, siteUrl);
        }

    }

    public static void stopPageSync(String url, String siteUrl, long updateTime) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            // Takes the same inputs as startPageSync and likewise passes only url, sessionHandle
            // and siteUrl.
            view.openMediaAsync(url, sessionHandle, siteUrl);
        }

    }

    public static void focusPage(String url) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            view.hideWebViewAsync(url);
        }

    }

    public static void unfocusPage(String url) {
        final PanoCoursePageView view;
        if ((view = getPageView(url)) != null) {
            // Like focusPage, this passes only the URL to the view.
            view.hideMediaAsync(url);
        }

    }
}
