/*
 * Runs the same pickup flow as the AMap screen on the Tencent map SDK. A single draggable marker
 * is set from the current location or a SearchAddressActivity result, and confirming
 * reverse-geocodes it through TencentSearch. The map lives in a SupportMapFragment placed in the
 * mapView container. Marker placement and drags keep latLng and the view model's coordinate text
 * in step. Both success and failure of the lookup end in the private setResult, which returns a
 * PickLocation under "pick_location" with RESULT_OK and finishes.
 */
package xyz.talvenor.liddhe.ui.pickup

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.helper.AppHelper
import app.util.Logger
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import galbedex.lib.ui.BaseBindingActivity
import ui.dialog.LoadingDialog
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.TencentMapPickupPointActivityBinding
import xyz.talvenor.liddhe.entity.PickLocation
import xyz.talvenor.liddhe.ui.search.SearchAddressActivity

class TencentMapPickupPointActivity :
    BaseBindingActivity<PickupPointViewModel, TencentMapPickupPointActivityBinding>(),
    TencentMap.OnMarkerDragListener {
    override fun getLayoutId(): Int = ResourceIds.Layout.tencent_map_pickup_point_activity

    override fun getViewModelClass(): Class<PickupPointViewModel> = PickupPointViewModel::class.java

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Taken from the map fragment in onCreate and force-unwrapped by showMarker.
     */
    private var map: TencentMap? = null
    /**
     * Built on the first confirm tap, with the key that AppHelper supplies.
     */
    val search by lazy { TencentSearch(this, AppHelper.tencentSecretKey) }

    /**
     * The point that will be returned; null until showMarker or a drag sets it, and while null the
     * confirm button does nothing.
     */
    private var latLng: LatLng? = null
    /**
     * Fallback address from the launcher's search result; neither drags nor the request-code path
     * below change it.
     */
    private var address: String? = null

    /**
     * Handles results that arrive by request code; unlike the launcher below, it moves the marker
     * without reading an address extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SEARCH) {
            if (resultCode == RESULT_OK && data != null) {
                val latitude = data.getDoubleExtra("latitude", 0.0)
                val longitude = data.getDoubleExtra("longitude", 0.0)
                showMarker(latitude, longitude)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.titleView.tvTitle.text = "选择位置"
        viewModel.confirmText.value = "确定选择"

        // 添加地图Fragment
        val mapFragment = SupportMapFragment.newInstance(this)
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.Id.mapView, mapFragment)
            .commit()

        map = mapFragment.map
        map!!.uiSettings.isScaleViewEnabled = false
        map!!.setOnMarkerDragListener(this)

        // 设置确认按钮点击事件
        binding.tvPickup.setOnClickListener {
            // Shows the loading dialog, which stays up until one of the listener methods calls
            // setResult.
            if (latLng != null) {
                loadingDialog.setMessage("")
                loadingDialog.show()
                val geo2address = Geo2AddressParam(latLng!!)
                search.geo2address(geo2address, object : HttpResponseListener<Geo2AddressResultObject> {
                    override fun onSuccess(status: Int, responseObject: Geo2AddressResultObject?) {
                        // responseObject or its nested result may be null; a null address falls
                        // back in setResult to the searched address.
                        setResult(responseObject?.result?.address)
                    }

                    // A failed lookup still returns the point, with only the fallback address, and
                    // logs the message.
                    override fun onFailure(status: Int, message: String?, error: Throwable?) {
                        setResult(null)
                        Logger.error("TencentMapPickupPointActivity", "腾讯地图WebApi调用失败：${message}")
                    }
                })
            }
        }

        // 地址搜索输入框点击事件
        val getContent = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // Missing extras become 0.0, which puts the marker at latitude 0, longitude 0.
                val latitude = result.data?.getDoubleExtra("latitude", 0.0) ?: 0.0
                val longitude = result.data?.getDoubleExtra("longitude", 0.0) ?: 0.0
                address = result.data?.getStringExtra("address")
                showMarker(latitude, longitude)
            }
        }
        binding.tvInput.setOnClickListener {
            getContent.launch(Intent(this, SearchAddressActivity::class.java))
        }

        // 当前位置
        AppHelper.getLocationService()?.currentLocation?.let {
            showMarker(it.latitude, it.longitude)
        }
    }

    override fun onMarkerDrag(marker: Marker?) {

    }

    /**
     * Only the end of a drag is acted on: the dropped position becomes latLng and refreshes the
     * coordinate text.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        marker?.let {
            latLng = it.position
            viewModel.updateCoordinates(latLng!!.latitude, latLng!!.longitude)
        }
    }

    override fun onMarkerDragStart(marker: Marker?) {

    }

    /**
     * Removes every overlay so that only the new marker remains, stores the point in latLng,
     * updates the coordinate text and centres on the point at zoom 16.
     */
    private fun showMarker(latitude: Double, longitude: Double) {
        map!!.clearAllOverlays()
        latLng = LatLng(latitude, longitude)
        val markerOptions = MarkerOptions(latLng)
        markerOptions.draggable(true)
        markerOptions.title("按住拖动改变位置")
        viewModel.updateCoordinates(latitude, longitude)
        markerOptions.position(latLng)
        val bitmapDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ResourceIds.Drawable2.ic_location_me)
        markerOptions.icon(bitmapDescriptor)
        map!!.addMarker(markerOptions).showInfoWindow()
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    /**
     * Takes one argument, so the unqualified calls in the search listener reach this method rather
     * than the Activity one; latLng must be non-null, which the confirm button's check ensures.
     */
    private fun setResult(address: String?) {
        loadingDialog.dismiss()
        val data = Intent()
        val pickLocation = PickLocation()
        pickLocation.lat = latLng!!.latitude
        pickLocation.lng = latLng!!.longitude
        // A non-empty geocoded address wins; otherwise the address from the search screen is used,
        // which may be null.
        val pickAddress = if (!address.isNullOrEmpty()) address else this.address
        pickLocation.address = pickAddress
        data.putExtra("pick_location", pickLocation)
        // The two-argument call resolves to the Activity method.
        this@TencentMapPickupPointActivity.setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        /**
         * Compared with requestCode in onActivityResult.
         */
        const val REQUEST_CODE_SEARCH = 1000
    }
}
