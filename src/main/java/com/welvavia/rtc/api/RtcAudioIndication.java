/*
 * Callback contract for receiving AudioIndicationInfo updates.
 */
package com.welvavia.rtc.api;

import indication.AudioIndicationInfo;

public interface RtcAudioIndication {
    void onAudioIndication(AudioIndicationInfo audioIndicationInfo);
}
