// Stand-in for the AMap map SDK's CameraUpdateFactory: the camera moves the code asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(core -> core.moveTo(latLng.latitude, latLng.longitude, zoom));
    }

    /** Fits the bounds inside padding pixels; bounds built from no point leave the camera. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(core -> {
            if (bounds.southwest != null) {
                core.fit(bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude, padding);
            }
        });
    }
}
