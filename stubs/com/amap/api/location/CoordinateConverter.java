// Stand-in for the AMap location SDK's CoordinateConverter: converts a point to AMap's GCJ-02 by the
// public formula, and tells whether AMap has map data (mainland China) at a point.
package com.amap.api.location;

import android.content.Context;
import lbs.Coords;

public class CoordinateConverter {
    public enum CoordType {
        /** WGS-84, as GPS devices give it. */
        GPS
    }

    private CoordType from;
    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return Coords.inChina(latitude, longitude);
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        this.point = point;
        return this;
    }

    public DPoint convert() throws Exception {
        if (from == null || point == null) throw new IllegalArgumentException("转换坐标类型和坐标点都不能为空");
        double[] gcj = Coords.wgsToGcj(point.getLatitude(), point.getLongitude());
        return new DPoint(gcj[0], gcj[1]);
    }
}
