/*
 * Three booleans with plain getters and setters. onceLocation and autoStopWhenSuccess start false
 * and gpsEnabled starts true, so a fresh option locates continuously with GPS on.
 */
package galbedex.lib.entity;

/**
 * How the location service locates: once or continuously, stopping after a fix, with GPS.
 */
public class LocationOption {
    private boolean onceLocation;
    private boolean autoStopWhenSuccess;
    /**
     * This is the only field whose default is true, so turning GPS off must be done explicitly.
     */
    private boolean gpsEnabled = true;

    public boolean getOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean getAutoStopWhenSuccess() {
        return autoStopWhenSuccess;
    }

    public void setAutoStopWhenSuccess(boolean autoStopWhenSuccess) {
        this.autoStopWhenSuccess = autoStopWhenSuccess;
    }

    public boolean getGpsEnabled() {
        return gpsEnabled;
    }

    public void setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }
}
