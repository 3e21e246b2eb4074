/*
 * Callback interface that RtcMessageServiceImpl implements and registers through its native
 * setCallback, with results and states passed as raw ints.
 */
package com.welvavia.rtc.impl;

import stream.StreamInfo;

public interface RtcMessageCallbackImpl {
    void onResult(String channelId, int code);
    void onMessage(long id, byte[] data);
    void onStateChanged(int state, int code);
    void onTopicMessage(String channelId, long id, byte[] data);
    void onStreams(StreamInfo[] streams);
}
