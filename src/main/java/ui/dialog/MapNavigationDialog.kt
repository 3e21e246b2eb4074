/*
 * Shows a full-width bottom sheet listing three map apps for navigating between the given start
 * and end points. Each tap first checks that the app's package is installed. If it is missing, a
 * toast appears and the sheet stays open. Otherwise the sheet closes and MapAppLauncher gets the
 * coordinates in that app's own format.
 */
package ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.helper.MapAppLauncher
import app.util.ContextUtils
import app.util.MetaDataReader
import app.util.ToastUtil
import cn.wandersnail.widget.dialog.BaseDialog
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.R

/**
 * 地图导航弹窗，用于打开第三方地图应用进行导航。
 *
 * @param startLat 起点纬度
 * @param startLng 起点经度
 * @param endLat   终点纬度
 * @param endLng   终点经度
 */
class MapNavigationDialog(
    activity: Activity,
    private val startLat: Double,
    private val startLng: Double,
    private val endLat: Double,
    private val endLng: Double,
    private val startLabel: String = "起点",
    private val endLabel: String = "终点"
) : BaseDialog<MapNavigationDialog>(
    activity,
    R.layout.select_map_dialog,
    0
) {

    init {
        setSize(ContextUtils.screenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Anchored to the bottom and animated in with DialogAnimFromBottom.
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)

        val aMapView = view.findViewById<TextView>(R.id.tvAMap)
        val baiduView = view.findViewById<TextView>(R.id.tvBaiDu)
        val tencentView = view.findViewById<TextView>(R.id.tvTencent)

        aMapView.setOnClickListener {
            openAMap(activity)
        }
        baiduView.setOnClickListener {
            openBaiduMap(activity)
        }
        tencentView.setOnClickListener {
            openTencentMap(activity)
        }
    }

    private fun openAMap(activity: Activity) {
        // 检查手机是否安装高德地图
        if (!MetaDataReader.isAppInstalled(activity, MapAppLauncher.amapPackage)) {
            // Returning before dismiss keeps the sheet open so another app can be picked.
            ToastUtil.showToast("手机未安装高德地图")
            return
        }

        // Closes the sheet before handing off to the map app.
        dismiss()

        // This app's name is sent as the source, and latitude and longitude go as separate
        // strings, such as "39.9" and "116.4".
        MapAppLauncher.openAMap(
            activity,
            AppUtils.getAppName().toString(),
            null,
            startLat.toString(),
            startLng.toString(),
            startLabel,
            null,
            endLat.toString(),
            endLng.toString(),
            endLabel,
            0,
            0
        )
    }

    private fun openBaiduMap(activity: Activity) {
        // 检查手机是否安装百度地图
        if (!MetaDataReader.isAppInstalled(activity, MapAppLauncher.baiduPackage)) {
            ToastUtil.showToast("手机未安装百度地图")
            return
        }

        dismiss()

        // Each point is passed as one string, e.g. start 39.9, 116.4 with the default label gives
        // "name:起点|latlng:39.9,116.4", and "gcj02" is passed as the coordinate type.
        MapAppLauncher.openBaiduMap(
            activity,
            activity.packageName,
            "name:$startLabel|latlng:$startLat,$startLng",
            "name:$endLabel|latlng:$endLat,$endLng",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "gcj02"
        )
    }

    private fun openTencentMap(activity: Activity) {
        // 检查手机是否安装腾讯地图
        if (!MetaDataReader.isAppInstalled(activity, MapAppLauncher.tencentPackage)) {
            ToastUtil.showToast("手机未安装腾讯地图")
            return
        }

        dismiss()

        // Points go as "lat,lng", e.g. "39.9,116.4", each after its label.
        MapAppLauncher.openTencentMap(
            activity,
            null,
            startLabel,
            "$startLat,$startLng",
            endLabel,
            "$endLat,$endLng"
        )
    }
}
