/*
 * Adapts MessageService onto native messaging calls keyed by an engine handle, converting each int
 * result with QResult.valueOf. The same object also serves as the native callback. setObserver
 * stores the observer and registers this instance with the native side, or passes null to
 * unregister. Each incoming callback is relayed only while an observer is set, with int codes
 * mapped to QResult and MessageServiceState.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.Constants;
import com.welvavia.rtc.api.MessageService;

import stream.StreamInfo;
import annotations.Keep;

public class RtcMessageServiceImpl implements MessageService, RtcMessageCallbackImpl {
    /**
     * Not final: setHandle replaces it, and every later call uses the new value, but a callback
     * registered by an earlier setObserver is not registered again.
     */
    private long handle;
    private MessageService.RtcMessageObserver observer;

    RtcMessageServiceImpl(long handle) {
        this.handle = handle;
    }

    void setHandle(long handle) {
        this.handle = handle;
    }

    private native int sendMessage(long handle, long userId, byte[] data);
    private native int broadcastMessage(long handle, byte[] data, boolean ordered);
    private native int publish(long handle, String channelId, byte[] data);
    private native int subscribe(long handle, String channelId);
    private native int unsubscribe(long handle, String channelId);
    private native int setProperty(long handle, String channelId, byte[] data);
    private native int setCallback(long handle, RtcMessageCallbackImpl callback);

    @Override
    public Constants.QResult sendMessageTo(long userId, byte[] data) {
        return Constants.QResult.valueOf(
                sendMessage(handle, userId, data));
    }

    @Override
    public Constants.QResult broadcastMessage2(byte[] data, boolean ordered) {
        return Constants.QResult.valueOf(
                broadcastMessage(handle, data, ordered));
    }

    @Override
    public Constants.QResult publishTopic(String topic, byte[] data) {
        return Constants.QResult.valueOf(
                publish(handle,
                        topic, data));
    }

    @Override
    public Constants.QResult subscribeTopic(String topic) {
        return Constants.QResult.valueOf(
                subscribe(handle, topic));
    }

    @Override
    public Constants.QResult unsubscribeTopic(String topic) {
        return Constants.QResult.valueOf(
                unsubscribe(handle, topic));
    }


    @Override
    public Constants.QResult setTopicProperty(String topic, byte[] info) {
        return Constants.QResult.valueOf(
                setProperty(
                        handle, topic, info));
    }

    @Override
    public Constants.QResult setObserver(MessageService.RtcMessageObserver observer) {
        this.observer = observer;
        // Passes this only when the observer is non-null; the field is updated before the native
        // call, so the new observer stays in place even when the result is a failure.
        return Constants.QResult.valueOf(
                setCallback(handle, (observer != null)?this:null));
    }

    @Override
    public void onResult(String channelId, int code) {
        if (observer != null) {
            observer.onResult(channelId, Constants.QResult.valueOf(code));
        }
    }

    @Override
    @Keep
    public void onMessage(long id, byte[] data) {
        if (observer != null) {
            observer.onMessage(id, data);
        }
    }

    @Override
    @Keep
    public void onStateChanged(int state, int code) {
        if (observer != null) {
            // state indexes MessageServiceState.values() directly, so it must lie between 0 and
            // the constant count minus one; any other value throws ArrayIndexOutOfBoundsException
            // on this callback path.
            observer.onStateChanged(Constants.MessageServiceState.values()[state], Constants.QResult.valueOf(code));
        }
    }

    @Override
    public void onTopicMessage(String channelId, long id, byte[] data) {
        if (observer != null) {
            observer.onTopicMessage(channelId, id, data);
        }
    }

    @Override
    public void onStreams(StreamInfo[] streams) {
        if (observer != null) {
            observer.onStreams(streams);
        }
    }
}
