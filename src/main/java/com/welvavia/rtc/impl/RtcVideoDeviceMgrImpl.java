/*
 * Controls video capture. startCapture turns a source name into a camera id, checks that the
 * camera exists and that the id is numeric, then selects it through VideoCaptureSettings. Enabling
 * capture also goes through VideoCaptureSettings, and the device list comes from native code
 * through the handle.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.Constants.QResult;
import com.welvavia.rtc.api.VideoDeviceMgr;
import com.welvavia.rtc.api.model.RtcDeviceInfo;

import video.pano.VideoCaptureSettings;

public class RtcVideoDeviceMgrImpl implements VideoDeviceMgr {

    private final long nativeHandle;

    RtcVideoDeviceMgrImpl(long handler) {
        nativeHandle = handler;
    }

    @Override
    public QResult startCapture(String sourceName, Integer format) {
        String id = RtcVideoStreamMgrImpl.extractCameraId(sourceName);
        // Unknown cameras are rejected before parsing.
        if (!RtcVideoStreamMgrImpl.cameraExists(id)) {
            return QResult.InvalidArgs;
        }
        int camera;
        try {
            // An id that exists but is not numeric still returns InvalidArgs.
            camera = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return QResult.InvalidArgs;
        }
        // The format value is passed on as the stream index.
        return startCaptureDevice(camera, format);
    }

    public QResult startCaptureDevice(int device, Integer streamIndex) {
        VideoCaptureSettings.selectCaptureDevice(device, streamIndex);
        // Returns OK without checking any result from the selection.
        return QResult.OK;
    }

    @Override
    public QResult enableCapture(boolean enable) {
        VideoCaptureSettings.setCaptureEnabled(enable);
        return QResult.OK;
    }

    @Override
    public RtcDeviceInfo[] getCaptureDevices() {
        return getCaptureDeviceList(nativeHandle);
    }

    private native RtcDeviceInfo[] getCaptureDeviceList(long handle);

}
