/*
 * Maps LocationManager's test-provider calls onto ShadowLocationManager. Adding or removing a
 * provider switches its enabled flag, and setting a location hands the fix to simulateLocation.
 * The shadow takes effect only where Robolectric's configuration lists it.
 */
package xyz.talvenor.liddhe.testing;

import android.location.Location;
import android.location.LocationManager;
import android.location.provider.ProviderProperties;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Robolectric's LocationManager does not carry the platform's test providers (developer-option mock
 * locations). This shadow gives them the device's behaviour: an added test provider is enabled and
 * each fix set on it is delivered to the provider's listeners and becomes its last known location.
 */
@Implements(LocationManager.class)
public class ShadowTestProviderLocationManager extends ShadowLocationManager {
    @Implementation
    protected void addTestProvider(String provider, ProviderProperties properties) {
        // The properties are not used; adding a provider only enables it.
        setProviderEnabled(provider, true);
    }

    @Implementation
    protected void setTestProviderEnabled(String provider, boolean enabled) {
        setProviderEnabled(provider, enabled);
    }

    @Implementation
    protected void setTestProviderLocation(String provider, Location location) {
        // A fix with time 0 or without an accuracy is refused, so tests must set both before
        // calling.
        if (location.getTime() == 0 || !location.hasAccuracy()) {
            throw new IllegalArgumentException("incomplete location object, missing timestamp or accuracy?");
        }
        simulateLocation(provider, location);
    }

    @Implementation
    protected void removeTestProvider(String provider) {
        // Removing a provider only disables it.
        setProviderEnabled(provider, false);
    }
}
