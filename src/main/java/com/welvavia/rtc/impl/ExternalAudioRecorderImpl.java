/*
 * A thin wrapper over a native external-audio recorder handle. Caller audio goes to native code as
 * a byte array or as a ByteBuffer, and each native int result is mapped through QResult.valueOf.
 * configure passes the enable flag and both ints through unchanged.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.ExternalAudioRecorder;
import com.welvavia.rtc.api.RtcAudioDataFormat;

import java.nio.ByteBuffer;

class ExternalAudioRecorderImpl implements ExternalAudioRecorder {
    /**
     * Set once in the constructor and passed to every native call. Nothing in this class frees it.
     */
    private final long nativeHandle;

    private native int pushData(long handle, ByteBuffer byteBuffer, RtcAudioDataFormat format);

    private native int pushDataArray(long handle, byte[] data, RtcAudioDataFormat format);

    private native int setEnableStatus(long handle, boolean enabled, int i, int i2);

    @Override
    public com.welvavia.rtc.api.Constants.QResult configure(boolean enabled, int i, int i2) {
        return com.welvavia.rtc.api.Constants.QResult.valueOf(setEnableStatus(this.nativeHandle, enabled, i, i2));
    }

    @Override
    public com.welvavia.rtc.api.Constants.QResult pushArray(byte[] data, RtcAudioDataFormat format) {
        return com.welvavia.rtc.api.Constants.QResult.valueOf(pushDataArray(this.nativeHandle, data, format));
    }

    @Override
    public com.welvavia.rtc.api.Constants.QResult pushBuffer(ByteBuffer byteBuffer, RtcAudioDataFormat format) {
        return com.welvavia.rtc.api.Constants.QResult.valueOf(pushData(this.nativeHandle, byteBuffer, format));
    }

    ExternalAudioRecorderImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
