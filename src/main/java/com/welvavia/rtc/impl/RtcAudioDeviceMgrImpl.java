/*
 * Bridges the AudioDeviceMgr interface to two back ends. Level, volume, mute and device-test calls
 * go to native methods keyed by the engine handle given at construction. Speakerphone, route,
 * playout-device and monitor calls go to the AudioDeviceManager singleton obtained from the
 * application context. Native int results are turned into Constants.QResult through
 * QResult.valueOf, while the AudioDeviceManager setters return QResult.OK unconditionally. The
 * handle is set once and never changed, so an instance stays tied to one native engine.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.AudioDeviceMgr;
import com.welvavia.rtc.api.Constants;
import app.AppContextHolder;

import java.util.Set;

import video.pano.rtc.audio.AudioDeviceManager;

public class RtcAudioDeviceMgrImpl implements AudioDeviceMgr {
    /**
     * Native engine pointer passed as the first argument of every native call here; it is assigned
     * only in the constructor.
     */
    private final long handle;
    private final AudioDeviceManager audioDeviceManager;

    RtcAudioDeviceMgrImpl(long handle) {
        this.handle = handle;
        // The singleton is looked up once per instance, using whatever AppContextHolder.context
        // holds when the constructor runs.
        audioDeviceManager = AudioDeviceManager.getInstance(AppContextHolder.context);
    }

    private native int getRecordingLevel(long handle);
    private native int getPlayoutLevel(long handle);
    private native int getRecordDeviceVolume(long handle);
    private native int getPlayoutDeviceVolume(long handle);
    private native int setRecordDeviceVolume(long handle, int index);
    private native int setPlayoutDeviceVolume(long handle, int index);

    private native int setMicrophoneMuteStatus(long handle, boolean isMuted);

    private native int startAudioDeviceTest(long handle, String str1, String str2);
    private native int stopAudioDeviceTest(long handle);

    @Override
    public int queryRecordingLevel() {
        return getRecordingLevel(handle);
    }

    @Override
    public int queryPlayoutLevel() {
        return getPlayoutLevel(handle);
    }

    @Override
    public int queryPlayoutDeviceVolume() {
        return getPlayoutDeviceVolume(handle);
    }

    @Override
    public int queryRecordDeviceVolume() {
        return getRecordDeviceVolume(handle);
    }

    @Override
    public Constants.QResult setSpeakerphoneEnabled(boolean enabled) {
        audioDeviceManager.setSpeakerphoneOn(enabled);
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult setPlayoutVolume(int volume) {
        return Constants.QResult.valueOf(
                setPlayoutDeviceVolume(handle, volume));
    }

    @Override
    public Constants.QResult setAudioRoutePreference(boolean enable) {
        // true passes 0 and false passes 2, the same codes setAudioRoute sends for Speakerphone
        // and Earpiece.
        audioDeviceManager.setRoutePreference(enable ? 0 : 2);
        return Constants.QResult.OK;
    }

    @Override
    public Constants.QResult setAudioRoute(Constants.AudioDevice preferredRoute) {
        // Stays -1 for any AudioDevice constant not listed below, and that -1 is then passed to
        // the manager; a null argument throws NullPointerException at the switch.
        int route = -1;
        switch (preferredRoute) {
            case Bluetooth:
                route = 3;
                break;
            case Earpiece:
                route = 2;
                break;
            case Speakerphone:
                route = 0;
                break;
            case WiredHeadset:
                route = 1;
                break;
        }

        audioDeviceManager.setAudioRoute(route);
        return Constants.QResult.OK;
    }

    @Override
    public boolean isSpeakerphoneOn() {
        // Reads the manager's current route instead of a value cached here, and treats code 0 as
        // speakerphone on, which is the code setAudioRoute sends for Speakerphone.
        return audioDeviceManager.getAudioRoute() == 0;
    }

    @Override
    public Constants.QResult setMicrophoneMuted(boolean isMuted) {
        return Constants.QResult.valueOf(
                setMicrophoneMuteStatus(handle, isMuted));
    }

    @Override
    public Constants.QResult setRecordVolume(int volume) {
        return Constants.QResult.valueOf(
                setRecordDeviceVolume(handle, volume));
    }

    public Constants.QResult runAudioDeviceTest(String str1, String str2) {
        return Constants.QResult.valueOf(
                startAudioDeviceTest(handle, str1, str2));
    }

    public Constants.QResult stopDeviceTest() {
        return Constants.QResult.valueOf(stopAudioDeviceTest(handle));
    }

    void stopAudioDeviceMonitor() {
        audioDeviceManager.stopMonitor();
    }

    void stopAudioDeviceRouteWatch() {
        audioDeviceManager.stopMonitor();
    }

    void startDeviceVolumeMonitor(int interval, int volumeThreshold) {
        // Starts the manager's volume monitor with the given interval and threshold and false as
        // the third argument; both listener methods have empty bodies, so route and volume changes
        // reported through this listener have no effect here.
        audioDeviceManager.startVolumeMonitor(interval, volumeThreshold, false, new AudioDeviceManager.Listener() {
            @Override
            public void onAudioDevicesChanged(int newRoute, Set availRoutes) {

            }

            @Override
            public void onAudioVolumeChanged(int vol) {

            }
        });
    }

    public void setPlayoutDevice(int index) {
        audioDeviceManager.setPlayoutDevice(index);
    }
}
