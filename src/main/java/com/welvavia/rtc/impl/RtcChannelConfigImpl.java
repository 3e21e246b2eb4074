/*
 * Holds per-channel options as a plain value object, filled through package-private setters by
 * code in this package and read through getters marked @Keep and @KeepMembers. Defaults are
 * recording off, mode 0, auto-subscribe on, and both strings empty rather than null, so the string
 * getters return null only if a setter was given null.
 */
package com.welvavia.rtc.impl;

import annotations.Keep;
import annotations.KeepMembers;

public class RtcChannelConfigImpl {
    private boolean enableRecording = false;
    private int mode = 0;
    private boolean autoSubscribe = true;
    private String userData = "";
    private String sessionId = "";

    @Keep
    @KeepMembers
    public boolean isEnableRecording() {
        return enableRecording;
    }

    @Keep
    @KeepMembers
    public int getMode() {
        return mode;
    }

    @Keep
    @KeepMembers
    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    @Keep
    @KeepMembers
    public String getUserData() {
        return userData;
    }

    @Keep
    @KeepMembers
    public String getSessionId() {
        return sessionId;
    }

    void setEnableRecording(boolean enableRecording) {
        this.enableRecording = enableRecording;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    void setAutoSubscribe(boolean autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }

    void setUserData(String userData) {
        this.userData = userData;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
