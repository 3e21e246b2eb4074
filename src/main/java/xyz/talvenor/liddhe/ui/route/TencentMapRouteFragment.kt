/*
 * Lets the user pick a route origin and destination on a Tencent map, marks both points and opens
 * a navigation dialog for the pair. The origin is held in the view model as xLat, xLng and xLabel,
 * and the destination as yLat, yLng and yLabel. The device or mock location fills the origin, the
 * friend location from the application fills the destination, and the search screens can replace
 * either one. Each source writes the view model, recomputes the saving flag from the coordinates
 * now present, then calls refreshMarkers to redraw and reframe the map. onViewCreated must run
 * first, because it creates the permission helper, the map and the result launchers that the later
 * callbacks use.
 */
package xyz.talvenor.liddhe.ui.route

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import ui.dialog.AlertDialog2
import ui.dialog.MapNavigationDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.helper.ActivityNavigator
import app.helper.AppHelper
import app.helper.DistanceCalculator
import org.greenrobot.eventbus.ThreadMode
import permission.LocationPermissionHelper
import app.util.ContextUtils
import app.util.ToastUtil
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.TencentMapRouteFragmentBinding
import xyz.talvenor.liddhe.entity.MapLocation
import xyz.talvenor.liddhe.ui.main.BaseFragment
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.route.history.RouteHistoryActivity
import xyz.talvenor.liddhe.ui.search.SearchAddressActivity

class TencentMapRouteFragment : BaseFragment<RouteViewModel, TencentMapRouteFragmentBinding>() {

    override fun getTitle(): String {
        return "路线规划"
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    /**
     * Taken from the child SupportMapFragment in onViewCreated; while it is null, refreshMarkers
     * draws nothing.
     */
    private var map: TencentMap? = null
    private var searchOriginLauncher: ActivityResultLauncher<Intent>? = null
    private var searchDestinationLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * These marker fields are reassigned on each refresh, after clearAllOverlays has removed the
     * previous markers.
     */
    private var originMarker: Marker? = null
    private var destinationMarker: Marker? = null
    /**
     * Set in onViewCreated; hasLocationPermission, called from onResume and onHiddenChanged,
     * relies on that having happened.
     */
    private lateinit var permissionRequester: LocationPermissionHelper

    override fun getLayoutId(): Int {
        return R.layout.tencent_map_route_fragment
    }

    override fun getViewModelClass(): Class<RouteViewModel> {
        return RouteViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        permissionRequester = LocationPermissionHelper(requireActivity())
        // the callback receives the permissions that were denied
        permissionRequester.setOnDeniedCallback { deniedPermissions ->
            if (!deniedPermissions!!.isEmpty()) {
                ToastUtil.showToast("权限申请被拒绝")
            } else {
                // An empty denied list means every requested permission was granted, so locating
                // starts. The origin is filled later only if a MapLocation event reaches
                // onLocation.
                AppHelper.getLocationService()?.startLocating()
            }
        }
        // EventBus rejects registering the same subscriber twice, so the check guards a view that
        // is recreated while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The map is read straight from the new instance, without waiting for the transaction to
        // run.
        val mapFragment = SupportMapFragment.newInstance(requireContext())
        childFragmentManager.beginTransaction().replace(R.id.mapView, mapFragment).commit()
        map = mapFragment.map
        map!!.uiSettings.isScaleViewEnabled = false

        // register activity result launchers
        searchOriginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleSearchResult(it, true) }
        // Both launchers open the same search screen; the boolean passed to handleSearchResult
        // decides whether the result becomes the origin (true) or the destination (false).
        searchDestinationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleSearchResult(it, false) }

        // Item index 0 uses the current location; any other index opens address search for the
        // origin.
        binding.tvStart.setOnClickListener {
            AlertDialog.Builder(requireActivity())
                .setItems(arrayOf("我的位置", "选择其他位置")) { _: DialogInterface?, i: Int ->
                    when (i) {
                        0 -> {
                            // Only coarse location is checked here, while the request asks for
                            // coarse and fine; hasLocationPermission checks fine only.
                            if (!permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                                permissionRequester.tipsDialog.setMessage("定位权限用来获取您当前位置，为您规划路线")
                                AlertDialog2(requireActivity()).apply {
                                    contentView.text = "应用需要定位权限获取您当前位置，用来为您规划路线，是否授权？"
                                    setPositive("申请权限") { permissionRequester.request(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) }
                                    setNegative("取消", null)
                                }.setCancelable(false)
                                    .show()
                            } else {
                                // Passing true overwrites an origin that was already set, such as
                                // one chosen by search; the automatic calls fill only an empty
                                // origin.
                                applyCurrentLocation(true)
                            }
                        }
                        else -> searchOriginLauncher!!.launch(Intent(requireContext(), SearchAddressActivity::class.java))
                    }
                }
                .show()
        }

        binding.tvEnd.setOnClickListener {
            searchDestinationLauncher!!.launch(Intent(requireContext(), SearchAddressActivity::class.java))
        }

        binding.tvRoute.setOnClickListener {
            // All four coordinates are unwrapped with !!, so this assumes both points are set, the
            // state the saving flag records. getDistance takes longitude before latitude for each
            // point.
            val distance = DistanceCalculator.getDistance(viewModel.xLng!!, viewModel.xLat!!, viewModel.yLng!!, viewModel.yLat!!)
            // A distance below 50, in whatever unit DistanceCalculator returns, only shows a
            // toast. Otherwise the navigation dialog opens and the label pair is saved as a
            // history record.
            if (distance < 50) {
                ToastUtil.showToast("距离过短无法规格路线")
            } else {
                // Unlike getDistance, the dialog takes latitude before longitude for each point.
                val mapNavigationDialog = MapNavigationDialog(requireActivity(), viewModel.xLat!!, viewModel.xLng!!, viewModel.yLat!!, viewModel.yLng!!, viewModel.xLabel.value!!, viewModel.yLabel.value!!)
                mapNavigationDialog.show()
                viewModel.saveRecord(viewModel.xLabel.value!!, viewModel.yLabel.value!!)
            }
        }

        // This is the initial fill: the origin comes from the current location if it is empty, and
        // the destination from the friend location if it is empty.
        applyCurrentLocation()
        onFriendLocationUpdated()

        binding.layoutHistory.setOnClickListener { ActivityNavigator.startActivity(requireContext(), RouteHistoryActivity::class.java) }
    }

    /**
     * Releases the launchers and the EventBus subscription together with the view, matching their
     * setup in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchOriginLauncher?.unregister()
        searchDestinationLauncher?.unregister()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Only the friend-location-update action is handled, and other strings are ignored. An
        // existing destination is still kept, because onFriendLocationUpdated fills only an empty
        // one.
        when (action) {
            "xyz.talvenor.liddhe.ACTION_ON_FRIEND_LOCATION_UPDATE" -> onFriendLocationUpdated()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: MapLocation) {
        // Each location event fills the origin only while it is still empty, so a searched origin
        // is not overridden.
        applyCurrentLocation()
    }

    override fun onResume() {
        super.onResume()
        // The cast assumes the host activity is MainActivity; locating restarts only when fine
        // location is granted.
        if (hasLocationPermission()) {
            val service = (activity as MainActivity).locationService
            service?.startLocating()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Repeats the onResume restart for a fragment that is shown again after being hidden, a
        // case where onResume is not called.
        if (!hidden) {
            if (hasLocationPermission()) {
                val service = (activity as MainActivity).locationService
                service?.startLocating()
            }
        }
    }

    /**
     * If the current location is (31.2, 121.4) and the origin is null, the origin becomes "我的位置"
     * at those coordinates, and saving is true only if the destination is already set. With no
     * location, or with an origin already set and updateAnyway false, nothing changes.
     */
    private fun applyCurrentLocation(updateAnyway: Boolean = false) {
        val currentLocation = getCurrentLocation()
        if (currentLocation != null && ((viewModel.xLat == null) || updateAnyway)) {
            viewModel.xLabel.value = "我的位置"
            viewModel.xLat = currentLocation.latitude
            viewModel.xLng = currentLocation.longitude
            viewModel.saving.value = !(viewModel.yLat == null || viewModel.yLng == null)
            refreshMarkers()
        }
    }

    private fun onFriendLocationUpdated() {
        val otherHalfInfo = MyApplication.instance.otherHalfInfo
        val location = otherHalfInfo?.location
        // Fills the destination only when yLat is null, so a destination set by search survives
        // later friend updates.
        if (location != null && viewModel.yLat == null) {
            viewModel.yLabel.value = "好友位置"
            viewModel.yLat = location.lat
            viewModel.yLng = location.lng
            viewModel.saving.value = !(viewModel.xLat == null || viewModel.xLng == null)
            refreshMarkers()
        }
    }

    /**
     * The safe cast returns null from a host other than MainActivity. Whenever a mock location is
     * set in the application, it replaces the service's location and is copied into a fresh
     * MapLocation.
     */
    private fun getCurrentLocation(): MapLocation? {
        val locationService = (activity as? MainActivity)?.locationService
        var currentLocation = locationService?.currentLocation
        val mockLocation = MyApplication.instance.mockLocation
        if (mockLocation != null) {
            val l = MapLocation()
            l.address = mockLocation.address
            l.latitude = mockLocation.lat
            l.longitude = mockLocation.lng
            currentLocation = l
        }
        return currentLocation
    }

    private fun hasLocationPermission(): Boolean {
        return permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    private fun refreshMarkers() {
        map?.let { m ->
            m.clearAllOverlays()

            var sLat = viewModel.xLat
            var sLng = viewModel.xLng
            // With no origin stored, the current location is drawn as the start point for display
            // only; it is not written back to the view model.
            if (viewModel.xLat == null) {
                val l = getCurrentLocation()
                if (l != null) {
                    sLat = l.latitude
                    sLng = l.longitude
                }
            }

            val boundsBuilder = LatLngBounds.Builder()

            if (sLat != null) {
                val sLatLng = LatLng(sLat, sLng!!)
                val sMarkerOpt = MarkerOptions(sLatLng)
                sMarkerOpt.title("起点")
                sMarkerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_me))
                val marker = m.addMarker(sMarkerOpt)
                marker.showInfoWindow()
                originMarker = marker
                boundsBuilder.include(sLatLng)
            }

            if (viewModel.yLat != null) {
                val eLatLng = LatLng(viewModel.yLat!!, viewModel.yLng!!)
                val eMarkerOpt = MarkerOptions(eLatLng)
                eMarkerOpt.title("终点")
                eMarkerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_friend))
                val marker1 = m.addMarker(eMarkerOpt)
                marker1.showInfoWindow()
                destinationMarker = marker1
                boundsBuilder.include(eLatLng)
            }

            // With both points, the camera fits them with 40dp padding. With only a start, it
            // zooms to level 16 on the start. With only a destination, the camera does not move.
            if (sLat != null && viewModel.yLat != null) {
                val bounds = boundsBuilder.build()
                m.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, ContextUtils.dpToPx(40F)))
            } else {
                if (sLat != null) {
                    m.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(sLat, sLng!!), 16F))
                }
            }
        }
    }

    private fun handleSearchResult(result: ActivityResult, origin: Boolean) {
        // A result other than RESULT_OK, for example when the user backs out, leaves every value
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val addr = result.data?.getStringExtra("name")
            // Missing extras default to 0.0. When the result carries no data, the coordinates are
            // null and the chosen point becomes unset.
            val latitude = result.data?.getDoubleExtra("latitude", 0.0)
            val longitude = result.data?.getDoubleExtra("longitude", 0.0)
            if (origin) {
                viewModel.xLabel.value = addr
                viewModel.xLat = latitude
                viewModel.xLng = longitude
            } else {
                viewModel.yLabel.value = addr
                viewModel.yLat = latitude
                viewModel.yLng = longitude
            }
            // saving is true only when all four coordinates are non-null after this update.
            viewModel.saving.value = !(viewModel.xLat == null || viewModel.xLng == null || viewModel.yLat == null || viewModel.yLng == null)
            refreshMarkers()
        }
    }
}
