package xyz.talvenor.liddhe.ui.mocklocation;

/**
 * Read-only view of one mock location setting: an on/off flag, an accuracy, a satellite count and
 * a coordinate array.
 */
public abstract interface MockLocationInfo {
    
    public abstract boolean isEnabled();
    
    public abstract int getAccuracy();
    
    public abstract int getSatellites();
    
    @org.jetbrains.annotations.NotNull()
    public abstract double[] location();
}
