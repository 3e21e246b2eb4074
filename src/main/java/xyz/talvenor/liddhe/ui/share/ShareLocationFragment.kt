/*
 * Shows the user's own location and a bound partner's last known location as two markers on an
 * AMap view, and fills view-model fields with addresses, an update time and the distance between
 * them. All drawing goes through updateMarkers, which clears the map and rebuilds it each time. It
 * is triggered by EventBus string and AMapLocation events, by the view model's refresh event and
 * by changes to hasCouple. The fragment forwards its lifecycle callbacks to the map view and sets
 * map to null in onDestroyView, so later events draw nothing. The share button first checks
 * location permission, with a one-hour quiet period after a denial, and then opens the binding
 * screen.
 */
package xyz.talvenor.liddhe.ui.share

import android.os.Bundle
import android.view.View

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.github.lorsavan.helper.PermissionsRequester2
import com.github.lorsavan.util.DateUtils
import com.github.lorsavan.util.ToastUtils
import com.github.lorsavan.util.UiUtils

import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.LatestLocation
import galbedex.lib.ui.BaseBindingFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.ShareLocationFragmentBinding
import xyz.talvenor.liddhe.ui.dialog.MyAlertDialog
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.main.OppoMainActivity
import xyz.talvenor.liddhe.service.LocationService
import app.helper.DistanceCalculator
import xyz.talvenor.liddhe.utis.Navigator

class ShareLocationFragment : BaseBindingFragment<ShareLocationViewModel, ShareLocationFragmentBinding>() {

    private var map: AMap? = null
    private lateinit var permissionRequester: PermissionsRequester2

    /**
     * Reads lastLocation from the location service of either main activity type; any other host
     * gives null. A mock location from the application replaces it completely, but only address,
     * latitude and longitude are copied, so its time and poiName are not set from the mock.
     */
    private fun getCurrentLocation(): AMapLocation? {
        val activity = activity
        val location: AMapLocation? = when (activity) {
            is OppoMainActivity -> (activity.locationService as? LocationService)?.lastLocation
            is MainActivity -> (activity.locationService as? LocationService)?.lastLocation
            else -> null
        }

        // A mock location, when set, takes the place of the real one
        val mockLocation = MyApplication.getInstance().mockLocation ?: return location

        val loc = AMapLocation("")
        loc.address = mockLocation.address
        loc.latitude = mockLocation.lat
        loc.longitude = mockLocation.lng
        return loc
    }

    /**
     * Returns true only when coarse location is granted. Otherwise the stored denial time decides:
     * if it is over an hour old (e.g. 61 minutes), a non-cancelable dialog lets the user request
     * the permission or record a new denial; within the hour only a toast shows. MMKV's decodeLong
     * returns 0 for an unset key, so a first check always shows the dialog.
     */
    private fun checkLocationPermission(): Boolean {
        val ts = MyApplication.mmkv().decodeLong("deny_permission_time")
        if (!permissionRequester.hasPermissions(arrayListOf("android.permission.ACCESS_COARSE_LOCATION"))) {
            // Ask again only if the last denial is more than an hour old
            val mills = 60 * 60 * 1000L
            if (System.currentTimeMillis() - ts > mills) {
                MyAlertDialog(requireActivity())
                    .setMessage("此功能需要定位权限")
                    .setPositiveButton("申请权限") { requestLocationPermission(it) }
                    .setNegativeButton("取消") { recordPermissionDenied(it) }
                    .setCancelable(false)
                    .show()
            } else {
                ToastUtils.showShort("缺少定位权限，功能无法正常运行")
            }
            return false
        }

        return true
    }

    /**
     * Asks for both coarse and fine location, while checkLocationPermission tests coarse only.
     */
    private fun requestLocationPermission(view: View) {
        permissionRequester.checkAndRequest(
            arrayListOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        )
    }

    private fun recordPermissionDenied(view: View) {
        MyApplication.mmkv().encode("deny_permission_time", System.currentTimeMillis())
    }

    /**
     * The requester calls this with the denied permissions; only a non-empty list stores a new
     * denial time, which restarts the one-hour quiet period.
     */
    private fun onPermissionDenied(perms: List<String>) {
        if (perms.isNotEmpty()) {
            ToastUtils.showShort("权限申请被拒绝")
            MyApplication.mmkv().encode("deny_permission_time", System.currentTimeMillis())
        }
    }

    /**
     * The new value is not read; any change to hasCouple just triggers a full redraw.
     */
    private fun onSharingChanged(sharing: Boolean?) {
        updateMarkers()
    }

    private fun onShareClick(view: View) {
        if (!checkLocationPermission()) {
            return
        }
        // Only an OppoMainActivity host gets pendingInstAd set before navigation; other hosts go
        // straight to the binding screen.
        when (val activity = activity) {
            is OppoMainActivity -> activity.pendingInstAd = true
        }
        Navigator.startBindActivity(requireContext())
    }

    private fun showUnbindDialog(view: View) {
        MyAlertDialog(requireActivity())
            .setMessage("确定解除好友关系吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { unbindFriend(it) }
            .show()
    }

    private fun unbindFriend(view: View) {
        viewModel.unbind()
    }

    /**
     * Returns at once when map is null. Otherwise it clears every marker and rebuilds. The bounds
     * builder collects each marker that is added, for the camera fit at the end.
     */
    private fun updateMarkers() {
        val map = map ?: return
        map.clear()

        val me: AMapLocation? = getCurrentLocation()
        val builder = LatLngBounds.Builder()
        if (me != null) {
            map.addMarker(MarkerOptions().apply {
                val latLng = LatLng(me.latitude, me.longitude)
                position(latLng)
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_me))
                builder.include(latLng)
            })

            // These fields get my address, my POI name and an update-time label, with the fix time
            // formatted as yyyy-MM-dd HH:mm.
            viewModel.timeText.value = me.address
            viewModel.partnerNickname.value = me.poiName
            viewModel.partnerPhone.value = StringBuilder()
                .append("更新时间：")
                .append(DateUtils.formatDate(me.time, "yyyy-MM-dd HH:mm"))
                .toString()

            // Without a partner the camera centres on me at zoom 16. With one, the bounds fit
            // below sets the camera instead.
            if (viewModel.hasCouple.value != true) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(me.latitude, me.longitude), 16F))
            }
        }

        val other: LatestLocation? = MyApplication.getInstance().otherHalfInfo?.location
        if (other != null) {
            map.addMarker(MarkerOptions().apply {
                val latLng = LatLng(other.lat.toDouble(), other.lng.toDouble())
                position(latLng)
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_friend))
                builder.include(latLng)
            })
            // The distance is computed only when both positions are known, with longitude before
            // latitude for each point. It is divided by 1000 and labelled KM, e.g. 2340 becomes
            // "2.3KM". When me is null this field keeps its previous value.
            if (me != null) {
                val distance =
                    DistanceCalculator.getDistance(me.longitude, me.latitude, other.lng.toDouble(), other.lat.toDouble())
                viewModel.sharingEnabled.value = String.format("%.1fKM", (distance / 1000))
            }
            viewModel.distanceText.value = other.address
        } else {
            // Without a partner location the distance shows "-" and the partner address is
            // cleared.
            viewModel.sharingEnabled.value = "-"
            viewModel.distanceText.value = ""
        }

        // When bound, fit both markers into view
        if (viewModel.hasCouple.value == true && (me != null || other != null)) {
            // build() needs at least one included point, and the me/other check above makes sure
            // there is one. The padding is 40dp converted to pixels.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), UiUtils.dp2px(40F)))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.share_location_fragment
    }

    override fun getViewModelClass(): Class<ShareLocationViewModel> {
        return ShareLocationViewModel::class.java
    }

    /**
     * The map view is destroyed and the fragment leaves the bus before super. Setting map to null
     * makes any later updateMarkers call return early.
     */
    override fun onDestroyView() {
        binding.mapView.onDestroy()
        EventBus.getDefault().unregister(this)
        map = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        // Only this action string counts. hasCouple is refreshed from the application's couple
        // before the redraw.
        if (event == "tech.mkcx.location.ACTION_ON_FRIEND_LOCATION_UPDATE") {
            viewModel.hasCouple.value = MyApplication.getInstance().couple != null
            updateMarkers()
        }
    }


    /**
     * Show and hide transactions don't call onPause or onResume, so the map view is paused and
     * resumed here. Showing the fragment again also reloads the latest location.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding.mapView.onPause()
        } else {
            viewModel.loadLatestLocation()
            binding.mapView.onResume()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: AMapLocation) {
        updateMarkers()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // EventBus throws if the same subscriber registers twice, so this check guards against a
        // second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // permissionRequester is lateinit, so the click handlers that use it must not run before
        // this line.
        permissionRequester = PermissionsRequester2(requireActivity())
        permissionRequester.setCallback { perms -> onPermissionDenied(perms) }

        // The map is read only after the map view's onCreate has been called.
        binding.mapView.onCreate(savedInstanceState)
        map = binding.mapView.map
        map!!.uiSettings.isZoomControlsEnabled = false

        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver { updateMarkers() })
        viewModel.hasCouple.observe(viewLifecycleOwner) { onSharingChanged(it) }
        binding.confirmButton.setOnClickListener { onShareClick(it) }
        binding.cancelButton.setOnClickListener { showUnbindDialog(it) }
        // The status text shows a fixed first line and, below it, the map's content approval
        // number.
        binding.statusText.text = StringBuilder()
            .append("高德软件有限公司")
            .append("\n")
            .append(map!!.mapContentApprovalNumber)
            .toString()
    }
}
