// Stand-in for the AMap search SDK's GeocodeSearch: reverse-geocodes a point against the stand-in
// place list (lbs.Places) and answers the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import lbs.Coords;
import lbs.Places;

public class GeocodeSearch {
    /** The point is in AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";
    /** The point is a GPS (WGS-84) one. */
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        double[] point = GPS.equals(query.getLatLonType())
                ? Coords.wgsToGcj(p.getLatitude(), p.getLongitude())
                : new double[]{p.getLatitude(), p.getLongitude()};
        RegeocodeAddress address = new RegeocodeAddress(Places.addressOf(point[0], point[1], query.getRadius()));
        RegeocodeResult result = new RegeocodeResult(query, address);
        // Unlike AMap, which asks its servers, this stub finds the address in the local place list
        // on the caller's thread and always reports code 1000, never an error code.
        Places.deliver(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
