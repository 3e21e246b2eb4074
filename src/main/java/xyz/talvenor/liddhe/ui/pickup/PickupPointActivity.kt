/*
 * Lets the user pick a point on an AMap map and returns it to the caller as a PickLocation in the
 * result intent. The starting point comes from the bound LocationService's last location. After
 * that the user can drag the marker or choose a point on the search screen, and each new point is
 * reverse-geocoded so the address text and the stored location follow it. The confirm button does
 * nothing until a location has been saved. The map view gets its lifecycle calls forwarded from
 * this activity's own.
 */
package xyz.talvenor.liddhe.ui.pickup

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import galbedex.lib.ui.BaseBindingActivity
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.PickupPointActivityBinding
import xyz.talvenor.liddhe.entity.PickLocation
import xyz.talvenor.liddhe.service.LocationService
import xyz.talvenor.liddhe.ui.dialog.LoadingDialog
import xyz.talvenor.liddhe.utis.Navigator

class PickupPointActivity : BaseBindingActivity<PickupPointViewModel, PickupPointActivityBinding>(),
    ServiceConnection, AMap.OnMarkerDragListener {

    private val loadDialog by lazy { LoadingDialog(this) }
    private var locationService: LocationService? = null
    private var aMap: AMap? = null
    /**
     * Created on the first save and then changed in place, so the confirm button always sends the
     * most recently saved point.
     */
    private var pickLocation: PickLocation? = null

    override fun getLayoutId(): Int {
        return R.layout.pickup_point_activity
    }

    override fun getViewModelClass(): Class<PickupPointViewModel> {
        return PickupPointViewModel::class.java
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra ends handling silently, leaving the marker where it was.
            val point = data?.getParcelableExtra<LatLonPoint>("lat_lon_point") ?: return
            showMarker(point)
            // The marker moves at once, but the address and pickLocation change only when the
            // lookup returns, so confirming earlier sends the previous point.
            searchAddress(point.latitude, point.longitude)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Binding completes asynchronously; the first marker appears only in onServiceConnected.
        bindService(Intent(this, LocationService::class.java), this, BIND_AUTO_CREATE)
        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.titleView.tvTitle.text = "选择位置"
        viewModel.confirmText.value = "确定选择"
        binding.mapView.onCreate(savedInstanceState)
        // From here aMap is non-null, which the non-null assertions in showMarker rely on.
        aMap = binding.mapView.map
        aMap!!.uiSettings.isZoomControlsEnabled = false
        aMap!!.setOnMarkerDragListener(this)
        binding.numberText.text = "高德软件有限公司\n${aMap!!.mapContentApprovalNumber}"
        // These privacy settings are applied before searchAddress constructs any GeocodeSearch.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        binding.currentButton.setOnClickListener {
            if (pickLocation != null) {
                val intent = Intent()
                intent.putExtra("pick_location", pickLocation!!)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        binding.inputButton.setOnClickListener {
            Navigator.startSearchAddressActivityForResult(this, REQUEST_CODE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onMarkerDrag(marker: Marker?) {
    }

    /**
     * Only the end of a drag starts a lookup, so each drag makes one request.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        if (marker != null) {
            searchAddress(marker.position.latitude, marker.position.longitude)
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A binder of any other type leaves locationService null and shows no starting marker.
        locationService = (service as? LocationService.LocationBinder)?.getService()
        // With no last location, the map stays empty until the user searches or drags.
        locationService?.lastLocation?.let { location ->
            viewModel.addressLiveData.value = location.address
            showMarker(LatLonPoint(location.latitude, location.longitude))
            // The service's own address is stored as it is, without a reverse-geocode lookup.
            saveLocation(location.latitude, location.longitude, location.address)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        locationService = null
    }

    private fun saveLocation(lat: Double, lng : Double, address: String) {
        if (pickLocation == null) {
            pickLocation = PickLocation()
        }
        pickLocation!!.address = address
        pickLocation!!.lat = lat
        pickLocation!!.lng = lng
    }

    private fun searchAddress(lat: Double, lng: Double) {
        // If construction fails, the lookup is dropped and the address and pickLocation keep their
        // old values.
        val geocodeSearch = try {
            GeocodeSearch(this)
        } catch (_: Throwable) {
            return
        }
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                loadDialog.dismiss()
                // A result is used only when it carries a formatted address; rCode is not checked.
                if (result?.regeocodeAddress?.formatAddress != null) {
                    viewModel.addressLiveData.value = result.regeocodeAddress.formatAddress
                    // The saved coordinates are taken from the query's point, so they match the
                    // point that was searched rather than the address.
                    val latLonPoint = result.regeocodeQuery.point
                    saveLocation(
                        latLonPoint.latitude,
                        latLonPoint.longitude,
                        result.regeocodeAddress.formatAddress
                    )
                }
            }

            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
                loadDialog.dismiss()
            }
        })
        // Searches within 200 metres of the point, with the coordinates given in AMap's own
        // coordinate system.
        geocodeSearch.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(lat, lng), 200f, "autonavi"))
    }

    private fun showMarker(point: LatLonPoint) {
        // Clearing first keeps a single draggable marker on the map.
        aMap!!.clear()
        val markerOption = MarkerOptions()
        markerOption.draggable(true)
        markerOption.title("按住拖动改变位置")
        val latlng = LatLng(point.latitude, point.longitude)
        markerOption.position(latlng)
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_me))
        aMap!!.addMarker(markerOption).showInfoWindow()
        // Centres on the new point at zoom level 16.
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f))
    }

    companion object {
        /**
         * Matches the check in onActivityResult, so only results from the search screen are
         * handled.
         */
        private const val REQUEST_CODE = 1000
    }
}
