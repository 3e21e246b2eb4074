/*
 * convert needs the app context held by AppHolder to build the maps SDK converter, and it keeps no
 * state between calls. The result starts from the input point and is moved by the measured offset
 * on each pass.
 */
package geo

import com.amap.api.location.DPoint
import com.github.lorsavan.base.AppHolder
import com.amap.api.location.CoordinateConverter as AMapConverter

/**
 * Takes a point of the maps (GCJ-02) back to WGS-84, the system the platform's location providers
 * carry. The maps SDK converts only the other way, so its offset at the point is taken back off,
 * a few times over for a close fit; outside the maps' data area both systems agree.
 */
object CoordinateConverter {
    fun convert(lat: Double, lng: Double): DPoint {
        if (!AMapConverter.isAMapDataAvailable(lat, lng)) return DPoint(lat, lng)
        // Set for GPS input, the direction the SDK converts; the converter is built once and
        // reused for all three passes.
        val converter = AMapConverter(AppHolder.getInstance().context).from(AMapConverter.CoordType.GPS)
        var wgsLat = lat
        var wgsLng = lng
        // Each pass adds the gap between the input and the forward conversion of the current
        // guess. Because that offset changes slowly from place to place, the gap shrinks with
        // every pass, and a fixed three passes bound the cost.
        repeat(3) {
            val gcj = converter.coord(DPoint(wgsLat, wgsLng)).convert()
            wgsLat += lat - gcj.latitude
            wgsLng += lng - gcj.longitude
        }
        return DPoint(wgsLat, wgsLng)
    }
}
