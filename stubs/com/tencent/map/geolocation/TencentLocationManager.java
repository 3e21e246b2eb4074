// Stand-in for the Tencent location SDK's TencentLocationManager: takes fixes from Android's own
// LocationManager and hands each, as a TencentLocation, to the listener on the looper asked for
// (the main one for requestLocationUpdates). It locates only after the user agreed to the privacy
// policy.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import lbs.PlatformLocator;

public class TencentLocationManager {
    /** requestLocationUpdates answers: registered, or the device can't locate for this app. */
    private static final int REGISTERED = 0, NOT_ABLE = 1;

    private static TencentLocationManager instance;
    private static boolean privacyAgreed;

    private final Context context;
    private final Map<TencentLocationListener, PlatformLocator> locators = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One manager per application. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        privacyAgreed = agree;
    }

    /** The platform locates without a device id. */
    public void setDeviceID(Context context, String deviceId) {
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return request(request, listener, false, Looper.getMainLooper());
    }

    /** One fresh fix; a null request asks for the default one. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return request(request != null ? request : TencentLocationRequest.create(), listener, true, looper);
    }

    public void removeUpdates(TencentLocationListener listener) {
        PlatformLocator locator = locators.remove(listener);
        if (locator != null) locator.stop();
    }

    private int request(TencentLocationRequest request, TencentLocationListener listener, boolean once, Looper looper) {
        removeUpdates(listener);
        // In this stub every refusal, including a missing privacy grant, comes back as 1, while
        // the SDK has further codes for other failures, such as a bad key.
        if (!privacyAgreed) return NOT_ABLE;
        boolean withAddress = request.getRequestLevel() != TencentLocationRequest.REQUEST_LEVEL_GEO;
        PlatformLocator locator = new PlatformLocator(context,
                fix -> listener.onLocationChanged(new TencentLocation(fix, withAddress), TencentLocation.ERROR_OK, "OK"));
        if (!locator.start(request.getInterval(), request.isAllowGPS(), true, once, looper)) return NOT_ABLE;
        locators.put(listener, locator);
        return REGISTERED;
    }
}
