/*
 * Declares the engine event callbacks an implementation must handle, covering channel join and
 * leave, publish and subscribe, frames, audio and video state, connection, recording and token
 * events. Every method returns void and takes raw types: users are identified by long ids, and
 * states, errors and results arrive as plain ints. An implementation has to convert these values
 * itself, as RtcMessageServiceImpl does with QResult.valueOf for its own callback interface.
 */
package com.welvavia.rtc.impl;

public interface RtcEngineCallbackImpl {
    void onChannelJoined(String channel, int result, int elapsed);
    void onUserOffline(long userId);
    void onLocalPublished(String id, int error);
    void onRemoteStreamAdded(long userId);
    void onRemoteMuted(long userId);
    void onPublishStarted(long userId);
    void onPublishStopped(long userId);
    void onSubscribeStarted(long userId);
    void onSubscribeStopped(long userId);
    void onConnectionLost();
    void onKicked(long userId);
    void onEngineStarted();
    void onEngineStopped();
    void onStreamRemoved(long userId);
    void onMediaMessage(long userId, byte[] data);
    void onWarning(int warn);
    void onError(int error);
    void onErrorMessage(String msg);
    void onWarningMessage(String msg);
    void onChannelMessage(String msg, boolean last);
    void onChannelLeft(String channel, int result, int elapsed);
    void onFirstLocalFrame(long userId, int width, int height);
    void onFirstRemoteFrame(long userId);
    void onVideoStopped(long userId);
    void onCameraReady(long userId);
    void onVideoFrozen(long userId);
    void onAudioFrozen(long userId);
    void onAudioStateChanged(int state);
    void onStreamMessage(long uid, String msg);
    void onRemoteAudioState(long userId, int state);
    void onLocalVideoStats(long userId, int status);
    void onRemoteVideoStats(long userId, int status);
    void onRemoteAudioStats(long userId, int status);
    void onVideoMuted(long userId);
    void onConnectionState(int state);
    void onUserLeft(long userId);
    void onUserJoined(long userId);
    void onDataReceived(long id, byte[] data);
    void onRemoteVideoSize(long userId, int size);
    void onRecordingState(int state);
    /**
     * Several speaking users are reported in one call as an array of ids.
     */
    void onUsersSpeaking(long[] ids);
    /**
     * Carries an audio track id alongside the user id, so speaking changes can be told apart per
     * track.
     */
    void onSpeakingChanged(boolean speaking, long userId, String audioTrackId);
    void onAudioRouteChanged(int route);
    void onRemoteVideoState(long userId, int state);
    void onTokenExpired();
    void onRemoteVideoFirstFrame(long userId, int state);
}
