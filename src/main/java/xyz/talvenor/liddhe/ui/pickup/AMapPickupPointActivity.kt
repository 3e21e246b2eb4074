/*
 * Lets the user pick a pickup point on an AMap map and returns it to the caller as a PickLocation
 * extra under "pick_location". showMarker places a single draggable marker, either at the device's
 * current location on start or at a SearchAddressActivity result. That marker and any later drag
 * keep the shared latLng field and the view model's coordinate text in step. Confirming
 * reverse-geocodes latLng asynchronously while a loading dialog shows, then finishes with
 * RESULT_OK. The MapView gets each lifecycle call forwarded, and its onCreate runs before the map
 * is read.
 */
package xyz.talvenor.liddhe.ui.pickup

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.helper.AppHelper
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import galbedex.lib.ui.BaseBindingActivity
import ui.dialog.LoadingDialog
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.AmapPickupPointActivityBinding
import xyz.talvenor.liddhe.entity.PickLocation
import xyz.talvenor.liddhe.ui.search.SearchAddressActivity

/**
 * Registered as the map's marker-drag listener in onCreate; only the drag-end callback does any
 * work.
 */
class AMapPickupPointActivity : BaseBindingActivity<PickupPointViewModel, AmapPickupPointActivityBinding>(),
    AMap.OnMarkerDragListener {
    override fun getLayoutId(): Int = ResourceIds.Layout.amap_pickup_point_activity

    override fun getViewModelClass(): Class<PickupPointViewModel> = PickupPointViewModel::class.java

    /**
     * Built on first use, after the activity exists; shown before the reverse-geocode query and
     * dismissed in either geocode callback.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Read from the MapView in onCreate and force-unwrapped afterwards, so showMarker and the
     * listeners rely on onCreate having run first.
     */
    private var aMap: AMap? = null

    /**
     * The point that will be returned; null until showMarker or a drag sets it, and while null the
     * confirm button does nothing.
     */
    private var latLng: LatLng? = null
    /**
     * Address text from the search screen, used only when reverse geocoding yields no formatted
     * address; dragging or starting from the current location does not clear it.
     */
    private var address: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.titleView.tvTitle.text = "选择位置"
        viewModel.confirmText.value = "确定选择"
        // The MapView must get onCreate with the saved state before its map is read.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap!!.uiSettings.isZoomControlsEnabled = false
        aMap!!.setOnMarkerDragListener(this)
        // Shows the map's content approval number under a fixed caption.
        binding.tvNumber.text = "高德软件有限公司\n" + aMap!!.mapContentApprovalNumber
        binding.tvPickup.setOnClickListener {
            if (latLng != null) {
                // A new search object per tap; its listener reads latLng when the answer arrives,
                // not at the moment of the tap.
                val geocodeSearch = GeocodeSearch(this)
                geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                    // Called on success and on failure, and result may be null; an empty or
                    // missing formatAddress falls back to the address from the search screen,
                    // which may itself be null.
                    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                        loadingDialog.dismiss()
                        val data = Intent()
                        val pickLocation = PickLocation()
                        pickLocation.lat = latLng!!.latitude
                        pickLocation.lng = latLng!!.longitude
                        val resultAddress = result?.regeocodeAddress?.formatAddress
                        val pickAddress = if (!resultAddress.isNullOrEmpty()) resultAddress else address
                        pickLocation.address = pickAddress
                        data.putExtra("pick_location", pickLocation)
                        this@AMapPickupPointActivity.setResult(RESULT_OK, data)
                        finish()
                    }

                    // Only reverse geocoding is requested here, so this callback just dismisses
                    // the dialog.
                    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                        loadingDialog.dismiss()
                    }
                })
                loadingDialog.setMessage("")
                loadingDialog.show()

                val latLonPoint = LatLonPoint(latLng!!.latitude, latLng!!.longitude)
                // Asks for the address within a 200 meter radius of the point; the answer comes
                // back in onRegeocodeSearched.
                val regeocodeQuery = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
                geocodeSearch.getFromLocationAsyn(regeocodeQuery)
            }
        }

        // Registered in onCreate because activity-result launchers must be registered before the
        // activity is started; tvInput launches it.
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


        // Starts at the last known location if the location service has one; otherwise no marker
        // appears until a search result arrives.
        AppHelper.getLocationService()?.currentLocation?.let {
            showMarker(it.latitude, it.longitude)
        }
    }

    /**
     * Forwarded so the MapView releases its resources together with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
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

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * Lets the MapView store its state in the same bundle that onCreate later passes back to it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Records the point as latLng, shows it as the only marker and centres the camera on it at
     * zoom 16; address is left unchanged.
     */
    fun showMarker(latitude: Double, longitude: Double) {

        // Removes the previous marker so only one point can be picked.
        aMap!!.clear()
        val markerOption = MarkerOptions()
        markerOption.draggable(true) //设置Marker可拖动
        markerOption.title("按住拖动改变位置")

        latLng = LatLng(latitude, longitude)
        viewModel.updateCoordinates(latitude, longitude)

        markerOption.position(latLng)
        val bitmapDescriptor: BitmapDescriptor =
            BitmapDescriptorFactory.fromResource(ResourceIds.Drawable2.ic_location_me)
        markerOption.icon(bitmapDescriptor)
        aMap!!.addMarker(markerOption).showInfoWindow()
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }
}
