/*
 * Kotlin one-argument callback that casts its argument to Boolean and returns what
 * MockLocationFragment.onLocationToggled returns. The int constructor ignores its argument.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

public final class LocationToggleCallback implements kotlin.jvm.functions.Function1 {
    
    public LocationToggleCallback() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object value) {
        return MockLocationFragment.onLocationToggled((java.lang.Boolean) value);
    }
    
    public LocationToggleCallback(int i) {
        super();
    }
}
