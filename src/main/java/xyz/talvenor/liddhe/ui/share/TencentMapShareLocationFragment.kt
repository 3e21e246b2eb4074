/*
 * Shows the user's own position and a partner's position as two markers on a Tencent map, along
 * with the related address, time and distance text. Every redraw goes through refreshMap, which
 * can be triggered from several places: EventBus string actions, posted MapLocation objects, the
 * view model's refresh event, and the hasCouple LiveData. refreshMap reads the user's position
 * from the hosting MainActivity's location service, replaced by the application's mock location
 * when one is set, and the partner's position from the application's otherHalfInfo. The share and
 * request buttons show permission dialogs before asking for coarse and fine location. Registration
 * with EventBus in onViewCreated is undone in onDestroyView.
 */
package xyz.talvenor.liddhe.ui.share

import android.Manifest
import android.os.Bundle
import android.view.View
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import ui.dialog.AlertDialog2
import app.helper.ActivityNavigator
import app.helper.DistanceCalculator
import galbedex.lib.entity.EventObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.LocationPermissionHelper
import app.util.ContextUtils
import app.util.TimeUtil
import app.util.ToastUtil
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.TencentMapShareLocationFragmentBinding
import xyz.talvenor.liddhe.entity.MapLocation
import xyz.talvenor.liddhe.ui.main.BaseFragment
import xyz.talvenor.liddhe.ui.main.MainActivity

class TencentMapShareLocationFragment : BaseFragment<ShareLocationViewModel, TencentMapShareLocationFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.tencent_map_share_location_fragment
    override fun getTitle() = "位置共享"
    override fun getViewModelClass() = ShareLocationViewModel::class.java
    /**
     * Stays null until onViewCreated assigns it; refreshMap returns early while it is null.
     */
    private var map: TencentMap? = null
    /**
     * Assigned in onViewCreated, and onResume calls hasLocationPermission, so this relies on the
     * view being created before the first resume.
     */
    private lateinit var permissionRequester: LocationPermissionHelper

    override fun isToolbarVisible() = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so no events arrive once the view and its
        // binding are gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers every posted String here on the main thread; only the two action values
     * below cause work, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        if (action == "xyz.talvenor.liddhe.ACTION_ON_FRIEND_LOCATION_UPDATE") {
            // hasCouple is updated before the redraw, and its observer from onViewCreated may
            // redraw again.
            viewModel.hasCouple.value = MyApplication.getInstance().couple != null
            refreshMap()
        } else if (action == "xyz.talvenor.liddhe.ACTION_ON_MOCK_STATE_CHANGE") {
            refreshMap()
        }
    }

    /**
     * On becoming visible again, the latest location is reloaded and locating restarts if
     * fine-location permission is held.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            viewModel.loadLatestLocation()
            if (hasLocationPermission()) {
                val main = activity as MainActivity
                main.locationService?.startLocating()
            }
        }
    }

    /**
     * The posted location itself is unused; refreshMap reads the service's current location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: MapLocation) {
        refreshMap()
    }

    override fun onResume() {
        super.onResume()
        // The permission is checked again on every resume, so a grant made in system settings
        // shows up on return.
        viewModel.sharingStatus.value = hasLocationPermission()
        if (hasLocationPermission()) {
            val main = activity as MainActivity
            main.locationService?.startLocating()
        }
    }

    // 有模拟位置时以模拟位置为准
    private fun resolveCurrentLocation(): MapLocation? {
        var loc = if (activity is MainActivity) {
            (activity as MainActivity).locationService?.currentLocation
        } else {
            null
        }
        val mock = MyApplication.getInstance().mockLocation
        if (mock != null) {
            // Only address, latitude and longitude are copied from the mock, so name and time keep
            // whatever MapLocation() starts with.
            loc = MapLocation().apply {
                address = mock.address
                latitude = mock.lat
                longitude = mock.lng
            }
        }
        return loc
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The guard matters because EventBus throws when the same subscriber is registered twice,
        // and this method can run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        permissionRequester = LocationPermissionHelper(requireActivity())
        // The helper passes the list of denied permissions, and an empty list counts as success.
        permissionRequester.setOnDeniedCallback { handlePermissionResult(it) }

        // The map fragment goes into the mapView container as a child, and its map is read right
        // after commit, without waiting for the transaction to run.
        val mapFragment = SupportMapFragment.newInstance(requireContext())
        childFragmentManager.beginTransaction()
            .replace(R.id.mapView, mapFragment)
            .commit()
        map = mapFragment.map
        map!!.uiSettings.setScaleViewEnabled(false)

        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            refreshMap()
        })

        viewModel.hasCouple.observe(viewLifecycleOwner) {
            refreshMap()
        }
        binding.tvShare.setOnClickListener {
            shareLocation(it)
        }

        binding.unbindBg.setOnClickListener {
            showUnfriendDialog(it)
        }

        binding.tvRequest.setOnClickListener {
            showPermissionRationale(it)
        }
    }

    /**
     * Only fine location is checked, although both request methods ask for coarse and fine.
     */
    private fun hasLocationPermission(): Boolean {
        return permissionRequester.hasPermissions(
            arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    /**
     * 已有定位权限时返回 true；否则弹窗说明并引导申请权限，返回 false。
     */
    private fun ensureLocationPermission(): Boolean {
        if (hasLocationPermission()) return true
        // Sets the text that the helper's tips dialog carries, then shows a separate AlertDialog2
        // that explains the need.
        permissionRequester.tipsDialog.setMessage(
            "定位权限用于获取您当前位置信息，显示与地图上，以及与好友实现位置共享"
        )
        AlertDialog2(requireActivity()).apply {
            contentView.text =
                "此功能需要定位权限，用于获取您当前位置信息，在地图上显示您与好友位置，实现位置共享"
            setPositive("申请权限") {
                requestAllLocationPermissions(it)
            }
            setNegative("取消", null)
            // Not cancelable, so the user has to press either the request button or the cancel
            // button.
            setCancelable(false)
        }.show()
        // Returns at once; the outcome of any request arrives later through
        // handlePermissionResult.
        return false
    }

    fun shareLocation(view: View) {
        if (!ensureLocationPermission()) return
        ActivityNavigator.openBindActivity(requireContext())
    }

    fun showUnfriendDialog(view: View) {
        AlertDialog2(requireActivity()).apply {
            contentView.text = "确定解除好友关系吗？"
            setNegative("取消", null)
            setPositive("确定") {
                unfriend(it)
            }
        }.show()
    }

    fun unfriend(view: View) {
        viewModel.unbind()
    }

    /**
     * Unlike ensureLocationPermission, this dialog is shown even when permission is already held,
     * and it can be dismissed.
     */
    fun showPermissionRationale(v: View) {
        permissionRequester.tipsDialog.setMessage(
            "定位权限用于获取您当前位置信息，显示与地图上，以及与好友实现位置共享"
        )
        AlertDialog2(requireActivity()).apply {
            contentView.text =
                "应用需要申请定位权限才能获取您当前位置信息，显示与地图上，以及与好友实现位置共享"
            setPositive("申请权限") { requestLocationPermissions(it) }
            setNegative("取消", null)
        }.show()
    }

    fun requestLocationPermissions(v: View) {
        permissionRequester.request(
            arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        )
    }

    fun requestAllLocationPermissions(v: View) {
        val list = arrayListOf<String>()
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionRequester.request(
            list
        )
    }

    /**
     * An empty denied list means every requested permission was granted, so locating starts. Any
     * denial only shows a toast.
     */
    fun handlePermissionResult(denied: List<String>) {
        if (denied.isNotEmpty()) {
            ToastUtil.show("权限申请被拒绝")
            return
        }
        if (activity is MainActivity) {
            (activity as MainActivity).locationService?.startLocating()
        }
    }

    /**
     * 重绘自己与好友的定位标记，更新位置、时间与距离文案，并调整地图视角。
     */
    private fun refreshMap() {
        // Clearing all overlays first keeps markers from piling up across repeated redraws.
        val m = map ?: return
        m.clearAllOverlays()
        val myLoc = resolveCurrentLocation()

        // Collects the user's point and the partner's point so the camera can frame both.
        val framingBuilder = LatLngBounds.Builder()

        myLoc?.let {
            val pos = LatLng(it.latitude, it.longitude)
            val drawable = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_me)
            val marker = MarkerOptions(pos).icon(drawable)
            m.addMarker(marker)
            // The view model fields here hold the user's address, the user's name, and an
            // update-time line formatted as yyyy-MM-dd HH:mm.
            viewModel.timeText.value = it.address
            viewModel.partnerNickname.value = it.name
            viewModel.partnerPhone.value = "更新时间：" +TimeUtil.format(it.time,"yyyy-MM-dd HH:mm")
            framingBuilder.include(pos)
            // With a partner location the camera is framed around both points further down, so the
            // close zoom of 16 applies only when no partner location is known.
            if (MyApplication.getInstance().otherHalfInfo?.location == null) {
                m.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 16f))
            }
        }

        val otherLoc = MyApplication.getInstance().otherHalfInfo?.location
        if (otherLoc != null) {
            val pos = LatLng(otherLoc.lat.toDouble(), otherLoc.lng.toDouble())
            val drawable = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_friend)
            val marker = MarkerOptions(pos).icon(drawable)
            m.addMarker(marker)

            framingBuilder.include(pos)
            if (myLoc != null) {
                // Takes longitude before latitude. The result is divided by 1000 and formatted to
                // one decimal with a KM suffix, so 12340 becomes "12.3KM". The decimal separator
                // follows the default locale.
                val distance = DistanceCalculator.getDistance(
                    myLoc.longitude, myLoc.latitude,
                    otherLoc.lng.toDouble(), otherLoc.lat.toDouble()
                )
                val distanceStr =
                    String.format("%.1fKM", distance / 1000)
                // When the partner is known but the user's position is not, the previous distance
                // text stays.
                viewModel.sharingEnabled.value = distanceStr
            }
            viewModel.distanceText.value = otherLoc.address
        } else {
            // Without a partner location, the distance shows "-" and the partner address is
            // cleared.
            viewModel.sharingEnabled.value = "-"
            viewModel.distanceText.value = ""
        }

        // The bounds contain both points, with 40dp of padding converted to pixels, and this
        // replaces any zoom set earlier in the method.
        if (myLoc != null && otherLoc != null) {
            m.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    framingBuilder.build(),
                    ContextUtils.dpToPx(40f),
                )
            )
        }
    }

}
