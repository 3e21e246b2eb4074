/*
 * Hosts a JavaScript-enabled WebView for a course page and reports each requested URL and each
 * finished snapshot to native code through PanoCoursePageFactory. The page can resize the view
 * height through a JavaScript bridge. Layout follows the parent through adjustSize, which keeps a
 * given content aspect ratio, while setScaleAndOffset and setTranslation apply zoom and pan as
 * view transforms. snapshot reuses the recorded viewport size, scale and offset, so adjustSize and
 * any transform must come first for a full-size capture to match what is on screen.
 */
package com.welvavia.rtc.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.welvavia.rtc.impl.PanoCoursePageFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import video.pano.rtc.impl.PLogger;

public class PanoWebView extends WebView {
    private long nativeHandle;
    private String pageId;
    private int videoWidth;
    private int videoHeight;
    /**
     * Parent size recorded by adjustSize. snapshot's full-size mode uses it as the output size.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Current zoom and the applied translations, kept so snapshot can map the on-screen viewport
     * back into unscaled content.
     */
    private float scale;
    private float offsetX;
    private float offsetY;
    private static final String TAG = "PanoWebView";

    public PanoWebView(Context context) {
        this(context, null);
    }

    public PanoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.scale = 1.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setSupportZoom(false);
        if (webSetting.getTextZoom() != 100) {
            webSetting.setTextZoom(100);
        }
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setSavePassword(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setCacheMode(2);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(false);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new PageUrlClient());
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        addJavascriptInterface(this, "android");
    }

    private void applyLayoutHeight(float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Rounds to the nearest pixel, so 300.6 becomes 301.
        params.height = (int) (height + 0.5f);
        setLayoutParams(params);
    }

    /**
     * Sizes the view to the parent. If a content size is set, it shrinks one side to keep that
     * aspect ratio and centers the view. For example, a 1200x600 parent with 800x600 content gives
     * 720000 > 480000, so the height is 600 and the width is 600*800/600 = 800. It needs a parent,
     * and params other than FrameLayout's leave the layout untouched.
     */
    public void adjustSize() {
        ViewGroup parent = (ViewGroup) getParent();
        int w = parent.getWidth();
        int h = parent.getHeight();
        this.viewWidth = w;
        this.viewHeight = h;
        PLogger.logDebug(TAG, "adjustSize " + this.viewWidth + "," + this.viewHeight);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            if (this.videoWidth != 0 && this.videoHeight != 0) {
                int mulW = w * this.videoHeight;
                int mulH = h * this.videoWidth;
                if (mulW > mulH) {
                    layoutParams.height = h;
                    layoutParams.width = (h * this.videoWidth) / this.videoHeight;
                } else {
                    layoutParams.width = w;
                    layoutParams.height = (w * this.videoHeight) / this.videoWidth;
                }
                layoutParams.gravity = 17;
            } else {
                layoutParams.width = w;
                layoutParams.height = h;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void destroyWebView() {
        clearCache(true);
        clearHistory();
        destroy();
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setTranslation(float translationX, float translationY) {
        setTranslationX(translationX);
        setTranslationY(translationY);
        this.offsetX = translationX;
        this.offsetY = translationY;
    }

    @JavascriptInterface
    public void onHeightChanged(final float height) {
        post(() -> applyLayoutHeight(height));
    }

    /**
     * Pivots at the top-left so scaling and panning combine simply. Offsets are stored negated, to
     * match the translation actually applied.
     */
    public void setScaleAndOffset(float scale, float offsetX, float offsetY) {
        setPivotX(0.0f);
        setPivotY(0.0f);
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(-offsetX);
        setTranslationY(-offsetY);
        this.scale = scale;
        this.offsetX = -offsetX;
        this.offsetY = -offsetY;
    }

    /**
     * Only stored here; it takes effect at the next adjustSize.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setNativeHandle(long handle) {
        this.nativeHandle = handle;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    private class PageUrlClient extends WebViewClient {
        @Override // android.webkit.WebViewClient
        public void onPageFinished(WebView view, String url) {
        }

        @Override // android.webkit.WebViewClient
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Called for each resource request. The URL is percent-decoded and passed to native code
         * when a handle is set, and the request is then served normally. A decoding failure is
         * only logged.
         */
        @Override // android.webkit.WebViewClient
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            try {
                String urlToParse = URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
                if (PanoWebView.this.nativeHandle != 0) {
                    PanoCoursePageFactory.onUrlChange(PanoWebView.this.nativeHandle, PanoWebView.this.pageId, urlToParse);
                }
            } catch (UnsupportedEncodingException e) {
                PLogger.logWarn(PanoWebView.TAG, "decode url(" + url + ") err : " + e.getMessage());
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Renders the view at its own size, then either center-crops to the requested aspect ratio or,
     * with fullSize, rebuilds the visible viewport. The result is written as JPEG at quality 85,
     * and native code is told only when writing succeeds.
     */
    public void snapshot(String filePath, boolean fullSize, int snapshotWidth, int snapshotHeight) {
        int width = getWidth();
        int height = getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        Bitmap retBitmap = null;
        int startx = 0;
        int starty = 0;
        if (!fullSize) {
            int cropW;
            int cropH;
            // The crop keeps the full length of one side and trims the other. For a 1000x800 view
            // and a 16x9 target, 12800 > 9000 gives a crop 1000 wide and 9000/16 = 562 high,
            // starting at row (800-562)/2 = 119.
            int mulW = snapshotWidth * height;
            int mulH = snapshotHeight * width;
            if (mulW > mulH) {
                cropW = width;
                cropH = mulH / snapshotWidth;
                starty = (height - cropH) / 2;
            } else {
                cropH = height;
                cropW = mulW / snapshotHeight;
                startx = (width - cropW) / 2;
            }
            retBitmap = Bitmap.createBitmap(bitmap, startx, starty, cropW, cropH);
        } else {
            // Maps the viewport back to content pixels. For example, width and viewWidth of 1000,
            // scale 2 and a setScaleAndOffset offset of 400 give diffX 200 and srcWidth 500, so
            // content columns 200 to 700 fill the whole 1000-pixel output. When the scaled content
            // is smaller than the viewport, it is read from the origin and drawn centered on a
            // white background.
            float scaledWidth = width * this.scale;
            float scaledHeight = height * this.scale;
            float paddingX = ((float) (this.viewWidth - width)) / 2.0f;
            float paddingY = ((float) (this.viewHeight - height)) / 2.0f;
            float diffX = ((-this.offsetX) / this.scale) - (paddingX / this.scale);
            float diffY = ((-this.offsetY) / this.scale) - (paddingY / this.scale);
            if (this.viewWidth > scaledWidth) {
                startx = 0;
            } else {
                startx = (int) diffX;
            }
            if (this.viewHeight > scaledHeight) {
                starty = 0;
            } else {
                starty = (int) diffY;
            }
            int srcWidth = Math.min((int) (this.viewWidth / this.scale), width);
            int srcHeight = Math.min((int) (this.viewHeight / this.scale), height);
            // viewWidth and viewHeight come from adjustSize, and Bitmap.createBitmap rejects a
            // zero size, so adjustSize must have run first.
            Bitmap cropbitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
            Canvas cropcanvas = new Canvas(cropbitmap);
            Paint paint = new Paint();
            cropcanvas.drawColor(Color.rgb(255, 255, 255));
            Rect cropRect = new Rect(startx, starty, startx + srcWidth, starty + srcHeight);
            RectF showRect = new RectF();
            showRect.left = Math.max((this.viewWidth - scaledWidth) / 2.0f, 0.0f);
            showRect.top = Math.max((this.viewHeight - scaledHeight) / 2.0f, 0.0f);
            showRect.right = Math.min(this.viewWidth - showRect.left, this.viewWidth);
            showRect.bottom = Math.min(this.viewHeight - showRect.top, this.viewHeight);
            cropcanvas.drawBitmap(bitmap, cropRect, showRect, paint);
            retBitmap = cropbitmap;
        }
        try {
            File file = new File(filePath);
            try (FileOutputStream out = new FileOutputStream(file)) {
                retBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            PanoCoursePageFactory.onSnapshotComplete(this.nativeHandle, this.pageId, filePath);
        } catch (IOException e) {
            PLogger.logDebug(TAG, "snapshot " + e.getMessage() + "," + e.getLocalizedMessage());
        }
    }
}
