/*
 * Collects engine start-up settings in one mutable object: callers fill it through public setters,
 * and all getters except getExtraInfo carry @Keep and @KeepMembers. Audio settings are stored as
 * ints rather than enums, with defaults taken from the nested enums' getValue. The setters
 * therefore accept any int, and nothing ties a stored value back to an enum constant. The public
 * int constants and nested enums supply named codes, but the field defaults use enum values or
 * literals rather than those constants, apart from mode.
 */
package com.welvavia.rtc.impl;

import annotations.Keep;
import annotations.KeepMembers;

import video.pano.GlHelper;
import video.pano.VideoDecoderFactory;
import video.pano.VideoEncoderFactory;

public class RtcEngineConfigImpl {
    /**
     * Has no initializer, so appId and the other String fields below start as null until set,
     * unlike RtcChannelConfigImpl, whose strings start empty.
     */
    private String appId;
    private int threadCount = 0;
    /**
     * Starts at DEFAULT_MODE, which is 0; setMode stores any int, MODE_RECORD (7) and
     * MODE_PLAYBACK (6) included.
     */
    private int mode = DEFAULT_MODE;
    private VideoEncoderFactory videoEncoderFactory;
    private VideoDecoderFactory videoDecoderFactory;
    private GlHelper.Observer observer;
    /**
     * These defaults trace to 0 for audio layer, 1 for AEC, 1 for AGC, 1 for NS type and 0 for NS
     * level, each read from the matching enum's getValue when the object is constructed.
     */
    private int audioLayer = RTCAudioLayer.kPlatformDefaultAudio.getValue();
    private int aecType = RTCAudioAecType.kAudioAecDefault.getValue();
    private int agcType = RTCAudioAgcType.kAudioAgcDefault.getValue();
    private int nsType = RTCAudioNsType.kAudioNsDefault.getValue();
    private int nsLevel = RTCAudioNsLevel.kAudioNsLvlDefault.getValue();
    /**
     * Left at Java's default of false, whereas RtcChannelConfigImpl defaults autoSubscribe to
     * true.
     */
    private boolean autoSubscribe;
    /**
     * Default is 7; setFrameRate stores any value without comparing it to MAX_FRAME_RATE (9).
     */
    private int frameRate = 7;
    private int threadPriority = 0;
    /**
     * The literal 3 equals MAX_CHANNELS but is not read from it, so changing the constant leaves
     * this default unchanged.
     */
    private int maxChannels = 3;
    /**
     * Defaults to RTCLogLevel.INFO, whose value is 3.
     */
    private int logLevel = RTCLogLevel.INFO.getValue();
    private String extraInfo;
    private String userAgent;
    private String region;
    private String sdkVersion;
    private String deviceModel;
    private String osVersion;
    private String logPath;

    /**
     * Stores the raw int with no range check; for example, passing
     * RTCAudioLayer.kAndroidAAudioAudio.getValue() stores 4.
     */
    public void setAudioLayer(int i) {
        audioLayer =i;
    }

    public void setMaxChannels(int maxChannels){
        this.maxChannels = maxChannels;
    }

    public void setNsLevel(int nsLevel){
        this.nsLevel = nsLevel;
    }

    public void setNsType(int nsType){
        this.nsType = nsType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public void setVideoDecoderFactory(VideoDecoderFactory factory) {
        this.videoDecoderFactory = factory;
    }

    public void setObserver(GlHelper.Observer observer) {
        this.observer = observer;
    }

    public void setAutoSubscribe(boolean autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }

    public void setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
        this.videoEncoderFactory = videoEncoderFactory;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    /**
     * A count of 0, the default, is stored like any other value; this class gives it no special
     * meaning.
     */
    public void setThreadCount(int count) {
        threadCount = count;
    }

    @Keep
    @KeepMembers
    public String getAppId() {
        return appId;
    }

    @Keep
    @KeepMembers
    public int getAecType() {
        return aecType;
    }

    @Keep
    @KeepMembers
    public int getAgcType() {
        return agcType;
    }

    @Keep
    @KeepMembers
    public int getAudioLayer() { return audioLayer; }

    @Keep
    @KeepMembers
    public int getMaxChannels() {
        return maxChannels;
    }

    @Keep
    @KeepMembers
    public int getNsLevel() {
        return nsLevel;
    }

    @Keep
    @KeepMembers
    public int getNsType() {
        return nsType;
    }

    @Keep
    @KeepMembers
    public int getMode() {
        return mode;
    }

    @Keep
    @KeepMembers
    public int getFrameRate() {
        return frameRate;
    }

    @Keep
    @KeepMembers
    public int getThreadPriority() {
        return threadPriority;
    }

    @Keep
    @KeepMembers
    public VideoDecoderFactory getVideoDecoderFactory() {
        return this.videoDecoderFactory;
    }

    @Keep
    @KeepMembers
    public GlHelper.Observer getObserver() {
        return this.observer;
    }

    @Keep
    @KeepMembers
    public VideoEncoderFactory getVideoEncoderFactory() {
        return this.videoEncoderFactory;
    }

    @Keep
    @KeepMembers
    public int getLogLevel() { return this.logLevel; }

    public String getExtraInfo() { return extraInfo; }

    @Keep
    @KeepMembers
    public String getUserAgent() { return userAgent; }

    @Keep
    @KeepMembers
    public String getRegion() { return region; }

    @Keep
    @KeepMembers
    public String getSdkVersion() { return sdkVersion; }

    @Keep
    @KeepMembers
    public String getDeviceModel() { return deviceModel; }

    @Keep
    @KeepMembers
    public String getOsVersion() { return osVersion; }

    @Keep
    @KeepMembers
    public String getLogPath() { return logPath; }

    @Keep
    @KeepMembers
    public int getThreadCount() { return threadCount; }

    @Keep
    @KeepMembers
    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public void setAecType(int aecType) {
        this.aecType = aecType;
    }

    public void setAgcType(int agcType) {
        this.agcType = agcType;
    }

    /**
     * Named int codes kept alongside the enums; only DEFAULT_MODE is read within this class, by
     * the mode field's initializer.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int MODE_RECORD = 7;
    public static final int NS_LEVEL_DEFAULT = 0;
    public static final int NS_TYPE_DEFAULT = 1;
    public static final int MAX_FRAME_RATE = 9;
    /**
     * Value 4 matches RTCLogLevel.VERBOS, not RTCLogLevel.INFO, which is 3.
     */
    public static final int LOG_LEVEL_INFO_ALT = 4;
    public static final int CHANNEL_STEREO = 2;
    public static final int NO_VALUE = -1;
    public static final int DEFAULT_PROFILE = 3;
    public static final int SAMPLE_RATE_SPEC = 8;
    public static final int MAX_CHANNELS = 3;
    public static final int THREAD_PRIORITY_LOW = 3;
    public static final int THREAD_PRIORITY_HIGH = 5;
    public static final int BUFFER_MAX = 8;
    /**
     * AUDIO_LAYER_OPENSL equals kAndroidOpenSLAudio's value 1, and AUDIO_LAYER_AAUDIO_INPUT_JAVA
     * equals kAndroidJavaInputAndAAudioOutputAudio's value 5, so either can be passed to
     * setAudioLayer.
     */
    public static final int AUDIO_LAYER_OPENSL = 1;
    public static final int AUDIO_LAYER_AAUDIO_INPUT_JAVA = 5;
    /**
     * These route codes match what RtcAudioDeviceMgrImpl.setAudioRoute sends for Speakerphone,
     * WiredHeadset and Earpiece.
     */
    public static final int ROUTE_SPEAKERPHONE = 0;
    public static final int ROUTE_WIRED = 1;
    public static final int ROUTE_EARPIECE = 2;
    public static final int PROFILE_ALT = 4;
    public static final int MODE_PLAYBACK = 6;

    /**
     * Each constant carries an explicit int code read through getValue. Here and in the enums
     * below, the codes run from 0 in declaration order, but because they are stored rather than
     * taken from ordinal(), reordering the constants would not change them.
     */
    public enum RTCAudioLayer {
        kPlatformDefaultAudio(0),
        kAndroidOpenSLAudio(1),
        kAndroidJavaAudio(2),
        kAndroidJavaInputAndOpenSLESOutputAudio(3),
        kAndroidAAudioAudio(4),
        kAndroidJavaInputAndAAudioOutputAudio(5);
        private final int value;
        RTCAudioLayer(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Type of AEC used.
    public enum RTCAudioAecType {
        /**
         * kAudioAecDefault (1) supplies the aecType default.
         */
        kAudioAecOff(0),
        kAudioAecDefault(1),
        kAudioAecSoftware(2),
        kAudioAecBuiltIn(3);
        private final int value;
        RTCAudioAecType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Type of software AEC.
    public enum RTCAudioSoftwareAecType {
        /**
         * Value order differs from name order at the end: kAudioSoftwareAEC3 is 2 and
         * kAudioSoftwareAEC is 3.
         */
        kAudioSoftwareAecOff(0),
        kAudioSoftwareAecDefault(1),
        kAudioSoftwareAEC3(2),
        kAudioSoftwareAEC(3),
        kAudioSoftwareAECM(4);

        private final int value;

        RTCAudioSoftwareAecType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    // Type of AGC used.
    public enum RTCAudioAgcType {
        /**
         * kAudioAgcDefault (1) supplies the agcType default.
         */
        kAudioAgcOff(0),
        kAudioAgcDefault(1),
        kAudioAgcSoft(2),
        kAudioAgcBuiltIn(3),
        kAudioAgcSoftWithBuiltIn(4);
        private final int value;

        RTCAudioAgcType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Type of NS used.
    public enum RTCAudioNsType {
        /**
         * kAudioNsDefault (1) supplies the nsType default and equals NS_TYPE_DEFAULT.
         */
        kAudioNsOff(0),
        kAudioNsDefault(1),
        kAudioNsSoft(2),
        kAudioNsBuiltIn(3),
        kAudioNsSoftWithBuiltIn(4);
        private final int value;

        RTCAudioNsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Type of ns Level.
    public enum RTCAudioNsLevel {
        /**
         * kAudioNsLvlDefault (0) supplies the nsLevel default and equals NS_LEVEL_DEFAULT.
         */
        kAudioNsLvlDefault(0),
        kAudioNsLvlLow(1),
        kAudioNsLvlMid(2),
        kAudioNsLvlHigh(3),
        kAudioNsLvlVeryHigh(4);
        private final int value;
        RTCAudioNsLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes rise from FATAL (0) to DEBUG (5) in declaration order; logLevel stores the chosen code
     * as an int.
     */
    public enum RTCLogLevel {
        FATAL(0),
        ERROR(1),
        WARNING(2),
        INFO(3),
        VERBOS(4),
        DEBUG(5);

        private final int value;
        RTCLogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
