/*
 * A video surface built on SurfaceViewRenderer that keeps its own copy of the mirror flag and
 * scaling type, maps the API scaling enums onto the renderer's enums, and initializes itself
 * lazily. Attaching to a window runs startRendering and detaching runs r(), which clears the
 * initialized flag so the next attach initializes again. Touch events go to two separate listeners
 * that this class stores instead of handing them to View.
 */
package com.welvavia.rtc.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.welvavia.rtc.impl.RtcEngineImpl;

import render.SharedRenderContext;

import video.pano.RendererCommon;
import video.pano.VideoFrame;
import video.pano.rtc.render.SurfaceViewRenderer;

public class RtcView extends SurfaceViewRenderer implements IVideoRender {
    /**
     * Kept here so startRendering can apply it again each time it initializes; starts as
     * SCALE_ASPECT_FIT.
     */
    private IVideoRender.ScalingType scalingType;
    private boolean mirror;

    /**
     * Set through the overridden setOnTouchListener, so View never sees it and only onTouchEvent
     * calls it.
     */
    private View.OnTouchListener touchListener;
    /**
     * True from the first startRendering until r() runs; while true, startRendering only swaps the
     * events object.
     */
    private boolean initialized;
    private View.OnTouchListener rtcTouchListener;

    public RtcView(Context context) {
        super(context);
        this.scalingType = IVideoRender.ScalingType.SCALE_ASPECT_FIT;
        this.mirror = false;
        this.initialized = false;
    }

    public RtcView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scalingType = IVideoRender.ScalingType.SCALE_ASPECT_FIT;
        this.mirror = false;
        this.initialized = false;
    }

    @Override
    public boolean getMirror() {
        return this.mirror;
    }

    @Override
    public IVideoRender.ScalingType getScalingType() {
        return this.scalingType;
    }

    @Override
    public void j(VideoFrame videoFrame) {
        super.j(videoFrame);
        // After the base class has taken the frame, a RemoteControlView parent is asked to show
        // its overlay; any other parent, or none, gets nothing further.
        ViewParent parent = getParent();
        if (parent instanceof RemoteControlView) {
            ((RemoteControlView) parent).showOverlayAtViewport();
        }
    }

    @Override
    public void l(int i, int i2) {
        // A 0 x 0 pair is dropped, so the base class never receives a zero size in both values.
        if (i == 0 && i2 == 0) {
            return;
        }
        super.l(i, i2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes the base class's stored g back in. After a detach has cleared initialized, this
        // does the full setup again.
        startRendering(this.g);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        r();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The View base class never gets this listener, so it is called here by hand.
        View.OnTouchListener onTouchListener = this.touchListener;
        // The result of the first listener is kept. The base handler then runs and its result is
        // ignored.
        boolean onTouch = onTouchListener != null ? onTouchListener.onTouch(this, motionEvent) | false : false;
        super.onTouchEvent(motionEvent);
        View.OnTouchListener rtcListener = this.rtcTouchListener;
        // The non-short-circuit | means the second listener runs even when the first returned
        // true. True is returned if either listener returned true.
        return rtcListener != null ? onTouch | rtcListener.onTouch(this, motionEvent) : onTouch;
    }

    @Override
    public void p(float f, int i, int i2) {
        // A zero value is dropped before the inversion, since 1/0 would give infinity.
        if (f == 0.0f) {
            return;
        }
        // The value is inverted before forwarding, so 2.0 reaches the base class as 0.5 and 0.25
        // reaches it as 4.0.
        super.p(1.0f / f, i, i2);
    }

    @Override
    public void r() {
        super.r();
        // Clearing the flag makes the next startRendering do a full initialization again.
        this.initialized = false;
    }

    @Override
    public void setMirror(boolean mirror) {
        // Stored locally so getMirror can answer without asking the base class.
        this.mirror = mirror;
        super.setMirror(mirror);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }

    public void setRtcTouchListener(View.OnTouchListener onTouchListener) {
        this.rtcTouchListener = onTouchListener;
    }

    @Override
    public void setScalingRatio(IVideoRender.ScalingRatio scalingRatio) {
        RendererCommon.ScalingRatio rendererRatio;
        switch (scalingRatio) {
            case SCALE_RATIO_FIT:
                rendererRatio = RendererCommon.ScalingRatio.SCALE_RATIO_FIT;
                break;
            case SCALE_RATIO_ORIGINAL:
                rendererRatio = RendererCommon.ScalingRatio.SCALE_RATIO_ORIGINAL;
                break;
            // Any value other than FIT and ORIGINAL becomes SCALE_RATIO_NONE.
            default:
                rendererRatio = RendererCommon.ScalingRatio.SCALE_RATIO_NONE;
                break;
        }
        super.setScalingRatio(rendererRatio);
    }

    @Override
    public void setScalingType(IVideoRender.ScalingType scalingType) {
        // The API value is stored as given. The renderer value starts at SCALE_ASPECT_FIT, so a
        // case not listed below still sends FIT to the base class.
        this.scalingType = scalingType;
        RendererCommon.ScalingType rendererType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                rendererType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
            case SCALE_ASPECT_FILL:
                rendererType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case SCALE_ASPECT_BALANCED:
                rendererType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            case SCALE_ASPECT_ADJUST:
                rendererType = RendererCommon.ScalingType.SCALE_ASPECT_ADJUST;
                break;
        }
        super.setScalingType(rendererType);
    }

    public void startRendering(RendererCommon.c_2 rendererEvents) {
        // The first call loads the native library, initializes the base class with the shared
        // render context, and applies the stored scaling type. Later calls only replace g when a
        // different object is passed, compared by reference.
        if (!this.initialized) {
            RtcEngineImpl.ensureNativeLibraryLoaded();
            try {
                i(SharedRenderContext.get(), rendererEvents, video.pano.n0_2.d, new video.pano.f1_2());
            } catch (UnsatisfiedLinkError e) {
            }
            setScalingType(this.scalingType);
            this.initialized = true;
        } else if (rendererEvents != this.g) {
            this.g = rendererEvents;
        }
    }
}
