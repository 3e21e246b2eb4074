/*
 * Exposes audio mixing as taskId-keyed operations. Each one passes the engine handle and the
 * caller's taskId straight to a native method and converts the int result with QResult.valueOf,
 * except the timestamp and duration queries, which return the native long as is. No task state is
 * held in Java, so nothing here checks that a task was created before it is started, stopped or
 * destroyed. Mixing state events come in through onAudioMixingState and are relayed to the single
 * observer stored by setObserver.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.AudioMixingMgr;
import com.welvavia.rtc.api.Constants;
import com.welvavia.rtc.api.RtcAudioMixingConfig;

public class RtcAudioMixingMgrImpl
        implements AudioMixingMgr, RtcAudioMixingCallbackImpl {
    private final long handle;
    /**
     * Single listener slot: a later setObserver replaces it, and setting null stops forwarding
     * without any error.
     */
    private AudioMixingMgr.RtcAudioMixingObserver observer;

    RtcAudioMixingMgrImpl(long handle) {
        this.handle = handle;
    }

    private native int createAudioMixingTask(long handle, long taskId, String url);
    private native int startAudioMixingTask(long handle, long taskId, RtcAudioMixingConfigImpl config);
    private native int destroyAudioMixingTask(long handle, long taskId);
    private native int updateAudioMixingTask(long handle, long taskId, RtcAudioMixingConfigImpl config);
    private native int stopAudioMixingTask(long handle, long taskId);
    private native long getCurrentAudioMixingTimestamp(long handle, long taskId);
    private native long getAudioMixingDuration(long handle, long taskId);
    private native int seekAudioMixing(long handle, long taskId, long position);
    private native int pauseAudioMixing(long handle, long taskId);
    private native int resumeAudioMixing(long handle, long taskId);

    @Override
    public Constants.QResult createMixingTask(long taskId, String path) {
        return Constants.QResult.valueOf(createAudioMixingTask(handle, taskId, path));
    }

    @Override
    public Constants.QResult startMixingTask(long taskId, RtcAudioMixingConfig config) {
        // Builds a new config object on each call by copying all six public fields from the
        // caller's RtcAudioMixingConfig, so later changes to the caller's object do not reach this
        // copy. A null config throws NullPointerException here, before any native call.
        RtcAudioMixingConfigImpl impl = new RtcAudioMixingConfigImpl();
        impl.setPublishEnabled(config.publishEnabled);
        impl.setVolume(config.volume);
        impl.setLocalPlayback(config.localPlayback);
        impl.setStartPosition(config.startPosition);
        impl.setCycles(config.cycles);
        impl.setEarReturnEnabled(config.enableEarReturn);
        return Constants.QResult.valueOf(startAudioMixingTask(handle, taskId, impl));
    }

    @Override
    public Constants.QResult destroyMixingTask(long taskId) {
        return Constants.QResult.valueOf(destroyAudioMixingTask(handle, taskId));
    }

    @Override
    public Constants.QResult updateMixingTask(long taskId, RtcAudioMixingConfig config) {
        // Same field-by-field copy as startMixingTask; when a field is added to the config, both
        // copy lists must be updated together.
        RtcAudioMixingConfigImpl impl = new RtcAudioMixingConfigImpl();
        impl.setPublishEnabled(config.publishEnabled);
        impl.setVolume(config.volume);
        impl.setLocalPlayback(config.localPlayback);
        impl.setStartPosition(config.startPosition);
        impl.setCycles(config.cycles);
        impl.setEarReturnEnabled(config.enableEarReturn);

        return Constants.QResult.valueOf(updateAudioMixingTask(handle, taskId, impl));
    }

    @Override
    public Constants.QResult stopMixingTask(long taskId) {
        return Constants.QResult.valueOf(stopAudioMixingTask(handle, taskId));
    }

    @Override
    public long getMixingTimestamp(long taskId) {
        return getCurrentAudioMixingTimestamp(handle, taskId);
    }

    @Override
    public long getMixingDuration(long taskId) {
        return getAudioMixingDuration(handle, taskId);
    }

    @Override
    public Constants.QResult seekMixing(long taskId, long position) {
        return Constants.QResult.valueOf(
                seekAudioMixing(handle, taskId, position));
    }

    @Override
    public Constants.QResult pauseMixing(long taskId) {
        return Constants.QResult.valueOf(
                pauseAudioMixing(handle, taskId));
    }

    @Override
    public Constants.QResult resumeMixing(long taskId) {
        return Constants.QResult.valueOf(
                resumeAudioMixing(handle, taskId));
    }

    @Override
    public Constants.QResult setObserver(AudioMixingMgr.RtcAudioMixingObserver observer) {
        // Only stores the reference: unlike RtcMessageServiceImpl.setObserver, nothing is
        // registered with native code, and the result is always OK.
        this.observer = observer;
        return Constants.QResult.OK;
    }

    @Override
    public void onAudioMixingState(long taskId, Constants.AudioMixingState state) {
        // Events that arrive while no observer is set are dropped, not queued.
        if (observer != null) {
            observer.onAudioMixingState(taskId, state);
        }
    }
}
