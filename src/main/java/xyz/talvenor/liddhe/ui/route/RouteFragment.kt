/*
 * Lets the user pick a start and an end point on an AMap map, marks both on the map and opens a
 * navigation dialog for the pair. Both points live in the view model as a label and lat/lng
 * values, and their default sources are filled in only while a slot is empty. The start comes from
 * the device location, and the application's mockLocation wins when present. The end comes from
 * the friend location held in application state. Search results arrive through two activity-result
 * launchers and pass through handleSearchResult. Every change ends in refreshMarkers, which
 * redraws the map, and the fragment lifecycle is forwarded to the MapView.
 */
package xyz.talvenor.liddhe.ui.route

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.github.lorsavan.util.ToastUtils
import com.github.lorsavan.util.UiUtils
import app.helper.DistanceCalculator
import ui.dialog.MapNavigationDialog

import galbedex.lib.ui.BaseBindingFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.RouteFragmentBinding
import xyz.talvenor.liddhe.entity.MapLocation
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.main.OppoMainActivity
import xyz.talvenor.liddhe.ui.route.history.RouteHistoryActivity
import xyz.talvenor.liddhe.ui.search.SearchAddressActivity
import xyz.talvenor.liddhe.utis.Navigator

class RouteFragment : BaseBindingFragment<RouteViewModel, RouteFragmentBinding>() {

  /**
   * Set in onViewCreated. While it is null, refreshMarkers returns without drawing.
   */
  private var aMap: AMap? = null

  private var startLauncher: ActivityResultLauncher<Intent>? = null
  private var endLauncher: ActivityResultLauncher<Intent>? = null

  /**
   * Reassigned on each refresh. The old markers are removed by aMap.clear, not through these
   * fields.
   */
  private var startMarker: Marker? = null
  private var endMarker: Marker? = null

  /**
   * Only OppoMainActivity and MainActivity hosts provide a location, and only latitude and
   * longitude are copied from theirs. Any other host yields null unless a mock location exists.
   */
  private fun getCurrentLocation(): AMapLocation? {
    var location: AMapLocation? = null
    val activity = activity
    if (activity is OppoMainActivity) {
      location = activity.locationService?.currentLocation?.let { AMapLocation("").apply { latitude = it.latitude; longitude = it.longitude } }
    } else if (activity is MainActivity) {
      location = activity.locationService?.currentLocation?.let { AMapLocation("").apply { latitude = it.latitude; longitude = it.longitude } }
    }
    // 模拟位置优先
    val instance = MyApplication.instance
    // The mock replaces any activity location and also supplies an address. It is used even when
    // the host activity has none.
    instance.mockLocation?.let { mock ->
      location = AMapLocation("").apply {
        address = mock.address
        latitude = mock.lat
        longitude = mock.lng
      }
    }
    return location
  }

  override fun getLayoutId() = R.layout.route_fragment

  override fun getViewModelClass() = RouteViewModel::class.java

  override fun onDestroy() {
    super.onDestroy()

    // These undo what onViewCreated set up. The MapView and the EventBus registration must be
    // released so the subscriber is not kept alive.
    startLauncher?.unregister()
    endLauncher?.unregister()
    binding.mapView.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(action: String) {
    // Any other string posted on the bus is ignored.
    if (action == "tech.mkcx.location.ACTION_ON_FRIEND_LOCATION_UPDATE") {
      useFriendLocation()
    }
  }

  /**
   * Show/hide fragment transactions do not call onPause or onResume, so the map is paused and
   * resumed here as well.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    if (hidden) {
      binding.mapView.onPause()
    } else {
      binding.mapView.onResume()
    }
  }

  /**
   * The payload is not read. The start is refreshed from getCurrentLocation, and only if no start
   * is set yet.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLocation(location: MapLocation) {
    useMyLocation(false)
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

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewModel = viewModel

    // 订阅事件
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    // The MapView must receive onCreate before getMap returns a usable map.
    binding.mapView.onCreate(savedInstanceState)
    aMap = binding.mapView.getMap()
    aMap!!.uiSettings.setZoomControlsEnabled(false)
    // Records privacy consent with the AMap services SDK before any of its services are used.
    ServiceSettings.updatePrivacyShow(requireContext(), true, true)
    ServiceSettings.updatePrivacyAgree(requireContext(), true)
    binding.tvNumber.text =
      "高德软件有限公司\n" + aMap!!.mapContentApprovalNumber

    // Launchers must be registered before the fragment is STARTED, and onViewCreated meets that
    // requirement.
    startLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      onStartResult(it)
    }
    endLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      onEndResult(it)
    }
    binding.startBg.setOnClickListener {
      showLocationChoice(it)
    }

    binding.endBg.setOnClickListener { onEndSearchClick(it) }
    binding.submitButton.setOnClickListener { onConfirmClick(it) }

    // Fills the start first, then the end. Each call that fills a slot redraws the markers.
    useMyLocation(false)
    useFriendLocation()

    binding.layoutHistory.setOnClickListener { onHistoryClick(it) }
  }

  private fun onStartResult(result: ActivityResult) {
    handleSearchResult(result, true)
  }

  private fun onEndResult(result: ActivityResult) {
    handleSearchResult(result, false)
  }

  private fun showLocationChoice(view: View) {
    val items = arrayOf("我的位置", "选择其他位置")
    AlertDialog.Builder(requireActivity())
      .setItems(items) { dialog, which ->
        onLocationChoice(dialog, which)
      }.show()
  }

  private fun onLocationChoice(
    dialog: DialogInterface, which: Int
  ) {
    // Index 0 matches "我的位置" and forces an overwrite of any chosen start. Index 1 opens the
    // address search for the start.
    if (which == 0) {
      useMyLocation(true)
    } else {
      startLauncher!!.launch(Intent(requireContext(), SearchAddressActivity::class.java))
    }
  }

  private fun onEndSearchClick(view: View) {
    endLauncher!!.launch(Intent(requireContext(), SearchAddressActivity::class.java))
  }

  private fun onConfirmClick(view: View) {
    val latitude1 = viewModel.xLat!!
    val longitude1 = viewModel.xLng!!

    val latitude2 = viewModel.yLat!!
    val longitude2 = viewModel.yLng!!

    // Arguments go in longitude, latitude order. Pairs closer than 50, as measured by
    // DistanceCalculator, only show a toast.
    if (DistanceCalculator.getDistance(longitude1, latitude1, longitude2, latitude2) < 50) {
      ToastUtils.showShort("距离过短无法规格路线")
      return
    }

    val xName = viewModel.xLabel.value!!
    val yName = viewModel.yLabel.value!!

    MapNavigationDialog(
      requireActivity(), latitude1, longitude1, latitude2, longitude2, xName, yName
    ).show()

    // The record is saved after the dialog opens, using the same two labels it received.
    viewModel.saveRecord(viewModel.xLabel.value!!, viewModel.yLabel.value!!)
  }

  private fun onHistoryClick(view: View) {
    Navigator.startActivityIfAbsent(
      requireContext(),
      RouteHistoryActivity::class.java
    )
  }

  private fun handleSearchResult(
    result: ActivityResult, isStart: Boolean
  ) {
    // A cancelled search leaves both points unchanged. Missing coordinate extras become 0.0. With
    // no data at all, the slot's coordinates become null.
    if (result.resultCode == Activity.RESULT_OK) {
      val name = result.data?.getStringExtra("name")
      val point = result.data?.let { LatLonPoint(it.getDoubleExtra("latitude", 0.0), it.getDoubleExtra("longitude", 0.0)) }
      if (isStart) {
        viewModel.xLabel.value = name
        viewModel.xLat = point?.latitude; viewModel.xLng = point?.longitude
      } else {
        viewModel.yLabel.value = name
        viewModel.yLat = point?.latitude; viewModel.yLng = point?.longitude
      }
      // Example: a start result arrives while the friend end is already set, so xLat and yLat are
      // both non-null and saving becomes true.
      viewModel.saving.value = viewModel.xLat != null && viewModel.yLat != null
      refreshMarkers()
    }
  }

  private fun useFriendLocation() {
    val instance = MyApplication.instance
    val latestLocation = instance.otherHalfInfo?.location
    if (latestLocation != null) {
      // A searched end is never replaced by later friend updates. Only an empty end slot is
      // filled.
      if (viewModel.yLat == null) {
        viewModel.yLabel.value = "好友位置"
        viewModel.yLat = latestLocation.lat.toDouble()
        viewModel.yLng = latestLocation.lng.toDouble()
        viewModel.saving.value = viewModel.xLat != null
        refreshMarkers()
      }
    }
  }

  /**
   * Clears the whole map and redraws both markers. The camera is then fitted to the included
   * points.
   */
  private fun refreshMarkers() {
    aMap ?: return
    aMap!!.clear()
    // 未选起点时用当前位置
    var start: LatLonPoint? = null
    // With no chosen start, the current location is drawn as the start but not stored in the view
    // model.
    if (viewModel.xLat == null) {
      getCurrentLocation()?.let {
        start = LatLonPoint(it.latitude, it.longitude)
      }
    } else {
      start = LatLonPoint(viewModel.xLat!!, viewModel.xLng!!)
    }
    val latLngBounds = LatLngBounds.Builder()

    if (start != null) {
      val startLatLng = LatLng(start!!.latitude, start!!.longitude)
      val startMarkerOptions = MarkerOptions().apply {
        title("起点")
        position(startLatLng)
        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_me))
      }
      startMarker = aMap!!.addMarker(startMarkerOptions).apply {
        showInfoWindow()
      }
      latLngBounds.include(startLatLng)
    }

    if (viewModel.yLat != null) {
      val endLatLng = LatLng(viewModel.yLat!!, viewModel.yLng!!)
      val endMarkerOptions = MarkerOptions().apply {
        title("终点")
        position(endLatLng)
        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_friend))
      }
      endMarker = aMap!!.addMarker(endMarkerOptions).apply {
        showInfoWindow()
      }
      latLngBounds.include(endLatLng)
    }

    // The 40dp padding keeps the markers and their info windows away from the map edges.
    aMap!!.moveCamera(
      CameraUpdateFactory.newLatLngBounds(
        latLngBounds.build(),
        UiUtils.dp2px(40f)
      )
    )
  }

  /**
   * With last set to false, an existing start is kept. Nothing happens when no location is
   * available.
   */
  private fun useMyLocation(last: Boolean = false) {
    val location = getCurrentLocation()
    if (location != null) {
      if (viewModel.xLat == null || last) {
        viewModel.xLabel.value = "我的位置"
        viewModel.xLat = location.latitude; viewModel.xLng = location.longitude
        viewModel.saving.value = viewModel.yLat != null
        refreshMarkers()
      }
    }
  }
}
