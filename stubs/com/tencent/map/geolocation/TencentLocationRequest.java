// Stand-in for the Tencent location SDK's TencentLocationRequest: how often to locate, whether the
// gps provider may be used, and how much of the address to give.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    /** Coordinates only, no address. */
    public static final int REQUEST_LEVEL_GEO = 0;

    private long interval = 10_000;
    /**
     * In this stub any level other than REQUEST_LEVEL_GEO gets the same address fields, while the
     * SDK fills more fields at higher levels.
     */
    private int requestLevel = 1;
    private boolean allowGPS = true;
    private int locMode;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public boolean isAllowGPS() {
        return allowGPS;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }

    /** Kept for the caller; the platform's providers have no such mode. */
    public int getLocMode() {
        return locMode;
    }

    public TencentLocationRequest setLocMode(int locMode) {
        this.locMode = locMode;
        return this;
    }
}
