/*
 * Shows the user's own position and a partner's position on an AMap map view, and keeps the view
 * model's text fields for name, time, address and distance in step with them. The fragment
 * forwards its lifecycle calls to the MapView and registers with EventBus in onViewCreated, then
 * unregisters in onDestroyView. Several triggers all end in refreshMap, which clears the map and
 * redraws it: the friend-update broadcast string, any posted MapLocation, the view model's refresh
 * event and changes to hasCouple. Permission dialogs lead to LocationPermissionHelper.request, and
 * its denial callback either shows a toast or starts locating.
 */
package xyz.talvenor.liddhe.ui.share

import android.Manifest
import android.os.Bundle
import android.view.View
import app.helper.ActivityNavigator
import app.helper.DistanceCalculator
import app.util.ContextUtils
import app.util.TimeUtil
import app.util.ToastUtil
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import galbedex.lib.entity.EventObserver
import org.greenrobot.eventbus.ThreadMode
import permission.LocationPermissionHelper
import ui.dialog.AlertDialog2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.AmapShareLocationFragmentBinding
import xyz.talvenor.liddhe.entity.MapLocation
import xyz.talvenor.liddhe.ui.main.BaseFragment
import xyz.talvenor.liddhe.ui.main.MainActivity

class AMapShareLocationFragment : BaseFragment<ShareLocationViewModel, AmapShareLocationFragmentBinding>() {

    // 地图对象
    private var map: AMap? = null

    // permission
    private lateinit var permissionRequester: LocationPermissionHelper

    /// overrides
    override fun getTitle(): String = "位置共享"

    override fun isToolbarVisible(): Boolean = false

    override fun getLayoutId(): Int = R.layout.amap_share_location_fragment

    override fun getViewModelClass(): Class<ShareLocationViewModel> = ShareLocationViewModel::class.java

    /**
     * Unregistering here pairs with the guarded register in onViewCreated, so a recreated view
     * subscribes once again rather than twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Only this one action string is handled; any other String posted on the bus is ignored.
        when (action) {
            "xyz.talvenor.liddhe.ACTION_ON_FRIEND_LOCATION_UPDATE" -> {
                // hasCouple is set before redrawing so refreshMap sees the current couple state;
                // the hasCouple observer from onViewCreated may redraw once more.
                viewModel.hasCouple.value = MyApplication.getInstance().couple != null
                refreshMap()
            }
        }
    }

    /**
     * A fragment that is hidden or shown by a transaction gets no onPause or onResume, so the map
     * is paused and resumed here, and the location is reloaded on show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding.mapView.onPause()
        } else {
            viewModel.loadLatestLocation()

            binding.mapView.onResume()

            if (hasLocationPermission()) {
                (activity as MainActivity).locationService?.startLocating()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: MapLocation) {
        refreshMap()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        // The sharing status is taken again on every resume, so it follows a permission granted or
        // revoked while the fragment was away.
        viewModel.sharingStatus.value = hasLocationPermission()

        if (hasLocationPermission()) {
            (activity as MainActivity).locationService?.startLocating()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 初始化permission helper
        permissionRequester = LocationPermissionHelper(requireActivity())
        // The helper passes the list of denied permissions to this callback.
        permissionRequester.setOnDeniedCallback { deniedList -> handlePermissionDenied(deniedList) }

        // 创建地图
        binding.mapView.onCreate(savedInstanceState)
        map = binding.mapView.map
        // 隐藏缩放控件
        map!!.uiSettings.isZoomControlsEnabled = false

        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver<Unit> { onRefreshUnit(it) })

        viewModel.hasCouple.observe(viewLifecycleOwner) { onFollowStateUpdated(it) }

        binding.tvShare.setOnClickListener { onStartLocationShare(it) }
        binding.unbindBg.setOnClickListener { confirmRemoveFriend(it) }
        binding.tvRequest.setOnClickListener {
            showPermissionRationale(it)
        }

        // The label shows a fixed company line followed by the map content approval number from
        // the SDK.
        binding.tvNumber.text = "高德软件有限公司\n" + map!!.mapContentApprovalNumber
    }

    // 移除好友
    private fun confirmRemoveFriend(v: View?) {
        val builder = AlertDialog2(requireActivity())
        builder.contentView.text = "确定解除好友关系吗？"
        builder.setNegative("取消", null)
        builder.setPositive("确定") { view -> removeFriend(view) }
        builder.show()
    }

    /**
     * Returns false and opens a non-cancelable dialog when fine location is missing; the positive
     * button requests both location permissions.
     */
    fun checkLocationPermission(): Boolean {
        // Check permission & rationale
        if (!hasLocationPermission()) {
            permissionRequester.tipsDialog.setMessage("定位权限用于获取您当前位置信息，显示与地图上，以及与好友实现位置共享")

            val builder = AlertDialog2(requireActivity())
            builder.contentView.text = "此功能需要定位权限，用于获取您当前位置信息，在地图上显示您与好友位置，实现位置共享"
            builder.setPositive("申请权限") { view -> requestLocationPermissions(view) }
            builder.setNegative("取消", null)
            builder.setCancelable(false).show()
            return false
        }

        return true
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked, although both request paths ask for coarse and fine
     * location.
     */
    private fun hasLocationPermission(): Boolean {
        return permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    private fun requestLocationPermissions(v: View) {
        val needRequest = ArrayList<String>()
        needRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        needRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionRequester.request(needRequest)
    }

    private fun handlePermissionDenied(list: List<String>?) {
        // An empty denied list is treated as full success, so locating starts through the
        // activity's location service, if there is one.
        if (list!!.isNotEmpty()) {
            ToastUtil.show("权限申请被拒绝")
        } else {
            // Start location service
            (activity as? MainActivity)?.locationService?.startLocating()
        }
    }

    /**
     * The bind screen opens only when permission is already held; otherwise the dialog from
     * checkLocationPermission is shown instead.
     */
    private fun onStartLocationShare(v: View) {
        if (!checkLocationPermission()) {
            return
        }
        ActivityNavigator.openBindActivity(requireContext())
    }

    /**
     * The confirmation dialog in confirmRemoveFriend has already run, so unbinding goes straight
     * to the view model.
     */
    private fun removeFriend(v: View) {
        viewModel.unbind()
    }

    /**
     * Unlike checkLocationPermission, this dialog is shown whatever the permission state is, and
     * it can be cancelled.
     */
    private fun showPermissionRationale(v: View) {
        permissionRequester.tipsDialog.setMessage("定位权限用于获取您当前位置信息，显示与地图上，以及与好友实现位置共享")

        val builder = AlertDialog2(requireActivity())
        builder.contentView.text = "应用需要申请定位权限才能获取您当前位置信息，显示与地图上，以及与好友实现位置共享"
        builder.setPositive("申请权限") { view -> requestCoarseAndFinePermissions(view) }
        builder.setNegative("取消", null)
        builder.show()
    }

    private fun requestCoarseAndFinePermissions(v: View) {
        permissionRequester.request(
            arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    fun onRefreshUnit(unit: Unit) {
        refreshMap()
    }

    fun onFollowStateUpdated(follow: Boolean?) {
        refreshMap()
    }

    /**
     * clear() removes every marker first, so each call draws at most two markers: one for the user
     * and one for the friend.
     */
    private fun refreshMap() {
        if (map != null) {
            map!!.clear()

            val myLocation = getCurrentLocation()
            val lastLocation = MyApplication.getInstance().otherHalfInfo?.getLocation()

            val builder = LatLngBounds.Builder()

            if (null != myLocation) {
                val p1 = LatLng(myLocation.getLatitude(), myLocation.getLongitude())
                val options = MarkerOptions()
                options.position(p1)
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_me))
                map!!.addMarker(options)

                // The own location fills timeText with its address, partnerNickname with its name
                // and partnerPhone with the formatted update time.
                viewModel.timeText.value = myLocation.getAddress()

                viewModel.partnerNickname.value = myLocation.getName()
                viewModel.partnerPhone.value =
                    "更新时间：" + TimeUtil.format(myLocation.getTime(), "yyyy-MM-dd HH:mm")

                builder.include(p1)

                // With no couple, the camera centres on the user's own point at zoom 16; with a
                // couple, the bounds step below sets the camera.
                if (viewModel.hasCouple.value != true) {
                    // 设置镜头
                    map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(p1, 16f))
                }
            }

            if (null != lastLocation) {
                // 好友也有位置
                val p2 = LatLng(lastLocation.lat.toDouble(), lastLocation.lng.toDouble())
                val options = MarkerOptions()
                options.position(p2)
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_friend))
                map!!.addMarker(options)

                builder.include(p2)

                // 我也有位置
                if (null != (myLocation)) {
                    // The calculator takes longitude before latitude for both points, and its
                    // result is divided by 1000 for display; for example, 2345 gives "2.3KM".
                    val distance = DistanceCalculator.getDistance(
                        myLocation.getLongitude(), myLocation.getLatitude(),
                        lastLocation.lng.toDouble(), lastLocation.lat.toDouble()
                    )
                    // The distance text is written only when both locations exist; a friend
                    // location with no own location leaves the earlier value in place.
                    viewModel.sharingEnabled.value = String.format("%.1fKM", distance / 1000)
                }

                viewModel.distanceText.value = lastLocation.address
            } else {
                // Without a friend location, the distance shows "-" and the address text is
                // emptied.
                viewModel.sharingEnabled.value = "-"
                viewModel.distanceText.value = ""
            }

            // The bounds hold only the points that were included, so with a single point the
            // camera fits that point alone, with 40dp of padding.
            if (viewModel.hasCouple.value == true && (myLocation != null || lastLocation != null)) {
                val bounds = builder.build()
                // 设置镜头
                map!!.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        ContextUtils.dp(40f)
                    )
                )
            }
        }
    }

    private fun getCurrentLocation(): MapLocation? {
        // A null is returned when the activity is not a MainActivity or has no location service.
        var result: MapLocation? =
            if (activity is MainActivity) (activity as MainActivity).locationService
                ?.getCurrentLocation() else null

        // 如果设置模拟位置这里设置
        val mockLocation = MyApplication.getInstance().mockLocation
        // A mock location replaces the real one, but only its address, latitude and longitude are
        // copied, so name and time keep the values of a new MapLocation.
        if (null != mockLocation) {
            result = MapLocation()
            result.setAddress(mockLocation.address)
            result.setLatitude(mockLocation.lat)
            result.setLongitude(mockLocation.lng)
        }

        return result
    }
}
