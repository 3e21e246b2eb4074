package com.welvavia.rtc.impl;

import annotations.Keep;
import annotations.KeepMembers;

/**
 * Callback for JSON information stats
 */
@KeepMembers
public interface RtcJsonStatsObserver {
    /**
     * The stats arrive as one JSON string, and parsing it is left to the implementer.
     */
    @Keep
    @KeepMembers
    void onJsonStats(String json);
}
