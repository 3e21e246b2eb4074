/*
 * Carries one audio mixing task's settings into native code. RtcAudioMixingMgrImpl fills a fresh
 * instance through the package-private setters and passes it to its native start and update calls,
 * and every getter carries @Keep and @KeepMembers. The initializers give publish on, volume 100,
 * local playback on, start position 0, one cycle and ear return off, but the manager overwrites
 * all six fields on each call.
 */
package com.welvavia.rtc.impl;

import annotations.Keep;
import annotations.KeepMembers;

public class RtcAudioMixingConfigImpl {
    @Keep
    @KeepMembers
    public int getCycles() {
        return cycles;
    }

    @Keep
    @KeepMembers
    public boolean isLocalPlayback() {
        return localPlayback;
    }

    @Keep
    @KeepMembers
    public boolean isPublishEnabled() {
        return publishEnabled;
    }

    @Keep
    @KeepMembers
    public int getStartPosition() {
        return startPosition;
    }

    @Keep
    @KeepMembers
    public int getVolume() {
        return volume;
    }

    @Keep
    @KeepMembers
    public boolean isEarReturnEnabled() {
        return enableEarReturn;
    }

    private boolean publishEnabled = true;
    private int volume = 100;
    private boolean localPlayback = true;
    private int startPosition = 0;
    private int cycles = 1;
    private boolean enableEarReturn = false;

    void setCycles(int cycles) {
        this.cycles = cycles;
    }
    void setLocalPlayback(boolean localPlayback) {
        this.localPlayback = localPlayback;
    }
    void setPublishEnabled(boolean publishEnabled) {
        this.publishEnabled = publishEnabled;
    }
    void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
    void setVolume(int volume) {
        this.volume = volume;
    }
    void setEarReturnEnabled(boolean enableEarReturn) {
        this.enableEarReturn = enableEarReturn;
    }
}
