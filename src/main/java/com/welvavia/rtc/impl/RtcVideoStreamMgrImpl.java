/*
 * Manages video streams for an RTC engine on Android by wrapping native calls made with one engine
 * handle, while keeping per-stream state (capture device, camera id, profile, started, muted,
 * restart pending) in a SparseArray keyed by stream id. Local and remote renders are wrapped in
 * lazily created proxy renders, keyed by stream id or by "uid-streamId", and handed to the native
 * start and subscribe calls. Starting a stream registers camera-availability and
 * activity-lifecycle callbacks if none are registered, and stopping the last started stream
 * removes them. A camera released while the app is paused stops the native stream and marks it for
 * restart. Activity resume, camera release or a successful channel failover then restarts it with
 * its stored profile and mute state, but not while a failover is in progress. Native events arrive
 * through the callback interface methods and are forwarded to the app callback when one is set.
 */
package com.welvavia.rtc.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvavia.rtc.api.Constants;
import com.welvavia.rtc.api.Constants.FailoverState;
import com.welvavia.rtc.api.Constants.QResult;
import com.welvavia.rtc.api.IVideoRender;
import com.welvavia.rtc.api.VideoSnapshotParams;
import com.welvavia.rtc.api.VideoStreamMgr;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.AppContextHolder;

import options.BuiltinTransformOption;
import options.FaceBeautifyOption;
import options.VideoBrightnessAdjusterOption;
import options.VideoQuadTransformOption;

import video.pano.VideoSink;
import video.pano.rtc.impl.PLogger;

public class RtcVideoStreamMgrImpl implements VideoStreamMgr, RtcVideoStreamMgrCallback {
    /**
     * Java-side record of one stream, created only when native stream creation returns a
     * non-negative id and dropped on destroy or reset.
     */
    static class StreamInfo {
        int streamId = 0;
        String captureDevice = "";
        String cameraId = "";
        /**
         * Recorded by markStarted so that recovery can restart the stream with the same profile.
         */
        Constants.VideoProfileType profile;
        boolean started = false;
        boolean muted = false;
        /**
         * Set when the stream's camera becomes available while the app is in the background and
         * the native stream is stopped for that reason. started stays true, so later recovery
         * knows to restart it.
         */
        boolean needRestart = false;
    }

    private static final String TAG = "[pano]";
    private final long engineHandle;
    private final VideoProcessorMgrImpl listener;
    private VideoStreamMgr.Callback callback;

    /**
     * Keyed by stream id; remote renders below are keyed by "uid-streamId" strings, for example
     * uid 42 and stream 1 give "42-1".
     */
    private final SparseArray<ProxyVideoRender> localRenders = new SparseArray<>();
    private final HashMap<String, ProxyVideoRender> remoteRenders = new HashMap<>();

    private final SparseArray<StreamInfo> streams = new SparseArray<>();

    private Object cameraCallback;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private boolean inBackground = false;
    /**
     * One availability flag per numeric camera id 0 to 9. Ids outside that range are not tracked
     * and always count as available.
     */
    private final boolean[] cameraAvailable = {true, true, true, true, true, true, true, true, true, true};

    /**
     * True between a Reconnecting and a Success failover notification; while set, no local stream
     * is restarted.
     */
    private boolean failingOver = false;

    private native int createVideoStream(long handle, String captureDevice);

    private native int setCaptureDevice(long handle, int id, String captureDevice);

    private native String getCaptureDevice(long handle, int id);

    private native int destroyVideoStream(long handle, int id);

    private native int startVideo(long handle, int id, VideoSink render, int videoProfileType);

    private native int muteVideo(long handle, int id);

    private native int unmuteVideo(long handle, int id);

    private native int stopVideo(long handle, int id);

    private native int subscribeVideo(long handle, long uid, int id, VideoSink render, int videoProfileType);

    private native int unsubscribeVideo(long handle, long uid, int id);

    private native int snapshotVideo(long handle, long uid, int id, String filePath, int format, boolean async);

    private native int setCallback(long handle, RtcVideoStreamMgrCallback callback);

    /**
     * Encodes an NV21 frame to a quality-100 JPEG, decodes it to a Bitmap and rotates it when
     * rotation is non-zero. imageBuffer must be array-backed, because array() is called on it. Any
     * exception, including one from a buffer without an array, is caught and logged, so failures
     * never reach the caller.
     */
    private void createSnapshot(ByteBuffer imageBuffer, int width, int height, int rotation) {
        try {
            YuvImage yuvImage = new YuvImage(imageBuffer.array(), ImageFormat.NV21, width, height, null);
            // The array length is only the initial capacity; the stream grows if the JPEG is
            // larger.
            ByteArrayOutputStream outputBytes = new ByteArrayOutputStream(imageBuffer.array().length);
            boolean result = yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, outputBytes);
            if (!result) {
                PLogger.logWarn(TAG, "yuvImage.compressToJpeg failed !");
                return;
            }
            byte[] jpeg = outputBytes.toByteArray();
            outputBytes.close();
            Bitmap bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                Bitmap newBmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
            }
        } catch (Exception e) {
            PLogger.logWarn(TAG, "create snapshot bitmap failed: " + e.getMessage());
        }
    }

    /**
     * Restarts one stream with its recorded profile and its existing local render, but only when
     * it is started, pending restart and no failover is in progress. On failure needRestart stays
     * true, so a later resume, camera release or failover success retries it.
     */
    private void recoverLocalVideo(StreamInfo stream) {
        PLogger.logDebug2(TAG, "VideoStreamMgr.recoverLocalVideoStream, s=" + stream.started + ", r=" + stream.needRestart + ", f=" + failingOver);
        if (stream.started && stream.needRestart && !failingOver) {
            PLogger.logDebug2(TAG, "VideoStreamMgr.recoverLocalVideoStream, restart video, streamId=" + stream.streamId + ", mute=" + stream.muted);
            ProxyVideoRender localRender = getLocalRender(stream.streamId);
            QResult ret = QResult.valueOf(startVideo(engineHandle, stream.streamId, localRender, stream.profile.getValue()));
            if (ret == QResult.OK) {
                PLogger.logDebug2(TAG, "VideoStreamMgr.recoverLocalVideoStream, video restarted");
                stream.needRestart = false;
                // The recorded mute state is reapplied after the restart, so a stream muted before
                // it was stopped comes back muted.
                if (stream.muted) {
                    muteVideo(engineHandle, stream.streamId);
                }
            } else {
                PLogger.logDebug2(TAG, "VideoStreamMgr.recoverLocalVideoState, restart video failed, ret=" + ret);
            }
        }
    }

    /**
     * Walks every stream and restarts those pending restart, skipped entirely while the app is in
     * the background or failing over. A stream whose camera is still marked unavailable is left
     * pending; the availability callback restarts it once that camera is released.
     */
    void recoverLocalVideos() {
        PLogger.logDebug2(TAG, "VideoStreamMgr.recoverLocalVideoState, b=" + inBackground + ", f=" + failingOver);
        if (!inBackground && !failingOver) {
            int count = streams.size();
            for (int i = 0; i < count; ++i) {
                StreamInfo stream = streams.valueAt(i);
                if (stream.started && stream.needRestart) {
                    if (isCameraAvailable(stream.cameraId)) {
                        recoverLocalVideo(stream);
                    } else {
                        PLogger.logNotice(TAG, "VideoStreamMgr.recoverLocalVideoState, camera is still in use, id=" + stream.cameraId);
                    }
                }
            }
        }
    }

    @Override
    public Constants.QResult setCallback(VideoStreamMgr.Callback callback) {
        this.callback = callback;
        return QResult.valueOf(setCallback(engineHandle, this));
    }

    @Override
    public int createVideoStream(String captureDevice) {
        // A negative return means failure and is passed through unchanged without creating any
        // Java-side stream record.
        int streamId = createVideoStream(engineHandle, captureDevice);
        if (streamId >= 0) {
            StreamInfo stream = new StreamInfo();
            stream.streamId = streamId;
            stream.captureDevice = captureDevice;
            stream.cameraId = extractCameraId(captureDevice);
            addStream(streamId, stream);
        }
        return streamId;
    }

    @Override
    public QResult setCaptureDevice(int streamId, String captureDevice) {
        // The options are copied to the new device before the native switch and, on failure,
        // removed from the new device again. Example: old "A", new "B": options copied A to B,
        // native call made; on OK the options of A are removed, otherwise those of B are removed.
        // No copy or removal happens when either name is empty or both are equal.
        String oldCaptureDevice = getCaptureDevice(streamId);
        boolean notify = !oldCaptureDevice.isEmpty() && !captureDevice.isEmpty() && !captureDevice.equals(oldCaptureDevice);
        if (notify) {
            listener.copyDeviceOptions(oldCaptureDevice, captureDevice);
        }
        QResult ret = QResult.valueOf(setCaptureDevice(engineHandle, streamId, captureDevice));
        StreamInfo stream = getStream(streamId);
        if (stream != null && ret == QResult.OK) {
            // After a successful switch, options are also copied from the device recorded in
            // StreamInfo, which may differ from the name the native side reported.
            listener.copyDeviceOptions(stream.captureDevice, captureDevice);

            stream.captureDevice = captureDevice;
            stream.cameraId = extractCameraId(captureDevice);
        }
        if (notify) {
            listener.removeDeviceOptions(ret == QResult.OK ? oldCaptureDevice : captureDevice);
        }
        return ret;
    }

    @Override
    public String getCaptureDevice(int streamId) {
        return getCaptureDevice(engineHandle, streamId);
    }

    @Override
    public QResult destroyVideoStream(int streamId) {
        // The stream record is removed whatever the native result is.
        StreamInfo stream = getStream(streamId);
        QResult ret = QResult.valueOf(destroyVideoStream(engineHandle, streamId));
        removeStream(streamId);
        return ret;
    }

    @Override
    public QResult setLocalVideoRender(int streamId, IVideoRender render) {
        PLogger.logDebug(TAG, "VideoStreamMgr.setLocalVideoRender, streamId=" + streamId + ", render=" + render);
        // getLocalRender creates the proxy if it is absent, so a render can be set before the
        // stream is started. A null render detaches the sink and skips the scaling and mirror
        // updates.
        setLocalRender(streamId, render);
        return QResult.OK;
    }

    @Override
    public QResult setRemoteVideoRender(long uid, int streamId, IVideoRender render) {
        PLogger.logDebug(TAG, "VideoStreamMgr.setRemoteVideoRender, userId=" + uid + ", streamId=" + streamId + ", render=" + render);
        setRemoteRender(uid, streamId, render);
        return QResult.OK;
    }

    @Override
    public QResult startVideo(int streamId, Constants.VideoProfileType videoProfileType) {
        ProxyVideoRender localRender = getLocalRender(streamId);
        // The thread check only logs; the native start still runs off the main thread.
        if (null != localRender && !video.pano.rtc.base.thread.ThreadUtils.isOnMainThread()) {
            // should be called in main thread
            PLogger.logInfo(TAG, "VideoStreamMgr.startVideo, not on main thread");
        }
        QResult ret = QResult.valueOf(startVideo(engineHandle, streamId, localRender, videoProfileType.getValue()));
        if (ret == QResult.OK) {
            // Only a successful start records the profile and marks the stream started, which can
            // also register the camera and lifecycle callbacks.
            markStarted(streamId, videoProfileType);
        }
        return ret;
    }

    @Override
    public QResult stopVideo(int streamId) {
        // The local render is detached and the stream marked stopped even if the native stop
        // fails. When no started stream remains, the camera and lifecycle callbacks are
        // unregistered.
        QResult ret = QResult.valueOf(stopVideo(engineHandle, streamId));
        removeLocalRender(streamId);
        markStopped(streamId);
        return ret;
    }

    @Override
    public QResult subscribeVideo(long uid, int streamId, Constants.VideoProfileType videoProfileType) {
        ProxyVideoRender remoteRender = getRemoteRender(uid, streamId);
        if (null != remoteRender && !video.pano.rtc.base.thread.ThreadUtils.isOnMainThread()) {
            // should be called in main thread
            PLogger.logInfo(TAG, "VideoStreamMgr.subscribeVideo, not on main thread, userId=" + uid + ", streamId=" + streamId);
        }
        return QResult.valueOf(subscribeVideo(engineHandle, uid, streamId, remoteRender, videoProfileType.getValue()));
    }

    @Override
    public QResult unsubscribeVideo(long uid, int streamId) {
        // The remote proxy render is removed regardless of the native result.
        QResult ret = QResult.valueOf(unsubscribeVideo(engineHandle, uid, streamId));
        removeRemoteRender(uid, streamId);
        return ret;
    }

    @Override
    public QResult snapshotVideo(long uid, int streamId, String filePath, VideoSnapshotParams snapshotParams) {
        return QResult.valueOf(snapshotVideo(engineHandle, uid, streamId, filePath, snapshotParams.format.getValue(), snapshotParams.async));
    }

    @Override
    public QResult muteVideo(int streamId) {
        // Mute state is recorded only on success, while unmute below clears it whatever the native
        // result is.
        QResult ret = QResult.valueOf(muteVideo(engineHandle, streamId));
        if (ret == QResult.OK) {
            setMuted(streamId, true);
        }
        return ret;
    }

    @Override
    public QResult unmuteVideo(int streamId) {
        QResult ret = QResult.valueOf(unmuteVideo(engineHandle, streamId));
        setMuted(streamId, false);
        return ret;
    }

    @Override
    public void a(long uid, int streamId) {
        if (null != callback) {
            callback.a(uid, streamId);
        }
    }

    @Override
    public void b(long uid, int streamId) {
        if (null != callback) {
            callback.b(uid, streamId);
        }
    }

    @Override
    public void c(long uid, int streamId) {
        if (null != callback) {
            callback.c(uid, streamId);
        }
    }

    @Override
    public void d(long uid, int streamId) {
        if (null != callback) {
            callback.d(uid, streamId);
        }
    }

    @Override
    public void e(long uid, int streamId, boolean firstFrame, String deviceId) {
        if (null != callback) {
            callback.e(uid, streamId, firstFrame, deviceId);
        }
    }

    @Override
    public void f(long uid, int streamId) {
        if (null != callback) {
            callback.f(uid, streamId);
        }
    }

    @Override
    public void r(long uid, int streamId, int result) {
        if (null != callback) {
            callback.i(uid, streamId, RtcEngineImpl.mediaSubscribeResultFromValue(result));
        }
    }

    @Override
    public void w(long uid, int streamId, int profileType) {
        if (null != callback) {
            callback.g(uid, streamId, RtcEngineImpl.videoProfileTypeFromValue(profileType));
        }
    }

    @Override
    public void y(int streamId, int result) {
        if (null != callback) {
            callback.j(streamId, QResult.valueOf(result));
        }
    }

    @Override
    public void t(int streamId, String deviceId, int state) {
        if (null != callback) {
            callback.h(streamId, deviceId, RtcEngineImpl.videoCaptureStateFromValue(state));
        }
    }

    @Override
    public QResult setOption(int streamId, Constants.PanoOptionType optionType, Object option) {
        StreamInfo stream = getStream(streamId);
        if (null == stream) {
            return QResult.NotExist;
        }
        switch (optionType) {
            case FaceBeautify: {
                if (option instanceof FaceBeautifyOption) {
                    FaceBeautifyOption faceBeautifyOption = (FaceBeautifyOption) option;
                    return listener.setFaceBeautify(faceBeautifyOption, stream.captureDevice, true);
                }
            }
            // Reached only when the option has the wrong class; control falls to the InvalidArgs
            // return below.
            break;
            case VideoQuadTransform: {
                if (option instanceof VideoQuadTransformOption) {
                    VideoQuadTransformOption videoQuadTransformOption = (VideoQuadTransformOption) option;
                    return listener.setVideoQuadTransform(videoQuadTransformOption, stream.captureDevice, true);
                }
            }
            break;
            case PanoOptionBuiltinTransform: {
                if (option instanceof BuiltinTransformOption) {
                    BuiltinTransformOption builtinTransformOption = (BuiltinTransformOption) option;
                    return listener.setBuiltinTransform(builtinTransformOption, stream.captureDevice, true);
                }
            }
            break;
            case VideoBrightnessAdjuster: {
                if (option instanceof VideoBrightnessAdjusterOption) {
                    VideoBrightnessAdjusterOption videoBrightnessAdjusterOption = (VideoBrightnessAdjusterOption) option;
                    return listener.setVideoBrightnessAdjuster(videoBrightnessAdjusterOption, stream.captureDevice, true);
                }
            }
            break;
            default:
                return QResult.NotImplemented;
        }
        return QResult.InvalidArgs;
    }

    /**
     * Only sets a flag on the proxy render and returns at once; no frame is captured inside this
     * call.
     */
    public QResult takeLocalSnapshot(int streamId) {
        ProxyVideoRender localRender = getLocalRender(streamId);
        if (null != localRender) {
            PLogger.logDebug(TAG, "takeLocalSnapshot: " + streamId);
            localRender.pendingCapture = true;
            return QResult.OK;
        }
        PLogger.logInfo(TAG, "takeLocalSnapshot: " + streamId + " failed, not startPreview or startVideo");
        return QResult.NotFound;
    }

    public QResult takeRemoteSnapshot(long userId, int streamId) {
        ProxyVideoRender remoteRender = getRemoteRender(userId, streamId);
        if (null != remoteRender) {
            PLogger.logDebug(TAG, "takeRemoteSnapshot: " + userId + "-" + streamId);
            remoteRender.pendingCapture = true;
            return QResult.OK;
        }
        PLogger.logInfo(TAG, "takeRemoteSnapshot: " + userId + "-" + streamId + " failed");
        return QResult.NotFound;
    }

    RtcVideoStreamMgrImpl(long engineHandle, VideoProcessorMgrImpl listener) {
        this.engineHandle = engineHandle;
        this.listener = listener;
    }

    /**
     * Takes the text before the first comma, then the part after its first space, trimmed.
     * Example: "Camera 1, Facing front" becomes "Camera 1", then " 1", then "1". A comma or space
     * at index 0 is not treated as a separator, because the checks need pos > 0.
     */
    static String extractCameraId(String captureDevice) {
        int pos = captureDevice.indexOf(',');
        if (pos > 0) {
            captureDevice = captureDevice.substring(0, pos);
        }
        pos = captureDevice.indexOf(' ');
        if (pos > 0) {
            return captureDevice.substring(pos).trim();
        }
        return captureDevice.trim();
    }

    private boolean hasStartedStream() {
        int count = streams.size();
        for (int i = 0; i < count; ++i) {
            StreamInfo stream = streams.valueAt(i);
            if (stream.started) {
                return true;
            }
        }
        return false;
    }

    private boolean isCameraAvailable(String cameraId) {
        // cameraId must parse as an integer; a non-numeric id throws NumberFormatException.
        int id = Integer.parseInt(cameraId);
        if (id >= 0 && id < cameraAvailable.length) {
            return cameraAvailable[id];
        }
        return true;
    }

    private boolean hasCameraCallback() {
        return cameraCallback != null;
    }

    /**
     * Each frame handed over by a proxy render starts its own thread, so the JPEG work never runs
     * on the caller's thread.
     */
    private void processFrameAsync(ByteBuffer imageBuffer, int width, int height, int rotation) {
        new Thread(() -> createSnapshot(imageBuffer, width, height, rotation)).start();
    }

    private void registerCameraCallbacks() {
        // All cameras are assumed available again, because the callback reports the current state
        // of each camera after registration.
        Arrays.fill(cameraAvailable, true);
        if (cameraCallback != null) {
            unregisterCameraCallbacks();
        }
        CameraManager cm = (CameraManager) AppContextHolder.appContext.getSystemService(Context.CAMERA_SERVICE);
        cm.registerAvailabilityCallback((CameraManager.AvailabilityCallback) (cameraCallback = new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraAvailable(@NonNull String cameraId) {
                super.onCameraAvailable(cameraId);
                PLogger.logDebug(TAG, "----- camera off id=" + cameraId + " -----");

                int id = Integer.parseInt(cameraId);
                if (id >= 0 && id < cameraAvailable.length) {
                    cameraAvailable[id] = true;
                }
                StreamInfo streamInfo = findStreamByCameraId(cameraId);
                if (null != streamInfo) {
                    PLogger.logDebug(TAG, "----- video stream: " + streamInfo.streamId + ", started=" + streamInfo.started +
                            ", restart=" + streamInfo.needRestart + ", background=" + inBackground + " -----");
                    // The native stop is called directly, not the public stopVideo, so the stream
                    // stays marked started, its render is kept, and recovery can restart it later.
                    if (inBackground) {
                        // called in background, should save to recover later
                        PLogger.logDebug(TAG, "----- stop video stream: " + streamInfo.streamId + " -----");
                        streamInfo.needRestart = true;
                        stopVideo(engineHandle, streamInfo.streamId);
                    } else if (streamInfo.started && streamInfo.needRestart) {
                        recoverLocalVideo(streamInfo);
                    }
                }
            }

            @Override
            public void onCameraUnavailable(@NonNull String cameraId) {
                super.onCameraUnavailable(cameraId);
                PLogger.logDebug(TAG, "----- camera on id=" + cameraId + " -----");

                int id = Integer.parseInt(cameraId);
                if (id >= 0 && id < cameraAvailable.length) {
                    cameraAvailable[id] = false;
                }
            }
        }), null);

        // Only pause and resume are handled: pause sets the background flag and resume clears it,
        // then attempts recovery.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                PLogger.logDebug(TAG, "----- onActivityResumed ----- " + activity.toString());
                inBackground = false;
                recoverLocalVideos();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                PLogger.logDebug(TAG, "----- onActivityPaused ----- " + activity.toString());
                inBackground = true;
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        };
        ((Application) AppContextHolder.appContext.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Lifecycle callbacks are removed only together with a registered camera callback, and
     * inBackground is cleared so that a later registration starts in the foreground.
     */
    private void unregisterCameraCallbacks() {
        if (null != cameraCallback) {
            CameraManager cm = (CameraManager) AppContextHolder.appContext.getSystemService(Context.CAMERA_SERVICE);
            cm.unregisterAvailabilityCallback((CameraManager.AvailabilityCallback) cameraCallback);
            cameraCallback = null;
            if (null != lifecycleCallbacks) {
                ((Application) AppContextHolder.appContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks = null;
                inBackground = false;
            }
        }
    }

    /**
     * Returns false only when the camera id list was read and no entry matched. A missing
     * CameraManager or an exception while listing counts as the camera existing.
     */
    static boolean cameraExists(String cameraId) {
        CameraManager cm = (CameraManager) AppContextHolder.appContext.getSystemService(Context.CAMERA_SERVICE);
        if (null != cm) {
            try {
                String[] cameraIds = cm.getCameraIdList();
                for (String id : cameraIds) {
                    if (id.equals(cameraId)) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private void setLocalRender(int streamId, IVideoRender render) {
        ProxyVideoRender pvr = getLocalRender(streamId);
        pvr.setVideoSink(render);
        if (null != render) {
            pvr.updateScalingType(render.getScalingType(), engineHandle, 0, streamId);
            pvr.updateMirror(render.getMirror(), engineHandle, 0, streamId);
        }
    }

    private void setRemoteRender(long uid, int streamId, IVideoRender render) {
        ProxyVideoRender pvr = getRemoteRender(uid, streamId);
        pvr.setVideoSink(render);
        if (null != render) {
            pvr.updateScalingType(render.getScalingType(), engineHandle, uid, streamId);
            pvr.updateMirror(render.getMirror(), engineHandle, uid, streamId);
        }
    }

    /**
     * Clears streams, remote renders, failover state and camera availability; the camera and
     * lifecycle callbacks themselves stay registered.
     */
    void reset() {
        // keep the local render of stream 0 unless that stream is started
        StreamInfo stream = getStream(0);
        ProxyVideoRender localRender = null;
        if (null == stream || !stream.started) {
            localRender = localRenders.get(0);
        }
        localRenders.clear();
        if (null != localRender) {
            localRenders.put(0, localRender);
        }
        remoteRenders.clear();
        streams.clear();
        failingOver = false;
        Arrays.fill(cameraAvailable, true);
    }

    StreamInfo getStream(int streamId) {
        return streams.get(streamId);
    }

    void addStream(int streamId, StreamInfo stream) {
        streams.put(streamId, stream);
    }

    void removeStream(int streamId) {
        streams.remove(streamId);
    }

    /**
     * The first start of any stream registers the callbacks; later starts reuse them.
     */
    void markStarted(int streamId, Constants.VideoProfileType profile) {
        StreamInfo stream = getStream(streamId);
        if (null != stream) {
            stream.profile = profile;
            stream.started = true;
        }
        if (!hasCameraCallback()) {
            registerCameraCallbacks();
        }
    }

    /**
     * Mute and restart flags are cleared as well, so a stopped stream is never restarted by
     * recovery.
     */
    void markStopped(int streamId) {
        StreamInfo stream = getStream(streamId);
        if (null != stream) {
            stream.started = false;
            stream.muted = false;
            stream.needRestart = false;
        }
        if (!hasStartedStream()) {
            unregisterCameraCallbacks();
        }
    }

    void setMuted(int streamId, boolean muted) {
        StreamInfo stream = getStream(streamId);
        if (null != stream) {
            stream.muted = muted;
        }
    }

    /**
     * Every proxy render delivers captured frames to processFrameAsync.
     */
    ProxyVideoRender createProxyRender() {
        ProxyVideoRender pvr = new ProxyVideoRender();
        pvr.setFrameSink(this::processFrameAsync);
        return pvr;
    }

    /**
     * Lazily creates and caches a proxy render, so callers never receive null and repeated calls
     * return the same instance.
     */
    ProxyVideoRender getLocalRender(int streamId) {
        ProxyVideoRender pvr = localRenders.get(streamId);
        if (null == pvr) {
            pvr = createProxyRender();
            localRenders.put(streamId, pvr);
        }
        return pvr;
    }

    ProxyVideoRender getRemoteRender(long userId, int streamId) {
        String key = userId + "-" + streamId;
        ProxyVideoRender pvr = remoteRenders.get(key);
        if (null == pvr) {
            pvr = createProxyRender();
            remoteRenders.put(key, pvr);
        }
        return pvr;
    }

    void clearLocalRenders() {
        int count = localRenders.size();
        for (int i = 0; i < count; ++i) {
            ProxyVideoRender pvr = localRenders.valueAt(i);
            // Sinks are detached before the map is cleared, so a proxy still held elsewhere no
            // longer forwards frames.
            pvr.setVideoSink(null);
            pvr.setFrameSink(null);
        }
        localRenders.clear();
    }

    /**
     * Only started streams match, so a camera freed after its stream was stopped triggers nothing.
     */
    StreamInfo findStreamByCameraId(String cameraId) {
        int count = streams.size();
        for (int i = 0; i < count; ++i) {
            StreamInfo stream = streams.valueAt(i);
            if (stream.started && stream.cameraId.equals(cameraId)) {
                return stream;
            }
        }
        return null;
    }

    void removeLocalRender(int streamId) {
        ProxyVideoRender pvr = localRenders.get(streamId);
        if (null != pvr) {
            pvr.setVideoSink(null);
            pvr.setFrameSink(null);
            localRenders.remove(streamId);
        }
    }

    void clearRemoteRenders() {
        for (Map.Entry<String, ProxyVideoRender> remoteRender : remoteRenders.entrySet()) {
            ProxyVideoRender pvr = remoteRender.getValue();
            pvr.setVideoSink(null);
            pvr.setFrameSink(null);
        }
        remoteRenders.clear();
    }

    void removeRemoteRender(long userId, int streamId) {
        String key = userId + "-" + streamId;
        ProxyVideoRender pvr = remoteRenders.get(key);
        if (null != pvr) {
            pvr.setVideoSink(null);
            pvr.setFrameSink(null);
            remoteRenders.remove(key);
        }
    }

    /**
     * Reconnecting blocks recovery and Success clears the block and retries pending restarts; any
     * other state changes nothing.
     */
    public void notifyChannelFailover(Constants.FailoverState state) {
        PLogger.logDebug(TAG, "VideoStreamMgr.notifyChannelFailover, state=" + state);
        if (state == FailoverState.Reconnecting) {
            failingOver = true;
        } else if (state == FailoverState.Success) {
            failingOver = false;
            recoverLocalVideos();
        }
    }
}
