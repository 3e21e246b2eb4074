/*
 * Wraps a native real-time communication engine behind the RtcEngine API. The constructor creates
 * the native engine and hands its handle to every per-feature manager: whiteboard, annotation,
 * audio mixing, network, external audio, audio and video devices, video streams, messaging and
 * remote control. Most public calls turn enums into ints, call a private native method with
 * engineHandle, and convert the int result back with QResult.valueOf. The native side calls back
 * through the RtcEngineCallbackImpl methods here, which update join state, the Wi-Fi lock and
 * stream bookkeeping, then forward to the RtcEngineEventListener given to initialize. The expected
 * order is construct, initialize, joinChannel, media calls, leaveChannel, then release; after
 * release engineHandle is zero and most manager fields are null.
 */
package com.welvavia.rtc.impl;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.welvavia.rtc.api.AnnotationManager;
import com.welvavia.rtc.api.AudioDeviceMgr;
import com.welvavia.rtc.api.AudioMixingMgr;
import com.welvavia.rtc.api.CameraMgr;
import com.welvavia.rtc.api.Constants;
import com.welvavia.rtc.api.ExternalAudioPlayer;
import com.welvavia.rtc.api.ExternalAudioRecorder;
import com.welvavia.rtc.api.ExternalVideoFilter;
import com.welvavia.rtc.api.IVideoRender;
import com.welvavia.rtc.api.JoinChannelParams;
import com.welvavia.rtc.api.MediaProcessorRegistration;
import com.welvavia.rtc.api.MessageService;
import com.welvavia.rtc.api.NetworkMgr;
import com.welvavia.rtc.api.RemoteControlView;
import com.welvavia.rtc.api.RemoteController;
import com.welvavia.rtc.api.RtcAudioExProcessor;
import com.welvavia.rtc.api.RtcAudioIndication;
import com.welvavia.rtc.api.RtcEngine;
import com.welvavia.rtc.api.RtcEngineConfig;
import com.welvavia.rtc.api.RtcEngineEventListener;
import com.welvavia.rtc.api.RtcView;
import com.welvavia.rtc.api.VideoDeviceMgr;
import com.welvavia.rtc.api.VideoPreprocessorConfig;
import com.welvavia.rtc.api.VideoSnapshotParams;
import com.welvavia.rtc.api.VideoStartParams;
import com.welvavia.rtc.api.VideoStreamMgr;
import com.welvavia.rtc.api.WbViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.WebRtcCallbackClass;

import options.AudioIndicationInfo;
import com.welvavia.rtc.impl.AudioProfileOption;
import options.BuiltinTransformOption;
import options.FaceBeautifyOption;
import options.VideoBrightnessAdjusterOption;
import options.VideoQuadTransformOption;

import shared.AppContextHolder;
import shared.EglContextProvider;

import video.pano.VideoSink;
import video.pano.j0_2;
import video.pano.k0_2;
import video.pano.n0_2;
import video.pano.rtc.audio.AudioDeviceManager;
import video.pano.rtc.base.thread.ThreadUtils;
import video.pano.rtc.base.util.ContextUtils;
import video.pano.rtc.base.util.DeviceUtils;
import video.pano.rtc.base.util.NetworkChangeListener;
import video.pano.rtc.base.util.NetworkChangeReceiver;
import video.pano.rtc.base.util.NetworkUtils;
import video.pano.rtc.impl.GestureHandler;
import video.pano.rtc.impl.PLogger;
import video.pano.rtc.impl.RtcAndroidConfig;
import video.pano.rtc.impl.screen.PanoScreenCaptureAssistantActivity;
import video.pano.rtc.impl.screen.ScreenCaptureCallback;
import video.pano.rtc.video.HardwareCodecSupport;

/**
 * Besides the engine API, this class implements the audio-device observer, network-change,
 * audio-indication and screen-capture callback interfaces. That lets it register itself as the
 * receiver for connectivity changes, audio level reports and screen-capture permission results.
 */
public class RtcEngineImpl extends RtcEngine
        implements RtcEngineCallbackImpl,
                AudioDeviceManager.Observer,
                NetworkChangeListener,
                RtcAudioIndication,
                ScreenCaptureCallback {
    /**
     * Registered with the native engine as its media stats observer right after creation, and
     * filled by registerMediaProcessor. release detaches it from native before clearing it.
     */
    private final MediaProcessorRegistry statsObserver = new MediaProcessorRegistry();
    /**
     * One config object is reused across joins; joinChannel overwrites the token, user name,
     * channel mode, subscribe-all flag and service flags before every native join.
     */
    private final RtcChannelConfigImpl channelConfig = new RtcChannelConfigImpl();
    /**
     * Whiteboard returned by getWhiteboard(); switchWhiteboard replaces it. It stays null when the
     * native side reports no whiteboard support and no switch has succeeded.
     */
    private WhiteboardMgrImpl whiteboardMgr;
    /**
     * Whiteboard managers keyed by whiteboard id, holding "default" when supported. leaveChannel
     * closes each entry and release destroys and clears them.
     */
    private Map<String, WhiteboardMgrImpl> whiteboardMgrs;
    /**
     * Created only when nativeWhiteboardSupported() is true, otherwise getAnnotationMgr returns
     * null.
     */
    private PanoAnnotationMgrImpl annotationMgr;
    private RtcAudioMixingMgrImpl audioMixingMgr;
    private RtcNetworkMgrImpl networkMgr;
    private ExternalAudioRecorderImpl externalAudioRecorder;
    private ExternalAudioPlayerImpl externalAudioPlayer;
    private RtcAudioDeviceMgrImpl audioDeviceMgr;
    private RtcVideoStreamMgrImpl videoStreamMgr;
    private RtcVideoDeviceMgrImpl videoDeviceMgr;
    private RtcMessageServiceImpl messageService;
    private RtcRemoteControllerImpl remoteController;
    private VideoProcessorMgrImpl videoProcessorMgr;
    /**
     * User callback for audio levels. The native side is given this engine instead, and
     * onAudioIndication forwards to this field.
     */
    private RtcAudioIndication audioIndication;
    /**
     * Set by initialize; every forwarding callback checks it for null, so native events that
     * arrive before initialize are dropped.
     */
    private RtcEngineEventListener engineListener;
    /**
     * Becomes true only when a join confirmation arrives with OK. It is cleared by leaveChannel,
     * by the leave indication and by a failed confirmation, and joinChannel refuses with
     * InvalidState while it is set.
     */
    private boolean joined = false;
    /**
     * Absolute cache directory ending in "/mango/", or null when that directory could not be
     * created.
     */
    private String cachePath = "";
    /**
     * Lazily filled by getCameraMgr with one manager per camera id; cleared by release.
     */
    private HashMap<String, RtcCameraManagerImpl> cameraManagers = new HashMap<>();
    /**
     * Recomputed on each successful join from whether the external audio player is enabled. While
     * true, audio modes from channel messages are recorded in audioMode but not applied.
     */
    private boolean audioModeLocked = false;
    private Constants.AudioAecType aecType = Constants.AudioAecType.Default;
    private int audioProfile = 0;
    private Constants.VideoHwAccelerationType hwAcceleration =
            Constants.VideoHwAccelerationType.None;
    /**
     * Starts at 3, is replaced by the stored "AudioMode" preference in loadSettings, and is
     * updated by channel messages.
     */
    private int audioMode = 3;
    /**
     * Hardware codec overrides from preferences or channel messages. Only the exact string "false"
     * switches the matching direction off in computeHwAcceleration; empty or any other value
     * leaves the request unchanged.
     */
    private String videoHwEncoder;
    private String videoHwDecoder;
    /**
     * Holds the user id passed to the most recent joinChannel call.
     */
    private long lastJoinParam = 0;
    private long remoteScreenUserId = 0;
    /**
     * Proxy created by the first setRemoteScreenRender and given to native by subscribeScreen.
     * unsubscribeScreen drops it, so the next subscribeScreen needs a fresh setRemoteScreenRender.
     */
    private ProxyVideoRender remoteScreenRender;
    /**
     * Facing of the local camera as last known here; updated from the native device position in
     * switchCamera and after successful camera starts.
     */
    private boolean frontCamera = true;
    private String sdkVersion = "";
    /**
     * Toggled by double-tap on the remote screen view and shared across screen subscriptions, so a
     * new subscription starts from the last chosen ratio.
     */
    private IVideoRender.ScalingRatio scalingRatio = IVideoRender.ScalingRatio.SCALE_RATIO_FIT;
    /**
     * Zero until createRtcEngine returns in the constructor, and set back to zero by release.
     */
    private long engineHandle = 0;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Created once in the constructor but acquired only on a successful join confirmation;
     * released on leave, leave indication and release.
     */
    private final WifiManager.WifiLock wifiLock;
    /**
     * Decides whether createAndroidConfig supplies the shared EGL context to the codec factories
     * and the video processor manager.
     */
    private boolean useExternalProcessor;

    private static final String LOG_TAG = "[pano]";
    /**
     * Caches a successful load only; after a failure the next ensureNativeLibraryLoaded call tries
     * again.
     */
    private static boolean libraryLoaded = false;

    public RtcEngineImpl(RtcEngineConfig config) throws Exception {
        // The application context is used for all later setup, so the engine does not hold on to
        // whatever Activity the caller put in the config.
        Context context = config.context.getApplicationContext();

        PLogger.init(context);

        // nativeGetSdkVersion is a native call, so the panortc library must already be loaded,
        // which is what ensureNativeLibraryLoaded does.
        sdkVersion = nativeGetSdkVersion();

        ContextUtils.init(context);

        WebRtcCallbackClass.init(context);

        // AppContextHolder must be set before loadSettings and createAndroidConfig, which both
        // read AppContextHolder.context.
        AppContextHolder.init(context);

        // Settings load before the config values are copied, so codec overrides stored in
        // preferences already affect computeHwAcceleration when the native config is built below.
        loadSettings();
        aecType = config.audioAecType;
        audioProfile = config.audioProfile;
        // videoCodecHwAcceleration wins over the type field: true gives Both whatever
        // videoHwAccelerationType says, false keeps that type as given.
        hwAcceleration =
                config.videoCodecHwAcceleration
                        ? Constants.VideoHwAccelerationType.Both
                        : config.videoHwAccelerationType;
        useExternalProcessor = config.useExternalProcessor;
        // The cache path must exist before any whiteboard is created, because setupWhiteboard
        // hands it to each new manager.
        setupDefaultCachePath(context);

        // 1. createRtcEngine
        RtcAndroidConfig androidConfig = createAndroidConfig();
        // Every manager built below is bound to this handle. The stats observer is attached at
        // once, so stats reported from creation onward reach the registry.
        engineHandle = createRtcEngine(context, androidConfig);
        setMediaStatsObserver(engineHandle, statsObserver);

        // 2. initialize whiteboard.
        PanoCoursePageFactory.setNativeHandle(engineHandle);
        // Always created, even without whiteboard support, so leaveChannel, release and
        // getWhiteboard(String) can iterate or look it up without null checks.
        whiteboardMgrs = new HashMap<>();
        // When this static native query is false, neither a default whiteboard nor an annotation
        // manager exists.
        if (nativeWhiteboardSupported()) {
            whiteboardMgr = new WhiteboardMgrImpl(engineHandle, "default");
            setupWhiteboard(whiteboardMgr);
            whiteboardMgrs.put("default", whiteboardMgr);

            this.annotationMgr = new PanoAnnotationMgrImpl(engineHandle);
        }
        // 4. AudioMixingMgr
        audioMixingMgr = new RtcAudioMixingMgrImpl(engineHandle);

        // 5. NetworkMgr
        networkMgr = new RtcNetworkMgrImpl(engineHandle);

        // 6. build externalAudioRecorder and externalAudioPlayer
        externalAudioRecorder = new ExternalAudioRecorderImpl(engineHandle);
        externalAudioPlayer = new ExternalAudioPlayerImpl(engineHandle);

        // 7. AudioDeviceMgr
        audioDeviceMgr = new RtcAudioDeviceMgrImpl(engineHandle);
        // The EGL context here is non-null only when useExternalProcessor is set, because
        // createAndroidConfig chose it that way.
        videoProcessorMgr = new VideoProcessorMgrImpl(androidConfig.getEglContext());
        // The stream manager shares the processor manager, so processors follow the camera streams
        // it tracks.
        videoStreamMgr = new RtcVideoStreamMgrImpl(engineHandle, videoProcessorMgr);
        videoDeviceMgr = new RtcVideoDeviceMgrImpl(engineHandle);
        messageService = new RtcMessageServiceImpl(engineHandle);
        remoteController = new RtcRemoteControllerImpl(engineHandle);

        // Connectivity changes from now on reach onNetworkChanged; release unregisters the
        // receiver.
        registerNetworkReceiver(context);

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // WIFI_MODE_FULL_HIGH_PERF requests the high-performance Wi-Fi mode while the lock is
        // held.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "PanoRtcWifiLock");

        // Reports the OS release, model, manufacturer and board to native through a static method,
        // which needs no engine handle.
        setAndroidInfo(Build.VERSION.RELEASE, Build.MODEL, Build.MANUFACTURER, Build.BOARD);
    }

    /**
     * Linear scan over the enum values; a value with no match gives Unavailable. For example, any
     * int that no DeviceRating reports from getValue maps to Unavailable.
     */
    static Constants.DeviceRating deviceRatingFromValue(int value) {
        Constants.DeviceRating result = Constants.DeviceRating.Unavailable;
        for (Constants.DeviceRating t : Constants.DeviceRating.values()) {
            if (t.getValue() == value) {
                result = t;
                break;
            }
        }
        return result;
    }

    /**
     * Unmatched native values map to Success, not to an error constant.
     */
    static Constants.MediaSubscribeResult mediaSubscribeResultFromValue(int value) {
        Constants.MediaSubscribeResult result = Constants.MediaSubscribeResult.Success;
        for (Constants.MediaSubscribeResult t : Constants.MediaSubscribeResult.values()) {
            if (t.getValue() == value) {
                result = t;
                break;
            }
        }
        return result;
    }

    /**
     * Unmatched native values map to Unknown.
     */
    static Constants.VideoCaptureState videoCaptureStateFromValue(int value) {
        Constants.VideoCaptureState result = Constants.VideoCaptureState.Unknown;
        for (Constants.VideoCaptureState t : Constants.VideoCaptureState.values()) {
            if (t.getValue() == value) {
                result = t;
                break;
            }
        }
        return result;
    }

    /**
     * Rebuilds and pushes the native Android config only when the audio profile, AEC type,
     * effective acceleration or external-processor flag differ from what the constructor used. For
     * example, a constructor config with audioProfile 0 followed by initialize with profile 1
     * triggers updateAndroidConfig, while identical settings skip it. Returns the native init
     * result as a QResult.
     */
    public Constants.QResult initialize(RtcEngineConfig config) {
        Constants.VideoHwAccelerationType accel = config.videoHwAccelerationType;
        if (config.videoCodecHwAcceleration) {
            accel = Constants.VideoHwAccelerationType.Both;
        }
        // The effective acceleration is compared, not the raw field, so a config with
        // videoCodecHwAcceleration true and type None matches a stored Both.
        if (config.audioProfile != audioProfile
                || config.audioAecType != aecType
                || accel != hwAcceleration
                || useExternalProcessor != config.useExternalProcessor) {
            audioProfile = config.audioProfile;
            aecType = config.audioAecType;
            hwAcceleration = accel;
            useExternalProcessor = config.useExternalProcessor;
            final RtcAndroidConfig c = createAndroidConfig();
            PLogger.debug(LOG_TAG, "RtcEngine.initialize, updateAndroidConfig");
            updateAndroidConfig(engineHandle, c);
        }

        // The current network type goes to native before init, so the engine starts with the right
        // network type.
        final NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(AppContextHolder.context);
        updateNetworkType(type.getValue());

        RtcEngineConfigImpl c = new RtcEngineConfigImpl();
        c.setAppId(config.appId);
        c.setServer(config.server);
        // The value sent is after preference or server overrides and the device's hardware codec
        // support checks, not the raw requested acceleration.
        c.setHwAcceleration(computeHwAcceleration().getValue());
        c.setAecType(toRtcAecType(aecType).getValue());
        c.setAudioProfile(config.audioProfile);

        // The listener is stored before initRtcEngine so callbacks fired during native init can
        // already reach it.
        this.engineListener = config.listener;

        // This engine is registered as the native callback target; all later native events come
        // back through its RtcEngineCallbackImpl methods.
        int ret = initRtcEngine(engineHandle, c, this);

        return Constants.QResult.valueOf(ret);
    }

    /**
     * Volume and level queries and setters below delegate to the audio device manager.
     */
    @Override
    public int getPlayoutLevel() {
        return audioDeviceMgr.getPlayoutLevel();
    }

    @Override
    public int getRecordingVolume() {
        return audioDeviceMgr.getRecordingVolume();
    }

    @Override
    public int getRecordingLevel() {
        return audioDeviceMgr.getRecordingLevel();
    }

    @Override
    public int getPlayoutVolume() {
        return audioDeviceMgr.getPlayoutVolume();
    }

    /**
     * Writes to a fixed file name, pano_audio.dump. It uses the app's external files "data"
     * directory when that exists and WRITE_EXTERNAL_STORAGE is granted (-1 is
     * PackageManager.PERMISSION_DENIED); otherwise it uses the private getDir("data") directory.
     */
    @Override
    public Constants.QResult startAudioDump(long userId) {
        File dir;
        Context context = AppContextHolder.context;
        File result = context.getExternalFilesDir("data");
        if (result == null
                || -1
                        == context.getPackageManager()
                                .checkPermission(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        context.getPackageName())) {
            dir = context.getDir("data", Context.MODE_PRIVATE);
        } else {
            dir = result;
        }
        String path = dir.getAbsolutePath() + "/pano_audio.dump";
        return Constants.QResult.valueOf(startAudioDump(engineHandle, path, userId));
    }

    @Override
    public Constants.QResult stopAudioDump() {
        return Constants.QResult.valueOf(stopAudioDump(engineHandle));
    }

    /**
     * Neither upload switch has its own case in setOption, so both reach its default branch and go
     * to native through setBoolOption.
     */
    @Override
    public Constants.QResult enableUploadDebugLogs(boolean enable) {
        return setOption(Constants.PanoOptionType.EnableUploadDebugLogs, enable);
    }

    @Override
    public Constants.QResult enableUploadAudioDump(boolean enable) {
        return setOption(Constants.PanoOptionType.EnableUploadAudioDump, enable);
    }

    @Override
    public AudioMixingMgr getAudioMixingMgr() {
        return audioMixingMgr;
    }

    /**
     * Installs or clears a video texture preprocessor for a named device. A filter plus
     * VideoPreprocessorConfig installs it; a null processor clears it, using the given config or a
     * new default one. Any other combination or type gives InvalidArgs. This variant passes false
     * as the last argument, while setMediaProcessor passes true for the camera of stream 0.
     */
    @Override
    public Constants.QResult setDeviceBoundMediaProcessor(
            String deviceId, Constants.MediaProcessorType type, Object processor, Object config) {
        PLogger.debug(
                LOG_TAG,
                "setDeviceBoundMediaProcessor, deviceId="
                        + deviceId
                        + ", type="
                        + type
                        + ", processor="
                        + processor);
        // A null or empty device id is rejected before the type is looked at.
        if (null == deviceId || deviceId.isEmpty()) {
            return Constants.QResult.InvalidArgs;
        }
        switch (type) {
            case VideoTexturePreprocessor: {
                // Both parts must have the expected type. A filter with a config of any other type
                // falls through to InvalidArgs, and is not treated like the null-processor case.
                if (processor instanceof ExternalVideoFilter
                        && config instanceof VideoPreprocessorConfig) {
                    ExternalVideoFilter videoFilter = (ExternalVideoFilter) processor;
                    VideoPreprocessorConfig videoConfig = (VideoPreprocessorConfig) config;
                    return videoProcessorMgr.setVideoPreprocessor(videoFilter, videoConfig, deviceId, false);
                } else if (processor == null) {
                    VideoPreprocessorConfig videoConfig = new VideoPreprocessorConfig();
                    if (config instanceof VideoPreprocessorConfig) {
                        videoConfig = (VideoPreprocessorConfig) config;
                    }
                    return videoProcessorMgr.setVideoPreprocessor(null, videoConfig, deviceId, false);
                }
                break;
            }
            default:
                break;
        }

        return Constants.QResult.InvalidArgs;
    }

    /**
     * Routes four video option types to the processor manager for the given device. A value whose
     * type does not match its option, or any other option type, returns InvalidArgs.
     */
    @Override
    public Constants.QResult setDeviceBoundOption(
            String deviceId, Constants.PanoOptionType optionType, Object optionValue) {
        if (null == deviceId || deviceId.isEmpty()) {
            return Constants.QResult.InvalidArgs;
        }
        switch (optionType) {
            case VideoBrightnessAdjuster: {
                if (optionValue instanceof VideoBrightnessAdjusterOption) {
                    VideoBrightnessAdjusterOption option =
                            (VideoBrightnessAdjusterOption) optionValue;
                    return videoProcessorMgr.setBrightnessAdjuster(option, deviceId, false);
                }
                break;
            }
            case FaceBeautify: {
                if (optionValue instanceof FaceBeautifyOption) {
                    FaceBeautifyOption option = (FaceBeautifyOption) optionValue;
                    return videoProcessorMgr.setFaceBeautify(option, deviceId, false);
                }
                break;
            }
            case VideoQuadTransform: {
                if (optionValue instanceof VideoQuadTransformOption) {
                    VideoQuadTransformOption option = (VideoQuadTransformOption) optionValue;
                    return videoProcessorMgr.setQuadTransform(option, deviceId, false);
                }
                break;
            }
            case PanoOptionBuiltinTransform: {
                if (optionValue instanceof BuiltinTransformOption) {
                    BuiltinTransformOption option = (BuiltinTransformOption) optionValue;
                    return videoProcessorMgr.setBuiltinTransform(option, deviceId, false);
                }
                break;
            }
            default:
                break;
        }

        return Constants.QResult.InvalidArgs;
    }

    /**
     * The three audio processor types go straight to native as the type's int value; a null
     * processor clears that slot. The video texture type goes to the processor manager for the
     * camera of stream 0, the local camera stream that joinChannel registers.
     */
    @Override
    public Constants.QResult setMediaProcessor(
            Constants.MediaProcessorType type, Object processor, Object config) {
        PLogger.debug(LOG_TAG, "setMediaProcessor, type=" + type + ", processor=" + processor);
        switch (type) {
            case AudioCaptureExProcessor:
            case AudioCaptureExEffectProcessor:
            case AudioRenderExProcessor:
                // Any processor object that is neither an RtcAudioExProcessor nor null breaks out
                // and returns InvalidArgs.
                if (processor instanceof RtcAudioExProcessor) {
                    RtcAudioExProcessor p = (RtcAudioExProcessor) processor;
                    return Constants.QResult.valueOf(setMediaProcessor(engineHandle, type.getValue(), p));
                } else if (processor == null) {
                    return Constants.QResult.valueOf(setMediaProcessor(engineHandle, type.getValue(), null));
                }
                break;
            case VideoTexturePreprocessor: {
                if (processor instanceof ExternalVideoFilter
                        && config instanceof VideoPreprocessorConfig) {
                    ExternalVideoFilter videoFilter = (ExternalVideoFilter) processor;
                    VideoPreprocessorConfig videoConfig = (VideoPreprocessorConfig) config;
                    return videoProcessorMgr.setVideoPreprocessor(
                            videoFilter, videoConfig, videoStreamMgr.getCameraId(0), true);
                } else if (processor == null) {
                    VideoPreprocessorConfig videoConfig = new VideoPreprocessorConfig();
                    if (config instanceof VideoPreprocessorConfig) {
                        videoConfig = (VideoPreprocessorConfig) config;
                    }
                    return videoProcessorMgr.setVideoPreprocessor(
                            null, videoConfig, videoStreamMgr.getCameraId(0), true);
                }
                break;
            }
            default:
                break;
        }
        return Constants.QResult.InvalidArgs;
    }

    /**
     * Enabling and level both target the camera id currently recorded for stream 0.
     */
    @Override
    public Constants.QResult enableVideoProcessor(boolean enable) {
        return videoProcessorMgr.setEnabled(enable, videoStreamMgr.getCameraId(0));
    }

    @Override
    public Constants.QResult setVideoProcessorLevel(float level) {
        return videoProcessorMgr.setLevel(level, videoStreamMgr.getCameraId(0));
    }

    /**
     * Named cases require a specific value type and break to InvalidArgs on a mismatch. Unlisted
     * option types go through the default branch: a Boolean goes to setBoolOption, an Integer to
     * setIntOption, anything else returns NotImplemented. For example, ScreenOptimization with
     * Integer 1 returns InvalidArgs, while an unlisted option with Integer 1 is sent as an int.
     */
    @Override
    public Constants.QResult setOption(Constants.PanoOptionType optionType, Object optionValue) {
        switch (optionType) {
            case FaceBeautify: {
                if (optionValue instanceof FaceBeautifyOption) {
                    FaceBeautifyOption option = (FaceBeautifyOption) optionValue;
                    return videoProcessorMgr.setFaceBeautify(option, videoStreamMgr.getCameraId(0), true);
                }
                break;
            }
            case PanoOptionBuiltinTransform: {
                if (optionValue instanceof BuiltinTransformOption) {
                    BuiltinTransformOption option = (BuiltinTransformOption) optionValue;
                    return videoProcessorMgr.setBuiltinTransform(option, videoStreamMgr.getCameraId(0), true);
                }
                break;
            }
            // The profile type, mix mode and bitrate type are sent to native as their int values
            // in one call.
            case EnablePanoAudioProfile: {
                if (optionValue instanceof AudioProfileOption) {
                    AudioProfileOption option = (AudioProfileOption) optionValue;
                    return Constants.QResult.valueOf(setAudioProfile(engineHandle,
                            option.profileType.getValue(),
                            option.mixMode.getValue(),
                            option.bitrateType.getValue()));
                }
                break;
            }
            case VideoQuadTransform: {
                if (optionValue instanceof VideoQuadTransformOption) {
                    VideoQuadTransformOption option = (VideoQuadTransformOption) optionValue;
                    return videoProcessorMgr.setQuadTransform(option, videoStreamMgr.getCameraId(0), true);
                }
                break;
            }
            case AudioPreProcessMode: {
                // Enum-valued audio options are sent through the generic int channel, using the
                // option type's int as key and the option's int as value.
                if (optionValue instanceof Constants.AudioPreProcessModeOption) {
                    Constants.AudioPreProcessModeOption option = (Constants.AudioPreProcessModeOption) optionValue;
                    int ret = setIntOption(engineHandle, Constants.PanoOptionType.AudioPreProcessMode.getValue(), option.getValue());
                    return Constants.QResult.valueOf(ret);
                }
                break;
            }
            case AudioNoiseSuppressionLevel: {
                if (optionValue instanceof Constants.AudioNoiseSuppressionLevelOption) {
                    Constants.AudioNoiseSuppressionLevelOption option = (Constants.AudioNoiseSuppressionLevelOption) optionValue;
                    int ret = setIntOption(engineHandle, Constants.PanoOptionType.AudioNoiseSuppressionLevel.getValue(), option.getValue());
                    return Constants.QResult.valueOf(ret);
                }
                break;
            }
            case AudioAutoGainControl: {
                if (optionValue instanceof Constants.AudioAutoGainControlOption) {
                    Constants.AudioAutoGainControlOption option = (Constants.AudioAutoGainControlOption) optionValue;
                    int ret = setIntOption(engineHandle, Constants.PanoOptionType.AudioAutoGainControl.getValue(), option.getValue());
                    return Constants.QResult.valueOf(ret);
                }
                break;
            }
            case AudioVoiceChangerMode: {
                if (optionValue instanceof Constants.AudioVoiceChangerOption) {
                    Constants.AudioVoiceChangerOption option = (Constants.AudioVoiceChangerOption) optionValue;
                    int ret = setIntOption(engineHandle, Constants.PanoOptionType.AudioVoiceChangerMode.getValue(), option.getValue());
                    return Constants.QResult.valueOf(ret);
                }
                break;
            }
            case ScreenOptimization: {
                if (optionValue instanceof Boolean) {
                    boolean enable = (boolean) optionValue;
                    int ret = setBoolOption(engineHandle, Constants.PanoOptionType.ScreenOptimization.getValue(), enable);
                    return Constants.QResult.valueOf(ret);
                }
                break;
            }
            case VideoBrightnessAdjuster: {
                if (optionValue instanceof VideoBrightnessAdjusterOption) {
                    VideoBrightnessAdjusterOption option = (VideoBrightnessAdjusterOption) optionValue;
                    return videoProcessorMgr.setBrightnessAdjuster(option, videoStreamMgr.getCameraId(0), true);
                }
                break;
            }
            case AudioBwe: {
                if (optionValue instanceof Boolean) {
                    boolean enable = (boolean) optionValue;
                    int ret = setBoolOption(engineHandle, Constants.PanoOptionType.AudioBwe.getValue(), enable);
                    return Constants.QResult.valueOf(ret);
                }
                break;
            }
            case AudioStartWithPlayback: {
                if (optionValue instanceof Boolean) {
                    boolean enableAudioStartWithMusic = (boolean) optionValue;
                    int ret = setBoolOption(engineHandle, Constants.PanoOptionType.AudioStartWithPlayback.getValue(), enableAudioStartWithMusic);
                    return Constants.QResult.valueOf(ret);
                }
                break;
            }
            // Catch-all used by the upload, ear-monitoring and other unlisted switches; it is the
            // only branch that returns NotImplemented.
            default: {
                if (optionValue instanceof Boolean) {
                    boolean enable = (boolean) optionValue;
                    int ret = setBoolOption(engineHandle, optionType.getValue(), enable);
                    return Constants.QResult.valueOf(ret);
                }
                if (optionValue instanceof Integer) {
                    int level = (int) optionValue;
                    int ret = setIntOption(engineHandle, optionType.getValue(), level);
                    return Constants.QResult.valueOf(ret);
                }

                return Constants.QResult.NotImplemented;
            }
        }

        return Constants.QResult.InvalidArgs;
    }

    @Override
    public Constants.QResult setParameters(String parameters) {
        // The string goes to native unchanged; this class does not parse or check it.
        int ret = setParameters(engineHandle, parameters);
        return Constants.QResult.valueOf(ret);
    }

    @Override
    public Constants.QResult setVideoFrameRate(Constants.VideoFrameRateType videoFrameRate) {
        int rate = videoFrameRate.getValue();
        return Constants.QResult.valueOf(setVideoFrameRate(engineHandle, rate));
    }

    @Override
    public Constants.QResult setRecordingVolume(int vol) {
        return audioDeviceMgr.setRecordingVolume(vol);
    }

    @Override
    public Constants.QResult setPlayoutVolume(int vol) {
        return audioDeviceMgr.setPlayoutVolume(vol);
    }

    /**
     * Reads the native device position to learn the current facing, hands any video processors
     * from the current camera to the other one, then asks native to switch. On success it flips
     * frontCamera and updates stream 0's camera id.
     */
    @Override
    public Constants.QResult switchCamera() {
        int devicePosition = getDevicePosition(engineHandle);
        boolean processorChanged = false;
        String oldCameraId = null;
        String newCameraId = null;
        // A position of zero or below means the current camera is unknown, so there is no
        // processor handoff, but the native switch is still attempted.
        if (devicePosition <= 0) {
            PLogger.notice(LOG_TAG, "RtcEngine.switchCamera, current position unspecified, something maybe wrong");
        } else {
            // Position 2 is taken as front: position 2 gives frontCamera true, with old id from
            // the front lookup and new id from the back lookup. Any other positive value is taken
            // as back.
            frontCamera = devicePosition == 2;
            String cameraId = getCameraDeviceId(engineHandle, frontCamera);
            oldCameraId = cameraId;
            newCameraId = getCameraDeviceId(engineHandle, !frontCamera);
            // A handoff happens only when both ids are non-empty and different. If both lookups
            // return the same id, or one is empty, processors stay where they are.
            processorChanged = !cameraId.isEmpty()
                    && !newCameraId.isEmpty()
                    && !newCameraId.equals(cameraId);

            if (processorChanged) {
                videoProcessorMgr.beginCameraSwitch(cameraId, newCameraId);
            }
        }

        Constants.QResult ret = Constants.QResult.valueOf(switchCamera(engineHandle));

        PLogger.info(LOG_TAG, "RtcEngine.switchCamera, front=" + frontCamera + ", ret=" + ret);

        // On success the facing is flipped and stream 0's camera id is resolved again through
        // camera2 for the new facing.
        if (ret == Constants.QResult.OK) {
            frontCamera = !frontCamera;
            final RtcVideoStreamMgrImpl.StreamInfo streamInfo = videoStreamMgr.getStreamInfo(0);
            if (streamInfo != null) {
                streamInfo.cameraId = findCameraId(frontCamera);
            }
        }
        // finishCameraSwitch runs whatever the result, so every beginCameraSwitch is paired with a
        // finish. On success it gets the previous id, on failure the id that was tried.
        if (processorChanged) {
            videoProcessorMgr.finishCameraSwitch(ret == Constants.QResult.OK ? oldCameraId : newCameraId);
        }
        return ret;
    }

    /**
     * Returns the first camera2 id whose lens faces the requested way. It returns an empty string
     * when there is no camera service, when no camera matches (external cameras report neither
     * facing), or when the query throws.
     */
    private String findCameraId(boolean isFront) {
        final CameraManager manager = (CameraManager) AppContextHolder.context
                .getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return "";
        }
        try {
            final String[] camList = manager.getCameraIdList();
            for (String id : camList) {
                final CameraCharacteristics cc = manager.getCameraCharacteristics(id);
                final Integer facing = cc.get(CameraCharacteristics.LENS_FACING);
                if (facing != null
                        && (facing == CameraCharacteristics.LENS_FACING_BACK && !isFront
                        || facing == CameraCharacteristics.LENS_FACING_FRONT && isFront)) {
                    return id;
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "getCameraId error: " + e.getMessage());
            PLogger.error(LOG_TAG, "getCameraId error: " + e.getMessage());
        }
        return "";
    }

    /**
     * Intervals of 10 ms or less are rejected, so 10 returns InvalidArgs and 11 is accepted.
     * Native is given this engine as the callback, or null to stop reports when the caller passes
     * null. Each report then comes back through onAudioIndication, which forwards to the stored
     * callback.
     */
    @Override
    public Constants.QResult setAudioIndication(RtcAudioIndication callback, int intervalMs) {
        if (intervalMs <= 10) {
            return Constants.QResult.InvalidArgs;
        }
        final RtcAudioIndication cb = null != callback ? this : null;
        Constants.QResult ret =
                Constants.QResult.valueOf(setAudioIndication(engineHandle, cb, intervalMs));
        // The callback field is assigned after the native call, whatever its result.
        this.audioIndication = callback;
        return ret;
    }

    @Override
    public boolean isSpeakerphoneOn() {
        return audioDeviceMgr.isSpeakerphoneOn();
    }

    /**
     * Tears the engine down. Whiteboards are destroyed and the native engine freed, then renders,
     * audio device and video processors are released, and the network receiver and Wi-Fi lock are
     * let go.
     */
    public void release() {
        // The stats observer is detached first so native stops reporting into the registry that is
        // cleared at the end.
        setMediaStatsObserver(engineHandle, null);
        // Whiteboards are destroyed while engineHandle still refers to a live native engine.
        for (WhiteboardMgrImpl whiteboard : whiteboardMgrs.values()) {
            whiteboard.destroy();
        }
        whiteboardMgrs.clear();
        cameraManagers.clear();
        destroyRtcEngine(engineHandle);
        PanoCoursePageFactory.setNativeHandle(0);
        // Zeroing the handle means getNativeHandle reports 0 from now on.
        engineHandle = 0;
        // Local and remote renders are released only after the native engine, which rendered into
        // them, is destroyed.
        videoStreamMgr.releaseLocalRenders();
        videoStreamMgr.releaseRemoteRenders();
        audioDeviceMgr.release();

        whiteboardMgr = null;
        audioMixingMgr = null;
        networkMgr = null;
        externalAudioRecorder = null;
        externalAudioPlayer = null;
        audioDeviceMgr = null;
        videoStreamMgr = null;
        if (null != videoProcessorMgr) {
            videoProcessorMgr.release();
            videoProcessorMgr = null;
        }
        videoDeviceMgr = null;
        messageService = null;

        // The receiver was registered on the application context in the constructor, so it is
        // unregistered from the same context.
        if (null != networkChangeReceiver) {
            AppContextHolder.context.unregisterReceiver(networkChangeReceiver);
        }

        releaseWifiLock();
        statsObserver.clear();
    }

    @Override
    public Constants.QResult stopAudio() {
        return Constants.QResult.valueOf(stopAudio(engineHandle));
    }

    @Override
    public Constants.QResult sendFeedback(RtcEngine.FeedbackInfo feedback) {
        return Constants.QResult.valueOf(
                sendFeedback(
                        engineHandle,
                        feedback.category.getValue(),
                        feedback.title,
                        feedback.type,
                        feedback.description,
                        feedback.contact,
                        feedback.uploadLogs));
    }

    @Override
    public Constants.QResult startAudio() {
        return Constants.QResult.valueOf(startAudio(engineHandle));
    }

    @Override
    public Constants.QResult unmuteAudio() {
        return Constants.QResult.valueOf(unmuteAudio(engineHandle));
    }

    @Override
    public Constants.DeviceRating queryDeviceRating() {
        return deviceRatingFromValue(queryDeviceRating(engineHandle));
    }

    /**
     * Runs from the runnable that onChannelMessage posts through ThreadUtils.post, applying a
     * server-pushed audio mode to the audio device.
     */
    private void setAudioModeInternal(int castMode) {
        audioDeviceMgr.setAudioMode(castMode);
    }

    /**
     * Picks the external cache directory when it exists and WRITE_EXTERNAL_STORAGE is not denied,
     * otherwise the internal cache. It then appends "mango/". For example, an internal cache at
     * <cache> gives cachePath "<cache>/mango/".
     */
    private void setupDefaultCachePath(Context context) {
        File dir = null;
        File externalCacheDir = context.getExternalCacheDir();
        if (null == externalCacheDir
                || -1
                        == context.getPackageManager()
                                .checkPermission(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        context.getPackageName())) {
            dir = context.getCacheDir();
        } else {
            dir = externalCacheDir;
        }
        cachePath = dir.getAbsolutePath();
        if (cachePath != null) {
            cachePath += "/mango/";
            dir = new File(cachePath);
            // mkdir creates only the last directory; the parent is an existing cache directory. If
            // it fails, cachePath becomes null and setupWhiteboard later logs a warning instead of
            // setting a path.
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    PLogger.warn(LOG_TAG, "RtcEngine.setupDefaultCachePath mkdir failed");
                    cachePath = null;
                }
            }
        } else {
            PLogger.warn(LOG_TAG, "RtcEngine.setupDefaultCachePath get path failed");
        }
    }

    /**
     * Each whiteboard manager, the default one and any made by switchWhiteboard, gets the shared
     * cache path, or none when it is null.
     */
    private void setupWhiteboard(WhiteboardMgrImpl whiteboard) {
        if (cachePath != null) {
            PLogger.info(LOG_TAG, "cache path " + cachePath);
            whiteboard.setCachePath(cachePath);
        } else {
            PLogger.warn(LOG_TAG, "RtcEngine.setupWhiteboard cache path is null");
        }
    }

    /**
     * Handles the native join confirmation, logged as onChannelJoinConfirm. On OK it sets joined
     * and takes the Wi-Fi lock if not already held. Otherwise it leaves the native channel and
     * stops the audio device that joinChannelInternal started. joinChannelInternal also calls it
     * directly when the native join fails at once, so the listener hears of both failure paths the
     * same way.
     */
    @Override
    public void onRecordingState(int result) {
        Constants.QResult ret = Constants.QResult.valueOf(result);
        PLogger.info(
                LOG_TAG,
                "RtcEngine.onChannelJoinConfirm: result=" + result + ", joined=" + joined);
        joined = ret == Constants.QResult.OK;
        if (joined) {
            try {
                // Lock errors are only logged, so the listener is still told that the join
                // succeeded.
                if (!wifiLock.isHeld()) {
                    wifiLock.acquire();
                }
            } catch (Exception e) {
                PLogger.critical(LOG_TAG, "onChannelJoinConfirm, Error getting WIFI Lock: " + e.getMessage());
            }
        } else {
            leaveChannel(engineHandle);
            if (null != audioDeviceMgr) {
                audioDeviceMgr.stopAudioDevice();
            }
        }
        if (null != engineListener) {
            engineListener.onChannelJoinConfirm(ret);
        }
    }

    /**
     * Validates the token, channel id and user name, refuses while joined, fills the shared
     * channel config, refreshes the network type and joins through joinChannelInternal. The final
     * result normally arrives later through the join confirmation.
     */
    @Override
    public Constants.QResult joinChannel(String token, String cName, long uidFrom, JoinChannelParams params) {
        // The logger is initialized again with the application context before each join attempt.
        PLogger.init(AppContextHolder.context);
        if (null == token || token.isEmpty() || cName == null || cName.isEmpty()) {
            PLogger.error(LOG_TAG, "RtcEngine.joinChannel, token/channelId is empty");
            return Constants.QResult.InvalidArgs;
        }
        // The channel id is trimmed before use, so " room1 " joins "room1".
        final String t = cName.trim();
        final String userName = params.userName;
        // A null user name is allowed; a name containing "/" or "\" is rejected.
        if (null != userName && (userName.contains("/") || userName.contains("\\"))) {
            PLogger.error(LOG_TAG, "RtcEngine.joinChannel, invalid userName: " + params.userName);
            return Constants.QResult.InvalidArgs;
        }
        // joined turns true only when a join is confirmed, so this check refuses a second join
        // after confirmation.
        if (joined) {
            PLogger.error(LOG_TAG, "RtcEngine.joinChannel, InvalidState, channelId: " + t);
            return Constants.QResult.InvalidState;
        }
        PLogger.info(LOG_TAG, "joinChannel, manu=" + Build.MANUFACTURER + ", model=" + Build.MODEL
                + ", product=" + Build.PRODUCT + ", board=" + Build.BOARD
                + ", sdkver=" + Build.VERSION.SDK_INT + ", relver=" + Build.VERSION.RELEASE
        );

        lastJoinParam = uidFrom;
        channelConfig.setToken(token);
        channelConfig.setUserName(params.userName);
        channelConfig.setChannelMode(params.channelMode);
        channelConfig.setSubscribeAudioAll(params.subscribeAudioAll);
        channelConfig.setServiceFlags(params.serviceFlags);

        // The network type is refreshed before each join, as initialize also does.
        final NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(AppContextHolder.context);
        updateNetworkType(type.getValue());

        return joinChannelInternal(t, uidFrom);
    }

    @Override
    public Constants.QResult muteAudio() {
        return Constants.QResult.valueOf(muteAudio(engineHandle));
    }

    /**
     * Stream 0 is marked muted only when the native mute returns OK.
     */
    @Override
    public Constants.QResult muteVideo() {
        Constants.QResult retValue = Constants.QResult.valueOf(muteVideo(engineHandle));
        if (retValue == Constants.QResult.OK) {
            videoStreamMgr.setStreamMuted(0, true);
        }
        return retValue;
    }

    /**
     * Closes, but does not destroy, every whiteboard so they can be reopened. It then leaves
     * natively and always resets streams, stops the audio device, clears joined and releases the
     * Wi-Fi lock. The returned value is only the native leave result; the local cleanup happens
     * either way.
     */
    @Override
    public Constants.QResult leaveChannel() {
        for (WhiteboardMgrImpl whiteboard : whiteboardMgrs.values()) {
            whiteboard.close();
        }
        int result = leaveChannel(engineHandle);

        if (null != videoStreamMgr) {
            videoStreamMgr.reset();
        }
        if (null != audioDeviceMgr) {
            audioDeviceMgr.stopAudioDevice();
        }
        joined = false;

        releaseWifiLock();

        return Constants.QResult.valueOf(result);
    }

    /**
     * Called by the registered connectivity receiver; forwards the new network type to the native
     * engine.
     */
    @Override
    public void onNetworkChanged(NetworkUtils.NetworkType type) {
        notifyNetworkChanged(engineHandle, type.getValue());
    }

    @Override
    public Constants.QResult sendAudioControlMessage(byte[] data) {
        return Constants.QResult.valueOf(sendAudioControlMessage(engineHandle, data));
    }

    /**
     * Goes through setOption's default branch as a Boolean.
     */
    @Override
    public Constants.QResult enableAudioEarMonitoring(boolean openBackAudio) {
        return setOption(Constants.PanoOptionType.EnableAudioEarMonitoring, openBackAudio);
    }

    /**
     * Local render goes in slot 0 and remote video renders in slot 0 of each user; startPreview,
     * startVideo and subscribeVideo read the same slots.
     */
    @Override
    public Constants.QResult setLocalVideoRender(IVideoRender localRender) {
        return videoStreamMgr.setLocalRender(0, localRender);
    }

    @Override
    public Constants.QResult setRemoteVideoRender(long remoteUserId, IVideoRender render) {
        return videoStreamMgr.setRemoteRender(remoteUserId, 0, render);
    }

    /**
     * One proxy render serves all screen sharing. On the first call it is created; on later calls
     * the touch listener installed on the old RtcView target is removed before retargeting. Both
     * the new render and the proxy are set to aspect-adjust scaling, and the user id is recorded.
     * Always returns OK.
     */
    @Override
    public Constants.QResult setRemoteScreenRender(long remoteUserId, IVideoRender render) {
        PLogger.info(LOG_TAG,
                "RtcEngine.setRemoteScreenRender, userId=" + remoteUserId + ", render=" + render);
        if (null == remoteScreenRender) {
            remoteScreenRender = videoStreamMgr.createScreenRender();
        } else {
            final VideoSink videoSink = remoteScreenRender.getTarget();
            if (videoSink instanceof RtcView) {
                final RtcView rtcView = (RtcView) videoSink;
                rtcView.setRtcTouchListener(null);
            }
        }
        if (null != render) {
            render.setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_ADJUST);
        }
        remoteScreenRender.setTarget(render);
        remoteScreenRender.setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_ADJUST);
        remoteScreenUserId = remoteUserId;

        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult setRecordingMute(boolean mute) {
        return audioDeviceMgr.setRecordingMute(mute);
    }

    @Override
    public Constants.QResult setPlayoutMute(boolean mute) {
        return audioDeviceMgr.setPlayoutMute(mute);
    }

    /**
     * A native state of 0 maps to Started and any other value to Finished; after release the
     * mixing manager is null and the event is ignored.
     */
    @Override
    public void onAudioMixingStateChanged(long taskId, int state) {
        PLogger.info(LOG_TAG, "RtcEngine.onAudioMixingStateChanged, taskId=" + taskId + " state=" + state);
        if (audioMixingMgr != null) {
            audioMixingMgr.onStateChanged(taskId, state == 0 ? Constants.AudioMixingState.Started : Constants.AudioMixingState.Finished);
        }
    }

    /**
     * Forwarded to the listener as onUserVideoStart with the decoded profile; an unknown profile
     * value becomes HD720P.
     */
    @Override
    public void onVideoFirstLocalFrame(long channelId, int proileId) {
        if (engineListener != null) {
            Constants.VideoProfileType type = videoProfileTypeFromValue(proileId);
            engineListener.onUserVideoStart(channelId, type);
        }
    }

    /**
     * The listener receives the success flag, pts and image path unchanged.
     */
    @Override
    public void onVideoSnapshotCompleted(boolean succeed, long pts, String imagePath) {
        PLogger.info(LOG_TAG, "RtcEngine.onVideoSnapshotCompleted, succeed=" + succeed + " userId=" + pts + " filename=" + imagePath);
        if (engineListener != null) {
            engineListener.onVideoSnapshotCompleted(succeed, pts, imagePath);
        }
    }

    /**
     * The reason code is forwarded as a QResult through onRecordingStateChanged.
     */
    @Override
    public void onRecordingStateChanged(int reasonId) {
        if (engineListener != null) {
            engineListener.onRecordingStateChanged(Constants.QResult.valueOf(reasonId));
        }
    }

    /**
     * Forwarded as a user leave indication; an unknown reason value becomes Normal.
     */
    @Override
    public void onVideoStatsLocal(long channelId, int reasonId) {
        if (null != engineListener) {
            Constants.UserLeaveReason reason = userLeaveReasonFromValue(reasonId);
            engineListener.onUserLeaveIndication(channelId, reason);
        }
    }

    /**
     * Handles the native leave indication, logged as onChannelLeaveIndication. It leaves the
     * native channel, clears joined, resets video streams, stops the audio device and releases the
     * Wi-Fi lock, then forwards the reason to the listener.
     */
    @Override
    public void onWarning(int result) {
        Constants.QResult reason = Constants.QResult.valueOf(result);
        PLogger.info(
                LOG_TAG,
                "RtcEngine.onChannelLeaveIndication: result=" + result + ", joined=" + joined);
        leaveChannel(engineHandle);
        joined = false;
        if (null != videoStreamMgr) {
            videoStreamMgr.reset();
        }
        if (null != audioDeviceMgr) {
            audioDeviceMgr.stopAudioDevice();
        }
        releaseWifiLock();
        if (null != engineListener) {
            engineListener.onChannelLeaveIndication(reason);
        }
    }

    /**
     * Error codes and screen-start results reach the listener as QResult values.
     */
    @Override
    public void onError(int code) {
        if (engineListener != null) {
            engineListener.onError(Constants.QResult.valueOf(code));
        }
    }

    @Override
    public void onScreenStartResult(int result) {
        if (engineListener != null) {
            engineListener.onScreenStartResult(Constants.QResult.valueOf(result));
        }
    }

    /**
     * Unknown capture state values become Unknown.
     */
    @Override
    public void onVideoCaptureStateChanged(String deviceId, int state) {
        if (engineListener != null) {
            engineListener.onVideoCaptureStateChanged(deviceId, videoCaptureStateFromValue(state));
        }
    }

    /**
     * Unmatched device types become Unknown and unmatched states Inactive.
     */
    @Override
    public void onAudioDeviceStateChanged(String deviceId, int deviceType, int deviceState) {
        if (engineListener != null) {
            engineListener.onAudioDeviceStateChanged(
                    deviceId,
                    audioDeviceTypeFromValue(deviceType),
                    audioDeviceStateFromValue(deviceState));
        }
    }

    /**
     * Subscribe results decode through mediaSubscribeResultFromValue, so unmatched values are
     * reported as Success.
     */
    @Override
    public void onUserAudioSubscribe(long remoteUserId, int result) {
        if (engineListener != null) {
            engineListener.onUserAudioSubscribe(remoteUserId, mediaSubscribeResultFromValue(result));
        }
    }

    @Override
    public void onUserScreenSubscribe(long remoteUserId, int result) {
        if (engineListener != null) {
            engineListener.onUserScreenSubscribe(remoteUserId, mediaSubscribeResultFromValue(result));
        }
    }

    /**
     * Quality decoding is done by the network manager's static helper.
     */
    @Override
    public void onNetworkQuality(long remoteUserId, int quality) {
        if (engineListener != null) {
            engineListener.onNetworkQuality(remoteUserId, RtcNetworkMgrImpl.qualityFromValue(quality));
        }
    }

    /**
     * State 0 maps to Reconnecting, 1 to Success and any other value, such as 2, to Failed. The
     * stream manager and the listener both receive the mapped state, and both steps run only when
     * a listener is set.
     */
    @Override
    public void onChannelFailover(int failoverState) {
        PLogger.info(LOG_TAG, "RtcEngine.onChannelFailover, state=" + failoverState);
        if (engineListener != null) {
            Constants.FailoverState state = Constants.FailoverState.Failed;
            if (failoverState == 0) {
                state = Constants.FailoverState.Reconnecting;
            } else if (failoverState == 1) {
                state = Constants.FailoverState.Success;
            }
            videoStreamMgr.handleFailover(state);
            engineListener.onChannelFailover(state);
        }
    }

    /**
     * Remote control events go straight to the remote controller, without the listener.
     */
    @Override
    public void onRemoteControlEvent(long remoteUserId, int event, int value) {
        remoteController.handleRemoteControlEvent(remoteUserId, event, value);
    }

    /**
     * Audio device changes, audio device errors and audio control messages are accepted but not
     * acted on here.
     */
    @Override
    public void onAudioDeviceChanged(int device, Set<Integer> availableDevices) {}

    @Override
    public void onAudioDeviceError(int error) {}

    @Override
    public void onAudioControlMessage(long remoteUserId, byte[] data) {}

    /**
     * Whiteboard lifecycle events are logged and forwarded unchanged.
     */
    @Override
    public void onWhiteboardAvailable() {
        PLogger.info(LOG_TAG, "RtcEngine.onWhiteboardAvailable");

        if (engineListener != null) {
            engineListener.onWhiteboardAvailable();
        }
    }

    @Override
    public void onWhiteboardUnavailable() {
        PLogger.info(LOG_TAG, "RtcEngine.onWhiteboardUnavailable");

        if (engineListener != null) {
            engineListener.onWhiteboardUnavailable();
        }
    }

    @Override
    public void onWhiteboardStop() {
        PLogger.info(LOG_TAG, "RtcEngine.onWhiteboardStop");

        if (engineListener != null) {
            engineListener.onWhiteboardStop();
        }
    }

    @Override
    public void onWhiteboardStart() {
        PLogger.info(LOG_TAG, "RtcEngine.onWhiteboardStart");

        if (engineListener != null) {
            engineListener.onWhiteboardStart();
        }
    }

    @Override
    public void onWhiteboardStarted(String whiteboard) {
        PLogger.info(LOG_TAG, "RtcEngine.onWhiteboardStart " + whiteboard);

        if (engineListener != null) {
            engineListener.onWhiteboardStarted(whiteboard);
        }
    }

    /**
     * After the listener is told, the manager for that whiteboard is closed but left in the map,
     * so a later switchWhiteboard reuses it.
     */
    @Override
    public void onWhiteboardStopped(String whiteboard) {
        PLogger.info(LOG_TAG, "RtcEngine.onWhiteboardStop " + whiteboard);

        if (engineListener != null) {
            engineListener.onWhiteboardStopped(whiteboard);
        }

        WhiteboardMgrImpl wb = whiteboardMgrs.get(whiteboard);
        if (null != wb) {
            wb.close();
        }
    }

    /**
     * Switches natively first; only on OK does it make the named whiteboard current. It reuses an
     * existing manager or creates and caches a new one with the cache path, so a failed switch
     * leaves the current whiteboard as it was.
     */
    @Override
    public Constants.QResult switchWhiteboard(String whiteboard) {
        Constants.QResult result = Constants.QResult.valueOf(switchWhiteboard(engineHandle, whiteboard));
        if (result != Constants.QResult.OK) {
            return result;
        }
        whiteboardMgr = whiteboardMgrs.get(whiteboard);
        if (null == whiteboardMgr) {
            whiteboardMgr = new WhiteboardMgrImpl(engineHandle, whiteboard);
            setupWhiteboard(whiteboardMgr);
            whiteboardMgrs.put(whiteboard, whiteboardMgr);
        }

        return Constants.QResult.OK;
    }

    @Override
    public WbViewHolder getWhiteboard() {
        return whiteboardMgr;
    }

    /**
     * Returns null for a whiteboard id that switchWhiteboard has not created.
     */
    @Override
    public WbViewHolder getWhiteboard(String whiteboard) {
        return whiteboardMgrs.get(whiteboard);
    }

    @Override
    public AnnotationManager getAnnotationMgr() {
        return this.annotationMgr;
    }

    @Override
    public NetworkMgr getNetworkMgr() {
        return networkMgr;
    }

    @Override
    public Constants.QResult unsubscribeAudio(long remoteUserId) {
        return Constants.QResult.valueOf(unsubscribeAudio(engineHandle, remoteUserId));
    }

    @Override
    public void onAudioIndication(AudioIndicationInfo info) {
        if (null != audioIndication) {
            audioIndication.onAudioIndication(info);
        }
    }

    /**
     * Result of the screen-capture assistant activity started by startScreen. On confirmation
     * native screen capture starts and its result arrives later through onScreenStartResult. On
     * denial the listener gets AuthFailed at once.
     */
    @Override
    public void onScreenCapturePermission(boolean confirm) {
        if (confirm) {
            startScreen(engineHandle);
        } else {
            if (engineListener != null) {
                engineListener.onScreenStartResult(Constants.QResult.AuthFailed);
            }
        }
    }

    @Override
    public ExternalAudioRecorder getExternalAudioRecorder() {
        return externalAudioRecorder;
    }

    @Override
    public ExternalAudioPlayer getExternalAudioPlayer() {
        return externalAudioPlayer;
    }

    /**
     * One camera manager per id, created on first request and reused until release clears the map.
     */
    @Override
    public CameraMgr getCameraMgr(String cameraId) {
        RtcCameraManagerImpl result = cameraManagers.get(cameraId);
        if (null == result) {
            result = new RtcCameraManagerImpl(engineHandle, cameraId);
            cameraManagers.put(cameraId, result);
        }
        return result;
    }

    @Override
    public AudioDeviceMgr getAudioDeviceMgr() {
        return audioDeviceMgr;
    }

    @Override
    public VideoDeviceMgr getVideoDeviceMgr() {
        return videoDeviceMgr;
    }

    @Override
    public VideoStreamMgr getVideoStreamMgr() {
        return videoStreamMgr;
    }

    /**
     * The snapshot result arrives asynchronously through onVideoSnapshotCompleted; the return
     * value only reports whether native accepted the request.
     */
    @Override
    public Constants.QResult snapshotVideo(
            String path, long remoteUserId, VideoSnapshotParams params) {
        return Constants.QResult.valueOf(
                snapshotVideo(engineHandle, path, remoteUserId, params.profileType.getValue(), params.highLevel));
    }

    @Override
    public Constants.QResult unmuteVideo() {
        Constants.QResult retValue = Constants.QResult.valueOf(unmuteVideo(engineHandle));
        videoStreamMgr.setStreamMuted(0, false);
        return retValue;
    }

    /**
     * Needs a local render in slot 0, set by setLocalVideoRender; without one it returns
     * InvalidState and native is not called. A call off the main thread is only logged.
     */
    @Override
    public Constants.QResult startPreview(Constants.VideoProfileType videoProfileType, boolean isMirror) {
        ProxyVideoRender render = videoStreamMgr.getLocalRender(0);
        if (render != null) {
            if (!ThreadUtils.isMainThread()) {
                PLogger.notice(LOG_TAG, "RtcEngine.startPreview, not on main thread");
            }
            return Constants.QResult.valueOf(
                    startPreview(engineHandle, render, videoProfileType.getValue(), isMirror));
        }
        return Constants.QResult.InvalidState;
    }

    /**
     * Needs a local render in slot 0, otherwise returns InvalidState. Like switchCamera, it hands
     * processors from stream 0's current camera to the native id for the requested facing when
     * both are non-empty and different. For example, stream on back camera "0" and a front request
     * resolving to "1" calls begin("0","1"). On OK it records the facing, stream 0's camera id and
     * profile, and finish gets the old id on success and the new id on failure.
     */
    @Override
    public Constants.QResult startVideo(Constants.VideoProfileType videoProfileType, boolean isFront) {
        ProxyVideoRender render = videoStreamMgr.getLocalRender(0);
        if (render != null) {
            if (!ThreadUtils.isMainThread()) {
                PLogger.notice(LOG_TAG, "RtcEngine.startVideo, not on main thread");
            }
            String cameraId = videoStreamMgr.getCameraId(0);
            String newCameraId = getCameraDeviceId(engineHandle, isFront);
            final boolean processorChanged =
                    !cameraId.isEmpty()
                            && !newCameraId.isEmpty()
                            && !newCameraId.equals(cameraId);
            if (processorChanged) {
                videoProcessorMgr.beginCameraSwitch(cameraId, newCameraId);
            }

            int ret = startVideo(engineHandle, render, videoProfileType.getValue(), isFront);
            if (ret == Constants.QResult.OK.getValue()) {
                frontCamera = isFront;
                RtcVideoStreamMgrImpl.StreamInfo streamInfo = videoStreamMgr.getStreamInfo(0);
                if (streamInfo != null) {
                    streamInfo.cameraId = findCameraId(isFront);
                    videoStreamMgr.setStreamProfile(streamInfo.streamId, videoProfileType);
                }
            }
            if (processorChanged) {
                videoProcessorMgr.finishCameraSwitch(
                        ret == Constants.QResult.OK.getValue() ? cameraId : newCameraId);
            }
            return Constants.QResult.valueOf(ret);
        }
        return Constants.QResult.InvalidState;
    }

    /**
     * The mirror flag is applied to the slot-0 local render before delegating to the profile-based
     * startVideo.
     */
    @Override
    public Constants.QResult startVideo(boolean isFront, VideoStartParams params) {
        videoStreamMgr.getLocalRender(0).setDeviceMirror(params.mirror);
        return startVideo(params.profileType, isFront);
    }

    /**
     * Capture permission is requested through an assistant activity, which reports back to this
     * engine through the static callback field. FLAG_ACTIVITY_NEW_TASK is needed because the
     * activity is started from the application context. OK here means only that the activity
     * launched; the capture result comes later.
     */
    @Override
    public Constants.QResult startScreen() {
        PanoScreenCaptureAssistantActivity.callback = this;
        Intent intent = new Intent(AppContextHolder.context, PanoScreenCaptureAssistantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContextHolder.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return Constants.QResult.Fatal;
        }
        return Constants.QResult.OK;
    }

    /**
     * The local render is released only when stream 0 is not marked started, so stopping the
     * preview while video is sending keeps the render.
     */
    @Override
    public Constants.QResult stopPreview() {
        Constants.QResult ret = Constants.QResult.valueOf(stopPreview(engineHandle));
        final RtcVideoStreamMgrImpl.StreamInfo streamInfo = videoStreamMgr.getStreamInfo(0);
        if (streamInfo != null && !streamInfo.started) {
            videoStreamMgr.releaseLocalRender(0);
        }
        return ret;
    }

    @Override
    public Constants.QResult stopScreen() {
        return Constants.QResult.valueOf(stopScreen(engineHandle));
    }

    /**
     * Stream 0's render and state are released and reset after the native stop, whatever its
     * result.
     */
    @Override
    public Constants.QResult stopVideo() {
        Constants.QResult ret = Constants.QResult.valueOf(stopVideo(engineHandle));
        videoStreamMgr.releaseLocalRender(0);
        videoStreamMgr.resetStream(0);
        return ret;
    }

    @Override
    public Constants.QResult subscribeAudio(long remoteUserId) {
        return Constants.QResult.valueOf(subscribeAudio(engineHandle, remoteUserId));
    }

    /**
     * Requires the proxy from setRemoteScreenRender, otherwise returns InvalidState. On a
     * successful native subscribe with an RtcView target, it adds pinch zoom, drag panning and a
     * double-tap fit/original toggle. It also attaches the remote controller when the view sits
     * inside a RemoteControlView.
     */
    @Override
    public Constants.QResult subscribeScreen(long remoteUserId) {
        if (null == remoteScreenRender) {
            PLogger.notice(
                    LOG_TAG,
                    "RtcEngine.subscribeScreen, render is not set, userId=" + remoteUserId);
            return Constants.QResult.InvalidState;
        }
        if (!ThreadUtils.isMainThread()) {
            PLogger.notice(
                    LOG_TAG,
                    "RtcEngine.subscribeScreen, not on main thread, userId="
                            + remoteUserId);
        }
        // Native receives the proxy, not the view, so setRemoteScreenRender can later retarget it
        // without resubscribing.
        final int ret = subscribeScreen(engineHandle, remoteUserId, remoteScreenRender);
        if (ret == Constants.QResult.OK.getValue()) {
            final VideoSink videoSink = remoteScreenRender.getTarget();
            if (videoSink instanceof RtcView) {
                final RtcView rtcView = (RtcView) videoSink;
                // Only scale, scroll and double-tap change the view; the other gesture callbacks
                // are left empty.
                final GestureHandler gestureHandler = new GestureHandler(
                        AppContextHolder.context, new GestureHandler.Listener() {
                    @Override
                    public void onScale(float scale, float focusX, float focusY, float spanX, float spanY) {
                        // Zooms around the gesture focus point, truncated to whole pixels, then
                        // redraws.
                        rtcView.zoom(scale, (int) focusX, (int) focusY);
                        rtcView.refresh();
                    }

                    @Override
                    public void onScroll(float x0, float y0, float x1, float y1, float dx, float dy) {
                        // Pans to the current touch point x1,y1 rather than applying the dx,dy
                        // deltas.
                        rtcView.moveTo((int) x1, (int) y1);
                        rtcView.refresh();
                    }

                    @Override
                    public void onDoubleTap(float x, float y) {
                        // Each double tap flips the shared ratio, FIT to ORIGINAL and back.
                        scalingRatio =
                                scalingRatio == IVideoRender.ScalingRatio.SCALE_RATIO_FIT
                                        ? IVideoRender.ScalingRatio.SCALE_RATIO_ORIGINAL
                                        : IVideoRender.ScalingRatio.SCALE_RATIO_FIT;
                        rtcView.setScalingRatio(scalingRatio);
                        rtcView.refresh();
                    }

                    @Override
                    public void onFling(float fX, float fY, float oX, float oY, float dx, float dy) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLongPress(float x, float y) {
                    }

                    @Override
                    public void onSingleTap(float x, float y) {
                    }

                    @Override
                    public void onTouchUp(float x, float y) {
                    }

                    @Override
                    public void onTouchDown(float x, float y) {
                    }

                    @Override
                    public void onTwoFingerScroll(float ofx, float ofy, float ofxInitial, float ofyInitial, float dx, float dy) {
                    }
                });
                // The view's touch events feed the gesture handler, and its return value tells the
                // view whether the event was consumed.
                rtcView.setRtcTouchListener((view, motionEvent) -> {
                    return handleGestureTouch(gestureHandler, view, motionEvent);
                });
                final ViewParent viewParent = rtcView.getParent();
                if (viewParent instanceof RemoteControlView) {
                    remoteController.attachView((RemoteControlView) viewParent);
                }
            }
        }

        return Constants.QResult.valueOf(ret);
    }

    /**
     * Returns whether the gesture handler consumed the event.
     */
    private static boolean handleGestureTouch(
            GestureHandler gestureHandler, View view, MotionEvent motionEvent) {
        boolean ret = gestureHandler.onTouchEvent(motionEvent);

        return ret;
    }

    /**
     * Native renders into the remote slot-0 render for that user, with the profile passed as its
     * int value; a call off the main thread is only logged.
     */
    @Override
    public Constants.QResult subscribeVideo(long remoteUserId, Constants.VideoProfileType videoProfileType) {
        if (!ThreadUtils.isMainThread()) {
            PLogger.notice(
                    LOG_TAG,
                    "RtcEngine.subscribeVideo, not on main thread, userId="
                            + remoteUserId);
        }
        final ProxyVideoRender render = videoStreamMgr.getRemoteRender(remoteUserId, 0);
        return Constants.QResult.valueOf(
                subscribeVideo(engineHandle, remoteUserId, render, videoProfileType.getValue()));
    }

    /**
     * The user's slot-0 remote render is released after the native unsubscribe, whatever its
     * result.
     */
    @Override
    public Constants.QResult unsubscribeVideo(long remoteUserId) {
        Constants.QResult retValue =
                Constants.QResult.valueOf(unsubscribeVideo(engineHandle, remoteUserId));
        videoStreamMgr.releaseRemoteRender(remoteUserId, 0);
        return retValue;
    }

    /**
     * Removes the touch listener from the screen view, unsubscribes natively and drops the proxy.
     * A later subscribeScreen returns InvalidState until setRemoteScreenRender is called again.
     */
    @Override
    public Constants.QResult unsubscribeScreen(long userId) {
        if (remoteScreenRender != null) {
            final VideoSink videoSink = remoteScreenRender.getTarget();
            if (videoSink instanceof RtcView) {
                final RtcView rtcView = (RtcView) videoSink;
                rtcView.setRtcTouchListener(null);
            }
        }
        final int ret = unsubscribeScreen(engineHandle, userId);
        remoteScreenRender = null;

        return Constants.QResult.valueOf(ret);
    }

    /**
     * Only adds to the stats registry that native already holds, so it always returns OK.
     */
    @Override
    public Constants.QResult registerMediaProcessor(MediaProcessorRegistration processor) {
        statsObserver.register(processor);
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult setAudioEqualization(Constants.AudioEqualizationMode equalizationMode) {
        final int mode = equalizationMode.getValue();
        return Constants.QResult.valueOf(setAudioEqualization(engineHandle, mode));
    }

    @Override
    public Constants.QResult setAudioReverb(Constants.AudioReverbMode reverbMode) {
        final int mode = reverbMode.getValue();
        return Constants.QResult.valueOf(setAudioReverb(engineHandle, mode));
    }

    @Override
    public RemoteController getRemoteController() {
        return remoteController;
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public MessageService getMessageService() {
        return messageService;
    }

    /**
     * Returns 0 after release.
     */
    @Override
    public long getNativeHandle() {
        return engineHandle;
    }

    /**
     * Applies engine settings pushed in a JSON channel message, logged as onUpdateEngineSettings.
     * For example, {"AudioMode":2,"VideoHwEncoder":"false"} with audioMode 3 and no lock sets
     * audioMode to 2 and posts the mode change. It also disables hardware encoding and clears the
     * decoder override. When fromLastJoin is true, the native config is rebuilt so the codec
     * change takes effect.
     */
    @Override
    public void onChannelMessage(String message, boolean fromLastJoin) {
        PLogger.debug(LOG_TAG, "PanoMeeting.onUpdateEngineSettings");
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("AudioMode")) {
                int castMode = json.getInt("AudioMode");
                // A mode equal to the current one is ignored; a new mode is always recorded, but
                // applied only when the audio mode is not locked by the external player.
                if (castMode != audioMode) {
                    audioMode = castMode;
                    if (!audioModeLocked) {
                        ThreadUtils.post(
                                () -> {
                                    setAudioModeInternal(castMode);
                                });
                    }
                }
            }
            // Both overrides are reset before reading, so a message that omits a key also drops
            // any earlier override, including one loaded from preferences. If the JSON itself
            // cannot be parsed, the exception is thrown before this reset and the previous values
            // stay.
            videoHwEncoder = "";
            videoHwDecoder = "";
            if (json.has("VideoHwEncoder")) {
                videoHwEncoder = json.getString("VideoHwEncoder");
            }
            if (json.has("VideoHwDecoder")) {
                videoHwDecoder = json.getString("VideoHwDecoder");
            }
        } catch (JSONException jsone) {
            PLogger.critical(LOG_TAG, "PanoMeeting.onUpdateEngineSettings, e=" + jsone.toString());
        }

        // Runs even after a parse error, rebuilding the config from whatever values are current.
        if (fromLastJoin) {
            PLogger.debug(LOG_TAG, "PanoMeeting.onUpdateEngineSettings, updateAndroidConfig");
            updateAndroidConfig(engineHandle, createAndroidConfig());
        }
    }

    /**
     * Builds the native Android config from the current audio profile, AEC type, context and
     * effective hardware acceleration. It adds encoder and decoder factories only for the
     * directions that computeHwAcceleration enables.
     */
    private RtcAndroidConfig createAndroidConfig() {
        RtcAndroidConfig config = new RtcAndroidConfig();
        config.setAudioProfile(audioProfile);
        config.setAecType(aecType.getValue());
        config.setContext(AppContextHolder.context);
        // The shared EGL context is used only with the external processor; otherwise null is
        // passed to the codec factories.
        final n0_2.a_2 eglContext =
                useExternalProcessor
                        ? EglContextProvider.get()
                        : null;
        config.setEglContext(eglContext);
        Constants.VideoHwAccelerationType accel = computeHwAcceleration();
        // Both is the only value that enables both factories. For example, EncodeOnly installs
        // just the encoder factory and None installs neither.
        final boolean enableEncode =
                accel == Constants.VideoHwAccelerationType.EncodeOnly
                        || accel == Constants.VideoHwAccelerationType.Both;
        final boolean enableDecode =
                accel == Constants.VideoHwAccelerationType.DecodeOnly
                        || accel == Constants.VideoHwAccelerationType.Both;
        if (enableEncode) {
            // The encoder factory's high-profile flag is read from the config object being built.
            config.setEncoderFactory(new k0_2(eglContext, false, config.isHighProfileEnabled()));
        }
        if (enableDecode) {
            config.setDecoderFactory(new j0_2(eglContext));
        }
        config.setHwAcceleration(accel.getValue());
        config.setDeviceInfo(DeviceUtils.getDeviceInfo(AppContextHolder.context));

        return config;
    }

    /**
     * Combines the requested acceleration, the "false" overrides and device support into one
     * value. Both with nothing disabled and both codecs supported gives Both. Both with encoder
     * override "false" and decoder supported gives DecodeOnly. EncodeOnly with encoder support
     * gives EncodeOnly. Any case where neither direction survives gives None.
     */
    private Constants.VideoHwAccelerationType computeHwAcceleration() {
        Constants.VideoHwAccelerationType canHwEncodeResult =
                hwAcceleration == Constants.VideoHwAccelerationType.EncodeOnly
                                || hwAcceleration
                                        == Constants.VideoHwAccelerationType.Both
                        ? Constants.VideoHwAccelerationType.EncodeOnly
                        : Constants.VideoHwAccelerationType.None;
        Constants.VideoHwAccelerationType canHwDecodeResult =
                hwAcceleration == Constants.VideoHwAccelerationType.DecodeOnly
                                || hwAcceleration
                                        == Constants.VideoHwAccelerationType.Both
                        ? Constants.VideoHwAccelerationType.DecodeOnly
                        : Constants.VideoHwAccelerationType.None;

        // settings pushed by the server can switch the hardware codecs off
        if (videoHwEncoder != null && videoHwEncoder.equals("false")) {
            canHwEncodeResult = Constants.VideoHwAccelerationType.None;
        }
        if (videoHwDecoder != null && videoHwDecoder.equals("false")) {
            canHwDecodeResult = Constants.VideoHwAccelerationType.None;
        }

        // A direction counts only if it survived the override and HardwareCodecSupport reports the
        // device can do it.
        final boolean canHwEncode =
                canHwEncodeResult == Constants.VideoHwAccelerationType.EncodeOnly
                        && HardwareCodecSupport.isEncoderSupported();
        final boolean canHwDecode =
                canHwDecodeResult == Constants.VideoHwAccelerationType.DecodeOnly
                        && HardwareCodecSupport.isDecoderSupported();

        // Only one variable is returned. When encode survives alone it already holds EncodeOnly,
        // so only the other cases need reassigning.
        if (canHwEncode && canHwDecode) {
            canHwEncodeResult = Constants.VideoHwAccelerationType.Both;
        } else {
            if (!canHwEncode) {
                if (canHwDecode) {
                    canHwEncodeResult = Constants.VideoHwAccelerationType.DecodeOnly;
                } else {
                    canHwEncodeResult = Constants.VideoHwAccelerationType.None;
                }
            }
        }

        return canHwEncodeResult;
    }

    /**
     * The remote user media callbacks from here on pass the user id, or id list, unchanged to the
     * listener when one is set.
     */
    @Override
    public void onUserScreenUnmute(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserScreenUnmute(remoteUserId);
        }
    }

    @Override
    public void onFirstAudioDataReceived(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onFirstAudioDataReceived(remoteUserId);
        }
    }

    @Override
    public void onUserAudioUnmute(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserAudioUnmute(remoteUserId);
        }
    }

    @Override
    public void onUserVideoMute(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserVideoMute(remoteUserId);
        }
    }

    @Override
    public void onFirstVideoFrameRendered(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onFirstVideoFrameRendered(remoteUserId);
        }
    }

    @Override
    public void onFirstScreenFrameRendered(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onFirstScreenFrameRendered(remoteUserId);
        }
    }

    @Override
    public void onUserScreenStop(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserScreenStop(remoteUserId);
        }
    }

    @Override
    public void onFirstVideoDataReceived(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onFirstVideoDataReceived(remoteUserId);
        }
    }

    @Override
    public void onFirstScreenDataReceived(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onFirstScreenDataReceived(remoteUserId);
        }
    }

    @Override
    public void onUserAudioStop(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserAudioStop(remoteUserId);
        }
    }

    @Override
    public void onUserVideoStop(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserVideoStop(remoteUserId);
        }
    }

    @Override
    public void onUserScreenStart(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserScreenStart(remoteUserId);
        }
    }

    @Override
    public void onUserAudioMute(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserAudioMute(remoteUserId);
        }
    }

    @Override
    public void onUserVideoUnmute(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserVideoUnmute(remoteUserId);
        }
    }

    @Override
    public void onUserScreenMute(long remoteUserId) {
        if (null != engineListener) {
            engineListener.onUserScreenMute(remoteUserId);
        }
    }

    @Override
    public void onUserJoinIndication(long remoteUserId, String data) {
        if (null != engineListener) {
            engineListener.onUserJoinIndication(remoteUserId, data);
        }
    }

    @Override
    public void onUserMessage(long remoteUserId, byte[] data) {
        if (null != engineListener) {
            engineListener.onUserMessage(remoteUserId, data);
        }
    }

    @Override
    public void onActiveSpeakerListUpdated(long[] remoteUserIds) {
        if (null != engineListener) {
            engineListener.onActiveSpeakerListUpdated(remoteUserIds);
        }
    }

    /**
     * The id received is forwarded as onUserAudioStart.
     */
    @Override
    public void onUserAudioStart(long channelId) {
        if (null != engineListener) {
            engineListener.onUserAudioStart(channelId);
        }
    }

    /**
     * The remaining seconds are logged and forwarded unchanged.
     */
    @Override
    public void onChannelCountDown(long second) {
        PLogger.info(LOG_TAG, "RtcEngine.onChannelCountDown: remain=" + second);
        if (null != engineListener) {
            engineListener.onChannelCountDown(second);
        }
    }

    /**
     * Forwarded as a video subscribe result; unmatched state values become Success.
     */
    @Override
    public void onRemoteVideoState(long remoteUserId, int remoteVideoState) {
        if (null != engineListener) {
            engineListener.onUserVideoSubscribe(remoteUserId, mediaSubscribeResultFromValue(remoteVideoState));
        }
    }

    /**
     * Forwarded as a video device state change, with unknown types becoming Unknown and unknown
     * states Removed.
     */
    @Override
    public void onRemoteVideoStats(String deviceId, int deviceType, int deviceState) {
        if (null != engineListener) {
            engineListener.onVideoDeviceStateChanged(
                    deviceId,
                    videoDeviceTypeFromValue(deviceType),
                    videoDeviceStateFromValue(deviceState));
        }
    }

    /**
     * Native entry points. Most take the engine handle from createRtcEngine and return an int
     * status that the callers wrap with QResult.valueOf.
     */
    private native int sendFeedback(
            long engineHandle,
            int category,
            String title,
            String type,
            String descr,
            String contact,
            boolean includingLog);

    private native int sendAudioControlMessage(long engineHandle, byte[] data);

    private native int stopScreen(long engineHandle);

    private native int startScreen(long engineHandle);

    private native int stopAudioDump(long engineHandle);

    private native int startAudioDump(long engineHandle, String path, long userId);

    private native int snapshotVideo(
            long engineHandle, String path, long userId, int profileType, boolean highLevel);

    private native int getDevicePosition(long engineHandle);

    private native String getCameraDeviceId(long engineHandle, boolean isFront);

    /**
     * The registry passed in is MediaProcessorRegistry, received here as an RtcJsonStatsObserver;
     * null detaches it during release.
     */
    private native int setMediaStatsObserver(long engineHandle, RtcJsonStatsObserver observer);

    private native int setBoolOption(long engineHandle, int optionType, boolean optionValue);

    private native int setIntOption(long engineHandle, int optionType, int optionValue);

    private native int queryDeviceRating(long engineHandle);

    private native int setMediaProcessor(
            long engineHandle, int type, RtcAudioExProcessor processor);

    private native int setAudioReverb(long nativeHandle, int audioReverb);

    private native int setAudioEqualization(long nativeHandle, int audioEqualization);

    private native int muteVideo(long nativeHandle);

    private native int unsubscribeVideo(long nativeHandle, long remoteUserId);

    private native int unsubscribeScreen(long nativeHandle, long remoteUserId);

    private native int unmuteVideo(long nativeHandle);

    private native int unmuteAudio(long nativeHandle);

    private native int subscribeScreen(long nativeHandle, long uid, VideoSink videoRenderer);

    private native int switchWhiteboard(long nativeHandle, String channelId);

    private native int subscribeVideo(
            long nativeHandle, long uid, ProxyVideoRender videoRenderer, int streamId);

    private native int stopVideo(long engineHandle);

    private native int switchCamera(long engineHandle);

    private native int stopPreview(long engineHandle);

    private native int stopAudio(long engineHandle);

    private native int subscribeAudio(long nativeHandle, long userId);

    private native int startVideo(
            long engineHandle, ProxyVideoRender render, int streamId, boolean mirror);

    private native int startPreview(
            long engineHandle, VideoSink renderer, int streamId, boolean mirror);

    private native int startAudio(long engineHandle);

    private native void notifyNetworkChanged(long engineHandle, int netType);

    private native int muteAudio(long nativeHandle);

    private native int leaveChannel(long engineHandle);

    private native int joinChannel(
            long engineHandle, String channelId, long uId, RtcChannelConfigImpl channelConfig);

    /**
     * Returns the handle that every instance native method below expects.
     */
    private native long createRtcEngine(Context context, RtcAndroidConfig wrapper);

    private native int initRtcEngine(
            long engineHandle, RtcEngineConfigImpl config, RtcEngineCallbackImpl callback);

    private native void destroyRtcEngine(long nativeHandle);

    private native int setParameters(long engineHandle, String parameters);

    private native int setAudioIndication(long nativeHandle, RtcAudioIndication callback, int interval);

    private native int setVideoFrameRate(long nativeHandle, int rate);

    private native int updateAndroidConfig(long nativeHandle, RtcAndroidConfig wrapper);

    private native int setAudioProfile(long engineHandle, int profileType, int mixMode, int bitrateType);

    private native String nativeGetSdkVersion();

    /**
     * The static natives need no engine handle, so the constructor can call them before or after
     * the engine exists.
     */
    private static native boolean nativeWhiteboardSupported();

    private static native void updateNetworkType(int type);

    private static native void setAndroidInfo(String osver, String model, String manufacturer, String board);

    /**
     * Loads the native library once per process when it succeeds. After a failure the flag stays
     * false, so a later call tries the load again.
     */
    public static boolean ensureNativeLibraryLoaded() {
        if (!libraryLoaded) {
            libraryLoaded = loadNativeLibrary();
        }
        return libraryLoaded;
    }

    /**
     * System.loadLibrary("panortc") resolves the platform library file for that name. A missing or
     * unloadable library is logged and reported as false instead of being thrown.
     */
    private static boolean loadNativeLibrary() {
        boolean loaded = true;
        try {
            System.loadLibrary("panortc");
        } catch (UnsatisfiedLinkError e) {
            Log.e(LOG_TAG, "Failed to load native library: panortc, e=" + e);
            e.printStackTrace();
            loaded = false;
        }
        return loaded;
    }

    /**
     * Unmatched leave reasons become Normal.
     */
    static Constants.UserLeaveReason userLeaveReasonFromValue(int reason) {
        Constants.UserLeaveReason result = Constants.UserLeaveReason.Normal;
        for (Constants.UserLeaveReason t : Constants.UserLeaveReason.values()) {
            if (t.getValue() == reason) {
                result = t;
                break;
            }
        }
        return result;
    }

    /**
     * Unmatched audio device states become Inactive.
     */
    private Constants.AudioDeviceState audioDeviceStateFromValue(int state) {
        Constants.AudioDeviceState result = Constants.AudioDeviceState.Inactive;
        for (Constants.AudioDeviceState t : Constants.AudioDeviceState.values()) {
            if (t.getValue() == state) {
                result = t;
                break;
            }
        }
        return result;
    }

    /**
     * Unmatched audio device types become Unknown.
     */
    private Constants.AudioDeviceType audioDeviceTypeFromValue(int type) {
        Constants.AudioDeviceType result = Constants.AudioDeviceType.Unknown;
        for (Constants.AudioDeviceType t : Constants.AudioDeviceType.values()) {
            if (t.getValue() == type) {
                result = t;
                break;
            }
        }
        return result;
    }

    /**
     * Unmatched video device types become Unknown.
     */
    private Constants.VideoDeviceType videoDeviceTypeFromValue(int type) {
        Constants.VideoDeviceType result = Constants.VideoDeviceType.Unknown;
        for (Constants.VideoDeviceType t : Constants.VideoDeviceType.values()) {
            if (t.getValue() == type) {
                result = t;
                break;
            }
        }
        return result;
    }

    /**
     * Unmatched video device states become Removed.
     */
    private Constants.VideoDeviceState videoDeviceStateFromValue(int state) {
        Constants.VideoDeviceState result = Constants.VideoDeviceState.Removed;
        for (Constants.VideoDeviceState t : Constants.VideoDeviceState.values()) {
            if (t.getValue() == state) {
                result = t;
                break;
            }
        }
        return result;
    }

    /**
     * Unmatched profile values become HD720P.
     */
    static Constants.VideoProfileType videoProfileTypeFromValue(int valueType) {
        Constants.VideoProfileType profileType = Constants.VideoProfileType.HD720P;
        for (Constants.VideoProfileType t : Constants.VideoProfileType.values()) {
            if (t.getValue() == valueType) {
                profileType = t;
                break;
            }
        }
        return profileType;
    }

    /**
     * Software and Off have their own native constants; Default and any other value map to
     * kAudioAecDefault.
     */
    RtcEngineConfigImpl.RTCAudioAecType toRtcAecType(Constants.AudioAecType aecType) {
        switch (aecType) {
            case Software:
                return RtcEngineConfigImpl.RTCAudioAecType.kAudioAecSoftware;
            case Off:
                return RtcEngineConfigImpl.RTCAudioAecType.kAudioAecOff;
            default:
                return RtcEngineConfigImpl.RTCAudioAecType.kAudioAecDefault;
        }
    }

    /**
     * Reads the "panortc-settings" preferences. When a key is absent, audioMode defaults to 3 and
     * both codec overrides to empty strings, which leave hardware acceleration as requested.
     */
    private void loadSettings() {
        final Context context = AppContextHolder.context;
        final SharedPreferences preferences =
                context.getSharedPreferences("panortc-settings", Context.MODE_PRIVATE);

        audioMode = preferences.getInt("AudioMode", 3);
        videoHwEncoder = preferences.getString("VideoHwEncoder", "");
        videoHwDecoder = preferences.getString("VideoHwDecoder", "");
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts with priority 100; the receiver reports changes
     * to this engine's onNetworkChanged.
     */
    private void registerNetworkReceiver(Context context) {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.setPriority(100);
        networkChangeReceiver = new NetworkChangeReceiver(context);
        networkChangeReceiver.setListener(this);
        context.registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * Joins natively. On OK it starts the audio device and makes sure stream 0 exists for the
     * local camera. On an immediate error it runs the same cleanup and listener notification as a
     * failed asynchronous confirmation.
     */
    private Constants.QResult joinChannelInternal(String channelId, long uId) {
        int err = joinChannel(engineHandle, channelId, uId, channelConfig);
        Constants.QResult result = Constants.QResult.valueOf(err);
        if (result == Constants.QResult.OK) {
            if (audioDeviceMgr != null) {
                // The lock is recomputed on every successful join, so enabling or disabling the
                // external player between joins changes whether server audio modes apply.
                audioModeLocked = externalAudioPlayer.isEnabled();
                // With the external player enabled the device starts with mode -1, for example,
                // instead of the stored audioMode such as 3.
                final int castMode = audioModeLocked ? -1 : audioMode;
                audioDeviceMgr.startAudioDevice(0, castMode);
            }
            // Stream 0 is registered once with id 0, so later getCameraId(0), setStreamMuted(0)
            // and getStreamInfo(0) calls find an entry.
            if (null == videoStreamMgr.getStreamInfo(0)) {
                RtcVideoStreamMgrImpl.StreamInfo info = new RtcVideoStreamMgrImpl.StreamInfo();
                info.streamId = 0;
                videoStreamMgr.addStreamInfo(0, info);
            }
        } else {
            // Passing the raw error code lets onRecordingState take its failure branch: native
            // leave, stopping the audio device and notifying the listener.
            onRecordingState(err);
        }
        return result;
    }

    /**
     * Releases only a lock that is currently held, so repeated leave, leave indication and release
     * calls do not release it twice; release errors are logged.
     */
    private void releaseWifiLock() {
        if (wifiLock.isHeld()) {
            try {
                wifiLock.release();
            } catch (Exception e) {
                PLogger.error(LOG_TAG, "releaseWifiLock error: " + e.getMessage());
            }
        }
    }
}
