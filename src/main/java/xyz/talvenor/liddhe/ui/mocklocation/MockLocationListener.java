package xyz.talvenor.liddhe.ui.mocklocation;

/**
 * Callbacks from a location source: new latitude and longitude, readiness, and changes to the
 * mocking state.
 */
public abstract interface MockLocationListener {
    
    public abstract void onLocationChanged(double latitude, double longitude);
    
    public abstract void onLocationReady();
    
    public abstract void onMockStateChanged(boolean isMocking);
}
