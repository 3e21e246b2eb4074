package app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts route planning in an installed map app through its URI scheme.
 */
object MapAppLauncher {
    const val amapPackage = "com.autonavi.minimap"
    const val baiduPackage = "com.baidu.BaiduMap"
    const val tencentPackage = "com.tencent.map"

    private fun open(context: Context, pkg: String, base: String, params: List<Pair<String, Any?>>) {
        val query = params.filter { it.second != null }
            .joinToString("&") { "${it.first}=${Uri.encode(it.second.toString())}" }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$base?$query")).setPackage(pkg)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openAMap(
        context: Context, sourceApplication: String, sid: String?, sLat: String, sLon: String, sName: String?,
        did: String?, dLat: String, dLon: String, dName: String?, dev: Int, t: Int
    ) = open(
        context, amapPackage, "amapuri://route/plan/", listOf(
            "sourceApplication" to sourceApplication, "sid" to sid, "slat" to sLat, "slon" to sLon, "sname" to sName,
            "did" to did, "dlat" to dLat, "dlon" to dLon, "dname" to dName, "dev" to dev, "t" to t
        )
    )

    fun openBaiduMap(
        context: Context, src: String, origin: String, destination: String, region: String?, mode: String?,
        originRegion: String?, destinationRegion: String?, sy: String?, index: String?, target: String?,
        coordType: String?
    ) = open(
        context, baiduPackage, "baidumap://map/direction", listOf(
            "origin" to origin, "destination" to destination, "region" to region, "mode" to mode,
            "origin_region" to originRegion, "destination_region" to destinationRegion, "sy" to sy,
            "index" to index, "target" to target, "coord_type" to coordType, "src" to src
        )
    )

    fun openTencentMap(context: Context, type: String?, from: String?, fromCoord: String, to: String?, toCoord: String) =
        open(
            context, tencentPackage, "qqmap://map/routeplan", listOf(
                "type" to (type ?: "drive"), "from" to from, "fromcoord" to fromCoord, "to" to to,
                "tocoord" to toCoord, "referer" to context.packageName
            )
        )
}
