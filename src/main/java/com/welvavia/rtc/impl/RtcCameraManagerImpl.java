/*
 * Controls focus for one camera. The engine handle and device id are fixed at construction and
 * passed with every native call; setFocusPoint's int result is mapped through QResult.valueOf,
 * while focus support comes back as a plain boolean.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.CameraMgr;
import com.welvavia.rtc.api.Constants;

public class RtcCameraManagerImpl implements CameraMgr {
    private final long handle;
    private final String deviceId;

    RtcCameraManagerImpl(long handle, String deviceId) {
        this.handle = handle;
        this.deviceId = deviceId;
    }

    @Override
    public boolean isFocusSupported() {
        return isCameraFocusSupported(handle, deviceId);
    }

    private native boolean isCameraFocusSupported(long handle, String deviceId);

    @Override
    public Constants.QResult setFocusPoint(float x, float y) {
        return Constants.QResult.valueOf(
                setCameraFocusPoint(handle, x, y, deviceId));
    }

    private native int setCameraFocusPoint(long handle, float x, float y, String deviceId);

}
