/*
 * Lets the user choose a start and a destination on an AMap map, marks both points and passes them
 * on to a navigation dialog and the route history. The view model holds the start in the x fields
 * and the destination in the y fields. By default the start is the device or mock location and the
 * destination is the friend's location. Results from the search screen and EventBus events can
 * change either point, and each change redraws the markers and recomputes the view model's saving
 * flag. Every lifecycle callback is forwarded to the MapView.
 */
package xyz.talvenor.liddhe.ui.route

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import app.helper.ActivityNavigator
import app.helper.AppHelper
import app.helper.DistanceCalculator

import app.util.ContextUtils
import app.util.ToastUtil

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import permission.LocationPermissionHelper

import ui.dialog.AlertDialog2
import ui.dialog.MapNavigationDialog

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.AmapRouteFragmentBinding
import xyz.talvenor.liddhe.entity.MapLocation
import xyz.talvenor.liddhe.ui.main.BaseFragment
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.route.history.RouteHistoryActivity
import xyz.talvenor.liddhe.ui.search.SearchAddressActivity

class AMapRouteFragment : BaseFragment<RouteViewModel, AmapRouteFragmentBinding>() {

    /**
     * Registered in onViewCreated and unregistered in onDestroyView; a result from the start
     * launcher fills the start point and one from the end launcher fills the destination.
     */
    private var startPicker: ActivityResultLauncher<Intent>? = null
    private var endPicker: ActivityResultLauncher<Intent>? = null
    /**
     * Reassigned by every refreshMarkers call, which first clears all overlays from the map.
     */
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    /**
     * Stays null until onViewCreated runs, and refreshMarkers does nothing while it is null.
     */
    private var map: AMap? = null

    /**
     * Initialised in onViewCreated, so hasLocationPermission must not be called before then.
     */
    private lateinit var permissionRequester: LocationPermissionHelper

    override fun getLayoutId(): Int {
        return R.layout.amap_route_fragment
    }

    override fun getViewModelClass(): Class<RouteViewModel> {
        return RouteViewModel::class.java
    }

    override fun getTitle(): String {
        return "路线规划"
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        permissionRequester = LocationPermissionHelper(requireActivity())
        // The callback gets the list of denied permissions after a request made through
        // requestLocationPermissions.
        permissionRequester.setOnDeniedCallback { denied -> handlePermissionResult(denied) }

        // EventBus throws if a subscriber registers twice, so registration is checked first;
        // onDestroyView unregisters the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The MapView must receive onCreate before its map is read on the next line.
        binding.mapView.onCreate(savedInstanceState)
        map = binding.mapView.map
        map!!.uiSettings.isZoomControlsEnabled = false
        binding.tvNumber.text = "高德软件有限公司\n${map!!.mapContentApprovalNumber}"

        startPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleStartResult(it)
        }
        endPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleEndResult(it)
        }

        binding.tvStart.setOnClickListener(::showStartChoiceDialog)
        binding.tvEnd.setOnClickListener(::launchEndSearch)
        binding.tvRoute.setOnClickListener(::planRoute)

        // The start is filled before the friend's location, and each call redraws the markers only
        // if it changes a point.
        useCurrentLocation()
        refreshFriendLocation()

        binding.layoutHistory.setOnClickListener(::openRouteHistory)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        startPicker?.unregister()
        endPicker?.unregister()
        // Ends the MapView lifecycle that began with onCreate in onViewCreated.
        binding.mapView.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Receives the denied permissions; an empty list means everything was granted
    private fun handlePermissionResult(denied: List<String>) {
        if (denied.isNotEmpty()) {
            ToastUtil.show("权限申请被拒绝")
            return
        }
        AppHelper.getLocationService()?.startLocating()
    }

    private fun handleStartResult(result: ActivityResult) {
        handleActivityResult(result, true)
    }

    private fun handleEndResult(result: ActivityResult) {
        handleActivityResult(result, false)
    }

    /**
     * When the picker returns data, it reads the "name", "latitude" and "longitude" extras, and
     * missing coordinates become 0.0; if the result has no Intent, the chosen point's coordinates
     * become null. Cancelled results change nothing.
     */
    fun handleActivityResult(result: ActivityResult, isStart: Boolean) {
        if (result.resultCode == Activity.RESULT_OK) {
            val address = result.data?.getStringExtra("name")
            val latitude = result.data?.getDoubleExtra("latitude", 0.0)
            val longitude = result.data?.getDoubleExtra("longitude", 0.0)
            if (isStart) {
                viewModel.xLabel.value = address
                viewModel.xLat = latitude
                viewModel.xLng = longitude
            } else {
                viewModel.yLabel.value = address
                viewModel.yLat = latitude
                viewModel.yLng = longitude
            }
            // All four coordinates are checked; for example, with a start but no destination the
            // flag is false.
            viewModel.saving.value = viewModel.let {
                it.xLat != null && it.xLng != null && it.yLat != null && it.yLng != null
            }
            refreshMarkers()
        }
    }

    // Uses the friend's latest location as destination unless one was already chosen
    fun refreshFriendLocation() {
        // Returns silently when there is no friend info or location. Because it fills the
        // destination only while yLat is null, later friend-location events never replace a point
        // the user already has.
        val otherHalf = MyApplication.instance.otherHalfInfo
        val friendLoc = otherHalf?.location ?: return
        if (viewModel.yLat == null) {
            viewModel.yLabel.value = "好友位置"
            viewModel.yLat = friendLoc.lat
            viewModel.yLng = friendLoc.lng
            // Only the start is checked here, because the destination coordinates were set just
            // above.
            viewModel.saving.value = viewModel.let {
                it.xLat != null && it.xLng != null
            }
            refreshMarkers()
        }
    }

    private fun showStartChoiceDialog(view: View) {
        AlertDialog.Builder(requireActivity())
            .setItems(arrayOf("我的位置", "选择其他位置")) { _, which -> handleStartChoice(which) }
            .show()
    }

    /**
     * An index of 0 is the first dialog item and uses the current location; any other index opens
     * the address search for the start.
     */
    private fun handleStartChoice(which: Int) {
        if (which == 0) {
            // Only the coarse permission is checked here, but hasLocationPermission checks the
            // fine one.
            if (permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                useCurrentLocation(true)
            } else {
                // Sets the helper's tips message before the request that the positive button may
                // start.
                permissionRequester.tipsDialog.setMessage("定位权限用来获取您当前位置，为您规划路线")
                AlertDialog2(requireActivity()).let {
                    it.contentView.text = "应用需要定位权限获取您当前位置，用来为您规划路线，是否授权？"
                    it.setPositive("申请权限") { v -> requestLocationPermissions(v) }
                    it.setNegative("取消", null)
                    it.setCancelable(false) as AlertDialog2
                }.show()
            }
        } else {
            startPicker!!.launch(Intent(requireContext(), SearchAddressActivity::class.java))
        }
    }

    private fun requestLocationPermissions(view: View) {
        val perms = arrayListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        // The outcome arrives in handlePermissionResult through the callback set in onViewCreated.
        permissionRequester.request(perms)
    }

    private fun launchEndSearch(view: View) {
        endPicker!!.launch(Intent(requireContext(), SearchAddressActivity::class.java))
    }

    private fun planRoute(view: View) {
        // Requires both points and both labels to be set. DistanceCalculator receives longitude
        // before latitude for each point, and a distance below 50 stops here with a toast.
        val distance = DistanceCalculator.getDistance(viewModel.xLng!!, viewModel.xLat!!, viewModel.yLng!!, viewModel.yLat!!)
        if (distance < 50) {
            ToastUtil.show("距离过短无法规格路线")
            return
        }
        MapNavigationDialog(
            requireActivity(),
            viewModel.xLat!!,
            viewModel.xLng!!,
            viewModel.yLat!!,
            viewModel.yLng!!,
            viewModel.xLabel.value!!,
            viewModel.yLabel.value!!
        ).show()
        // The record is saved only after the distance check passes and the dialog has been shown.
        viewModel.saveRecord(viewModel.xLabel.value!!, viewModel.yLabel.value!!)
    }

    private fun openRouteHistory(view: View) {
        ActivityNavigator.startActivity(requireContext(), RouteHistoryActivity::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the MapView store its own state in the same bundle it later receives in onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Restarts locating each time the fragment resumes, but only while fine location is
        // granted. The cast assumes the host is MainActivity.
        if (hasLocationPermission()) {
            val service = (activity as MainActivity).locationService
            service?.startLocating()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * Hiding or showing the fragment does not pause or resume it, so this repeats the MapView and
     * locating steps of onPause and onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding.mapView.onPause()
        } else {
            binding.mapView.onResume()
            if (hasLocationPermission()) {
                val service = (activity as MainActivity).locationService
                service?.startLocating()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Other action strings posted on the bus are ignored.
        if (action == "xyz.talvenor.liddhe.ACTION_ON_FRIEND_LOCATION_UPDATE") {
            refreshFriendLocation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: MapLocation) {
        // The event's own data is not used. The start is filled from getCurrentLocation, and only
        // if it is still empty, because force is false here.
        useCurrentLocation()
    }

    fun refreshMarkers() {
        val map = this.map ?: return
        map.clear()
        // If no start has been chosen, the current location is shown as the start marker but is
        // not written to the view model.
        val start = if (viewModel.xLat == null) {
            getCurrentLocation()?.let {
                LatLonPoint(it.latitude, it.longitude)
            }
        } else {
            LatLonPoint(viewModel.xLat!!, viewModel.xLng!!)
        }
        // The builder gets one point for each marker placed, so the camera frames only the points
        // that exist.
        val bounds = LatLngBounds.Builder()
        if (start != null) {
            startMarker = map.addMarker(MarkerOptions().apply {
                title("起点")
                position(LatLng(start.latitude, start.longitude).also { bounds.include(it) })
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_me))
            }).apply {
                showInfoWindow()
            }
        }
        if (viewModel.yLat != null) {
            endMarker = map.addMarker(MarkerOptions().apply {
                title("终点")
                position(LatLng(viewModel.yLat!!, viewModel.yLng!!).also { bounds.include(it) })
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_friend))
            }).apply {
                showInfoWindow()
            }
        }
        // Moves the camera with 40dp of padding so both markers stay clear of the map edges.
        map.moveCamera(
            CameraUpdateFactory.newLatLngBounds(bounds.build(), ContextUtils.dpToPx(40f)))
    }

    // A mock location, when set, takes precedence over the real one
    fun getCurrentLocation(): MapLocation? {
        // If the host is not a MainActivity, only a mock location can be returned.
        var mapLocation: MapLocation? = null
        (activity as? MainActivity)?.let {
            mapLocation = it.locationService?.getCurrentLocation()
        }
        MyApplication.instance.mockLocation?.let {
            mapLocation = MapLocation().apply {
                address = it.address
                latitude = it.lat
                longitude = it.lng
            }
        }
        return mapLocation
    }

    fun useCurrentLocation(force: Boolean = false) {
        // If no location is known yet, nothing changes.
        val location = getCurrentLocation() ?: return
        // force is true only when the user picks the first start option, which replaces any start
        // already chosen.
        if (viewModel.xLat == null || force) {
            viewModel.xLabel.value = "我的位置"
            viewModel.xLat = location.latitude
            viewModel.xLng = location.longitude
            // Only the destination is checked, because the start coordinates were set just above.
            viewModel.saving.value = viewModel.let {
                it.yLat != null && it.yLng != null
            }
            refreshMarkers()
        }
    }

    fun hasLocationPermission(): Boolean {
        // Only fine location counts here; onResume and onHiddenChanged use this check to decide
        // whether to start locating.
        return permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }
}
