package com.github.lorsavan.helper;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.location.provider.ProviderProperties;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.github.lorsavan.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MockLocationHelper {
    private LocationManager locationManager = null;
    private List<String> mockProviders = null;
    private boolean hasAddTestProvider = true;

    private boolean init(Context context, String... args) {
        // The application context is used, so the manager never holds on to the caller's Activity.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (null == locationManager) {
            return false;
        }

        if (null == mockProviders) {
            mockProviders = new ArrayList<>();
        } else {
            mockProviders.clear();
        }

        for (String arg : args) {
            // Only the GPS and network names are kept; other names are silently dropped. If none
            // remain, nothing is ever added and mocking reports false.
            if (LocationManager.GPS_PROVIDER.equals(arg) || LocationManager.NETWORK_PROVIDER.equals(arg)) {
                mockProviders.add(arg);
            }
        }

        // The flag starts true, so this reset removes any existing test providers with the chosen
        // names and clears the flag, letting the next add start fresh.
        resetLocationManager();
        return true;
    }

    public List<String> getMockProviders() {
        return mockProviders;
    }

    /**
     * 判断是否支持GPS
     *
     * @return 返回true表示支持
     */
    private boolean isSupportGps() {
        if (null == locationManager) {
            return false;
        }

        try {
            // Any exception from the manager is treated as no GPS.
            return locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean getUseMockPosition(Context context) {
        if (!isSupportGps()) {
            return false;
        }

        Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION, 0);

        // Providers are added only while the flag is false, so a second call never re-adds a
        // provider that is already registered.
        if (!hasAddTestProvider) {
            for (String ps : mockProviders) {
                try {
                    // From API 31, properties come from ProviderProperties. Older levels read them
                    // from LocationProvider.
                    if (Build.VERSION.SDK_INT >= 31) {
                        ProviderProperties providerProperties = locationManager.getProviderProperties(ps);
                        if (providerProperties != null) {
                            locationManager.addTestProvider(
                                    ps,
                                    providerProperties.hasNetworkRequirement(),
                                    providerProperties.hasSatelliteRequirement(),
                                    providerProperties.hasCellRequirement(),
                                    providerProperties.hasMonetaryCost(),
                                    providerProperties.hasAltitudeSupport(),
                                    providerProperties.hasSpeedSupport(),
                                    providerProperties.hasBearingSupport(),
                                    providerProperties.getPowerUsage(),
                                    providerProperties.getAccuracy()
                            );
                        } else {
                            // The device has no such provider, so fixed property sets are used
                            // instead: GPS needs satellites and reports altitude, speed and
                            // bearing; network needs cell data only.
                            if (ps.equals(LocationManager.GPS_PROVIDER)) {
                                locationManager.addTestProvider(ps, true, true, false, false, true, true, true, Criteria.POWER_HIGH,
                                        Criteria.ACCURACY_FINE);
                            } else if (ps.equals(LocationManager.NETWORK_PROVIDER)) {
                                locationManager.addTestProvider(ps, true, false, true, false, false, false, false, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                            } else {
                                locationManager.addTestProvider(ps, false, false, false, false, true, true, true,
                                        Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                            }
                        }
                    } else {
                        final LocationProvider provider = locationManager.getProvider(ps);
                        if (provider != null) {
                            // 修改模拟设置属性
                            locationManager.addTestProvider(
                                    provider.getName(),
                                    provider.requiresNetwork(),
                                    provider.requiresSatellite(),
                                    provider.requiresCell(),
                                    provider.hasMonetaryCost(),
                                    provider.supportsAltitude(),
                                    provider.supportsSpeed(),
                                    provider.supportsBearing(),
                                    provider.getPowerRequirement(),
                                    provider.getAccuracy());
                        } else {
                            if (ps.equals(LocationManager.GPS_PROVIDER)) {
                                locationManager.addTestProvider(ps, true, true, false, false, true, true, true, Criteria.POWER_HIGH,
                                        Criteria.ACCURACY_FINE);
                            } else if (ps.equals(LocationManager.NETWORK_PROVIDER)) {
                                locationManager.addTestProvider(ps, true, false, true, false, false, false, false, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                            } else {
                                locationManager.addTestProvider(ps, false, false, false, false, true, true, true,
                                        Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                            }
                        }
                    }
                    locationManager.setTestProviderEnabled(ps, true);
                    locationManager.setTestProviderStatus(ps, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
                    // One provider succeeding is enough to set the flag. A later provider that
                    // fails is only logged and does not clear it.
                    hasAddTestProvider = true;
                } catch (Exception e) {
                    Logger.e("MockLocationHelper", "addTestProvider失败：" + e.getMessage());
                }
            }
        }

        return hasAddTestProvider;
    }


    public boolean hasAddTestProvider(Context context) {
        if (hasAddTestProvider) {
            return true;
        }
        return getUseMockPosition(context);
    }

    public boolean initWithGps(@NonNull Context context) {
        return init(context, LocationManager.GPS_PROVIDER);
    }

    public boolean initWithGpsAndNetwork(@NonNull Context context) {
        return init(context, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Before any init, this reports the initial true.
     */
    public boolean isMocking() {
        return hasAddTestProvider;
    }

    public boolean mockLocation(@NonNull Context context, Location location) {
        if (!hasAddTestProvider && !getUseMockPosition(context)) {
            return false;
        }

        try {
            for (String name : mockProviders) {
                Location mockLocation;
                if (location == null) {
                    mockLocation = new Location(name);
                } else {
                    // Each provider gets its own copy, and the caller's Location is never changed.
                    mockLocation = new Location(location);
                    mockLocation.setProvider(name);
                }
                // The platform rejects a mock fix that has no elapsed-realtime stamp, so each copy
                // gets the current one.
                mockLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                // The inner catch lets one provider's failure leave the others untouched.
                try {
                    locationManager.setTestProviderLocation(name, mockLocation);
                } catch (Exception e) {
                    Logger.e("MockLocationHelper", "setTestProviderLocation失败：" + e.getMessage());
                }
            }
        } catch (Exception e) {
            // Reached when a call fails outside the inner catch, for example when mockProviders is
            // still null because init never ran. In that case locationManager is also null and the
            // reset does nothing.
            resetLocationManager();
            return false;
        }
        return true;
    }

    public void resetLocationManager() {
        if (null == locationManager) {
            return;
        }

        // 移除测试位置提供器
        if (hasAddTestProvider) {
            for (String name : mockProviders) {
                try {
                    // Only names the manager still lists are removed. Any Throwable is swallowed
                    // so the flag below is always cleared.
                    if (locationManager.getAllProviders().contains(name)) {
                        locationManager.removeTestProvider(name);
                    }
                } catch (Throwable e) {
                }
            }
            hasAddTestProvider = false;
        }
    }
}
