/*
 * Offers a route between two coordinates in one of three external map apps. Each option first
 * checks that its app's package is installed. If it is not, the option shows a toast and the
 * dialog stays open for another choice; otherwise it dismisses the dialog and passes the
 * coordinates and labels to the matching MapNavigator call. Each app gets the points in a
 * different shape: separate strings, name/latlng strings, or comma-joined pairs.
 */
package xyz.talvenor.liddhe.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.R
import app.helper.MapAppLauncher as MapNavigator
import app.util.MetaDataReader

/**
 * startLabel and endLabel default to the Chinese words for start point and end point, and they are
 * passed to each app as the place names.
 */
class SelectMapDialog(
    activity: Activity,
    startLat: Double,
    startLng: Double,
    endLat: Double,
    endLng: Double,
    startLabel: String = "起点",
    endLabel: String = "终点",
) : BaseDialog<SelectMapDialog>(activity, R.layout.select_map_dialog) {

    init {
        // Full width at UiUtils.getDisplayScreenWidth(), anchored to the bottom with the slide-in style.
        setSize(UiUtils.getDisplayScreenWidth(), -2)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        val tvAMap = view.findViewById<TextView>(R.id.tvAMap)
        val tvBaiDu = view.findViewById<TextView>(R.id.tvBaiDu)
        val tvTencent = view.findViewById<TextView>(R.id.tvTencent)
        tvAMap.setOnClickListener {
            if (!MetaDataReader.isAppInstalled(activity, MapNavigator.amapPackage)) {
                ToastUtils.showShort("手机未安装高德地图")
                return@setOnClickListener
            }
            dismiss()
            // Latitude and longitude go to openAMap as separate strings, with the app name from
            // AppUtils as the first text argument.
            MapNavigator.openAMap(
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
                0,
            )
        }
        tvBaiDu.setOnClickListener {
            if (!MetaDataReader.isAppInstalled(activity, MapNavigator.baiduPackage)) {
                ToastUtils.showShort("手机未安装百度地图")
                return@setOnClickListener
            }
            dismiss()
            // Each point is encoded as name:label|latlng:lat,lng, e.g. name:起点|latlng:31.2,121.5.
            // The final "gcj02" argument declares the coordinate system those doubles are taken to
            // be in.
            MapNavigator.openBaiduMap(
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
                "gcj02",
            )
        }
        tvTencent.setOnClickListener {
            if (!MetaDataReader.isAppInstalled(activity, MapNavigator.tencentPackage)) {
                ToastUtils.showShort("手机未安装腾讯地图")
                return@setOnClickListener
            }
            dismiss()
            // Tencent receives each point as a label plus a single "lat,lng" string, e.g.
            // "31.2,121.5".
            MapNavigator.openTencentMap(
                activity,
                null,
                startLabel,
                "$startLat,$startLng",
                endLabel,
                "$endLat,$endLng",
            )
        }
    }

}
