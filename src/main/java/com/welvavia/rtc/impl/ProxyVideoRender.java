/*
 * Sits between the engine and a replaceable VideoSink. It holds mirror, device-mirror and scaling
 * state that native code reads through the exported getters, passes each frame to the current
 * sink, and on request copies one frame into a direct buffer for the frame sink. Sink reads and
 * writes go through the static LOCK, and callers work on a local copy. The l and p calls reach the
 * sink only when it is an RtcView.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.IVideoRender;
import com.welvavia.rtc.api.RtcView;

import java.nio.ByteBuffer;

import annotation.Keep;
import annotation.UsedByNative;

import video.pano.VideoFrame;
import video.pano.VideoSink;
import video.pano.YuvHelper;
import video.pano.rtc.video.e_2;

public class ProxyVideoRender implements IVideoRender {
    /**
     * Static, so every instance contends on the same lock when reading or swapping its sink.
     */
    private static final Object LOCK = new Object();
    private static final String TAG = "ProxyVideoSink";
    private boolean deviceMirror = false;
    private boolean mirror = false;
    private volatile e_2 frameSink;
    /**
     * Volatile, so a write made on another thread is seen on the next frame. It is cleared after
     * one copy, so each request captures a single frame.
     */
    volatile boolean pendingCapture;
    private ScalingType scalingType = ScalingType.SCALE_ASPECT_FIT;
    private VideoSink videoSink;

    private native void setMirror(long handle, long handle2, int remoteUid, boolean mirror);

    private native void setScalingType(long handle, long handle2, int remoteUid, int scalingType);

    public boolean isDeviceMirror() {
        return this.deviceMirror;
    }

    @Keep
    @UsedByNative
    public boolean isDeviceMirrorExported() {
        return this.deviceMirror;
    }

    @Keep
    @UsedByNative
    public boolean isMirror() {
        return this.mirror;
    }

    @Keep
    @UsedByNative
    public int getScalingTypeValue() {
        return this.scalingType.getValue();
    }

    VideoSink getVideoSink() {
        return this.videoSink;
    }

    /**
     * A zero rtcHandle only stores the flag. Otherwise native code is also told for the given
     * stream handle and remote uid.
     */
    public void updateMirror(boolean mirror, long rtcHandle, long streamHandle, int remoteUid) {
        this.mirror = mirror;
        if (rtcHandle != 0) {
            setMirror(rtcHandle, streamHandle, remoteUid, this.mirror);
        }
    }

    /**
     * Same rule as updateMirror: the value is pushed to native code only when rtcHandle is
     * non-zero.
     */
    public void updateScalingType(ScalingType scalingType, long rtcHandle, long streamHandle, int remoteUid) {
        this.scalingType = scalingType;
        if (rtcHandle != 0) {
            setScalingType(rtcHandle, streamHandle, remoteUid, scalingType.getValue());
        }
    }

    @Override
    public boolean getMirror() {
        return this.mirror;
    }

    @Override
    public ScalingType getScalingType() {
        return this.scalingType;
    }

    void setFrameSink(e_2 sink) {
        this.frameSink = sink;
    }

    /**
     * Both this and j hold the instance monitor, so a sink swap cannot interleave with a frame
     * delivery.
     */
    synchronized void setVideoSink(VideoSink videoSink) {
        synchronized (LOCK) {
            this.videoSink = videoSink;
        }
        if (videoSink != null) {
            // The new sink receives the current device mirror at once, so it matches the state set
            // earlier.
            videoSink.setDeviceMirror(this.deviceMirror);
        }
    }

    @Override
    public synchronized void j(VideoFrame videoFrame) {
        VideoSink videoSink;
        synchronized (LOCK) {
            videoSink = this.videoSink;
        }
        if (videoSink != null) {
            // copy one frame into a packed YUV buffer when a capture is pending
            if (this.pendingCapture && this.frameSink != null) {
                VideoFrame.Buffer buffer = videoFrame.l();
                VideoFrame.a_2 yuvBuffer = buffer.f();
                int width = buffer.getWidth();
                int height = buffer.getHeight();
                // Room for a full-size luma plane plus two quarter-size chroma planes: 640x480
                // gives 307200 * 3 / 2 = 460800 bytes.
                ByteBuffer output = ByteBuffer.allocateDirect((width * height * 3) / 2);
                YuvHelper.g(yuvBuffer.d(), yuvBuffer.k(), yuvBuffer.b(), yuvBuffer.i(), yuvBuffer.e(), yuvBuffer.j(), output, width, height);
                // The buffer is released right after the copy and before the frame sink is called.
                yuvBuffer.release();
                this.frameSink.a(output, width, height, videoFrame.o());
                this.pendingCapture = false;
            }
            // The frame goes to the sink whether or not a capture took place.
            videoSink.j(videoFrame);
        }
    }

    @Override
    public void l(int i, int i2) {
        VideoSink videoSink;
        synchronized (LOCK) {
            videoSink = this.videoSink;
        }
        // Sinks that are not an RtcView ignore this call.
        if (videoSink instanceof RtcView) {
            ((RtcView) videoSink).l(i, i2);
        }
    }

    @Override
    public void p(float f, int i, int i2) {
        VideoSink videoSink;
        synchronized (LOCK) {
            videoSink = this.videoSink;
        }
        if (videoSink instanceof RtcView) {
            ((RtcView) videoSink).p(f, i, i2);
        }
    }

    @Override
    public void setDeviceMirror(boolean deviceMirror) {
        // Stored before forwarding, so a sink set later through setVideoSink also receives it.
        this.deviceMirror = deviceMirror;
        VideoSink videoSink;
        synchronized (LOCK) {
            videoSink = this.videoSink;
        }
        if (videoSink != null) {
            videoSink.setDeviceMirror(this.deviceMirror);
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        // Only the local field changes; updateMirror is the path that also reaches native code.
        this.mirror = mirror;
    }

    @Override
    public void setScalingRatio(ScalingRatio scalingRatio) {
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        this.scalingType = scalingType;
    }
}
