// Stand-in for the Tencent location SDK's TencentLocation: a platform fix in GCJ-02 with the address
// of the nearest known place (lbs.Places) when the request asks for one.
package com.tencent.map.geolocation;

import android.location.Location;
import lbs.Coords;
import lbs.Places;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private final Location fix;
    private final double latitude, longitude;
    private String nation = "", province = "", city = "", cityCode = "", district = "", address = "", name = "";

    TencentLocation(Location fix, boolean withAddress) {
        this.fix = fix;
        double[] gcj = Coords.wgsToGcj(fix.getLatitude(), fix.getLongitude());
        latitude = gcj[0];
        longitude = gcj[1];
        Places.Place place = withAddress ? Places.nearest(latitude, longitude) : null;
        if (place != null) {
            boolean atPlace = Coords.distance(latitude, longitude, place.lat, place.lng) <= 200;
            nation = "中国";
            province = place.province;
            city = place.city;
            district = place.district;
            address = place.addressFor(atPlace);
            name = atPlace ? place.name : "";
        }
    }

    public String getProvider() {
        return fix.getProvider();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return fix.getAccuracy();
    }

    public float getSpeed() {
        return fix.getSpeed();
    }

    public float getBearing() {
        return fix.getBearing();
    }

    public long getTime() {
        return fix.getTime();
    }

    public int getCoordinateType() {
        return COORDINATE_TYPE_GCJ02;
    }

    public String getNation() {
        return nation;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** The stand-in's places carry no city codes. */
    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
