/*
 * Holds the settings for an RTC instance as plain mutable fields that callers fill through setters
 * and read back through getters. Every getter except getEnabled carries the KeepMember and
 * NativeAccessor annotations. No setter checks its argument, so a later call replaces the earlier
 * value and object fields stay null until set.
 */
package video.pano.rtc.impl;

import android.content.Context;

import annotation.KeepMember;
import annotation.NativeAccessor;

import video.pano.VideoDecoderFactory;
import video.pano.VideoEncoderFactory;
import video.pano.GlHelper;

public class RtcAndroidConfig {
    private String appId;
    /**
     * Until a setter runs, bitrate and mode are 0, codec is 1 and enabled is true.
     */
    private int bitrate = 0;
    private int mode = 0;
    private int codec = 1;
    private boolean enabled = true;
    private VideoDecoderFactory decoderFactory;
    private VideoEncoderFactory encoderFactory;
    private GlHelper.Callback callback;
    /**
     * The Context is stored as passed, so this config keeps a reference to it for as long as the
     * config itself is held.
     */
    private Context context;

    @KeepMember
    @NativeAccessor
    public int getCodec() {
        return codec;
    }

    @KeepMember
    @NativeAccessor
    public int getMode() {
        return mode;
    }

    @KeepMember
    @NativeAccessor
    public VideoDecoderFactory getDecoderFactory() {
        return decoderFactory;
    }

    @KeepMember
    @NativeAccessor
    public GlHelper.Callback getCallback() {
        return callback;
    }

    @KeepMember
    @NativeAccessor
    public VideoEncoderFactory getEncoderFactory() {
        return encoderFactory;
    }

    @KeepMember
    @NativeAccessor
    public String getAppId() {
        return appId;
    }

    @KeepMember
    @NativeAccessor
    public int getBitrate() {
        return bitrate;
    }

    @KeepMember
    @NativeAccessor
    public Context getContext() {
        return context;
    }

    /**
     * Returns true unless setEnabled(false) was called.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setCodec(int codec) {
        this.codec = codec;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDecoderFactory(VideoDecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    public void setCallback(GlHelper.Callback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEncoderFactory(VideoEncoderFactory encoderFactory) {
        this.encoderFactory = encoderFactory;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
