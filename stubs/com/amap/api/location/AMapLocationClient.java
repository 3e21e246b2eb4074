// Stand-in for the AMap location SDK's AMapLocationClient: takes fixes from Android's own
// LocationManager, turns each into an AMapLocation (GCJ-02 inside China, with the address of the
// nearest known place) and hands it to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import lbs.Coords;
import lbs.PlatformLocator;
import lbs.Places;

public class AMapLocationClient {
    private final PlatformLocator locator;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;

    public AMapLocationClient(Context context) {
        locator = new PlatformLocator(context, this::onFix);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        boolean started = locator.start(option.getInterval(),
                mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving,
                mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors,
                option.isOnceLocation(), Looper.getMainLooper());
        if (!started) {
            AMapLocation failure = new AMapLocation("");
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failure.setErrorInfo("缺少定位权限");
            Places.deliver(() -> deliver(failure));
        }
    }

    public void stopLocation() {
        locator.stop();
    }

    public void onDestroy() {
        locator.stop();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private void onFix(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        double[] gcj = Coords.wgsToGcj(fix.getLatitude(), fix.getLongitude());
        location.setLatitude(gcj[0]);
        location.setLongitude(gcj[1]);
        // The address comes from the place Places.nearest gives, and the POI name only within 200
        // m of it, unlike the AMap SDK, which resolves addresses through its own service.
        Places.Place place = option.isNeedAddress() ? Places.nearest(gcj[0], gcj[1]) : null;
        if (place != null) {
            boolean atPlace = Coords.distance(gcj[0], gcj[1], place.lat, place.lng) <= 200;
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setDistrict(place.district);
            location.setAddress(place.addressFor(atPlace));
            location.setPoiName(atPlace ? place.name : "");
        }
        lastKnownLocation = location;
        deliver(location);
    }

    private void deliver(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}
