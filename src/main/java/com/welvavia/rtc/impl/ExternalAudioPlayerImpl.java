/*
 * Wraps a native external-audio player handle. configure sets its enable state and the pull
 * methods have native code fill caller memory, with each native int result mapped through
 * QResult.valueOf. pullToArray goes through a cached direct buffer and then copies into the
 * caller's array.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.Constants;
import com.welvavia.rtc.api.ExternalAudioPlayer;
import com.welvavia.rtc.api.RtcAudioDataFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class ExternalAudioPlayerImpl implements ExternalAudioPlayer {
    /**
     * A direct buffer reused across pullToArray calls while the array length stays the same. A
     * 1920-byte array on every call allocates once, and a new length allocates again.
     */
    private ByteBuffer cachedBuffer;
    private final long nativeHandle;

    private native boolean getEnableStatus(long handle);

    private native int pullData(long handle, ByteBuffer byteBuffer, RtcAudioDataFormat format);

    private native int setEnableStatus(long handle, boolean enabled, int i, int i2);

    @Override
    public com.welvavia.rtc.api.Constants.QResult configure(boolean enabled, int i, int i2) {
        return com.welvavia.rtc.api.Constants.QResult.valueOf(setEnableStatus(this.nativeHandle, enabled, i, i2));
    }

    @Override
    public com.welvavia.rtc.api.Constants.QResult pullToArray(byte[] data, RtcAudioDataFormat format) {
        ByteBuffer byteBuffer = this.cachedBuffer;
        if (byteBuffer == null || byteBuffer.capacity() != data.length) {
            this.cachedBuffer = ByteBuffer.allocateDirect(data.length);
        }
        ((Buffer) this.cachedBuffer).clear();
        Constants.QResult result = pullToBuffer(this.cachedBuffer, format);
        // On any result other than OK the caller's array is left untouched.
        if (result == Constants.QResult.OK) {
            ((Buffer) this.cachedBuffer).rewind();
            this.cachedBuffer.get(data);
        }
        return result;
    }

    @Override
    public com.welvavia.rtc.api.Constants.QResult pullToBuffer(ByteBuffer byteBuffer, RtcAudioDataFormat format) {
        return com.welvavia.rtc.api.Constants.QResult.valueOf(pullData(this.nativeHandle, byteBuffer, format));
    }

    ExternalAudioPlayerImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    boolean isEnabled() {
        return getEnableStatus(this.nativeHandle);
    }
}
