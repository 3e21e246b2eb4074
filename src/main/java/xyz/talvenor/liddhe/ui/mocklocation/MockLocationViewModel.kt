package xyz.talvenor.liddhe.ui.mocklocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import app.helper.AppHelper
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.data.entity.MockLocation
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.entity.PickLocation

class MockLocationViewModel : BaseViewModel() {

    private val defaultLocation = MockLocation().apply {
        address = "重庆市沙坪坝区覃家岗街道重庆西站"
        lat = 29.5003
        lng = 106.4366
    }

    val addressLiveData = MutableLiveData<String>().apply { value = defaultLocation.address }
    val titleLiveData = MutableLiveData<String>().apply { value = "当前模拟位置" }
    val frequencyLiveData = MutableLiveData<Int>().apply { value = MyApplication.mmkv().decodeInt("frequency", 30) }
    val mockingLiveData = MutableLiveData<Boolean>().apply { value = false }
    val latitudeTextLiveData = MutableLiveData<String>()
    val longitudeTextLiveData = MutableLiveData<String>()

    var latitude: Double = defaultLocation.lat
        set(value) {
            field = value
            latitudeTextLiveData.value = "%.5f".format(value)
        }

    var longitude: Double = defaultLocation.lng
        set(value) {
            field = value
            longitudeTextLiveData.value = "%.5f".format(value)
        }

    private val dataSource = DataSourceManager.getMockLocationDataSource(MyApplication.instance)
    val savedLocation: LiveData<MockLocation?> = dataSource.query(AppUtils.userId!!)

    val vipLiveData = MutableLiveData<Boolean>().apply { value = AppUtils.isVip }
    val modeLiveData = MutableLiveData<Int>().apply { value = MyApplication.mmkv().decodeInt("mock_mode", 0) }
    val jitterLiveData = MutableLiveData<Boolean>().apply {
        value = MyApplication.mmkv().decodeBool("mock_jitter_enabled", true)
    }
    val backgroundLiveData = MutableLiveData<Boolean>().apply {
        value = MyApplication.mmkv().decodeBool("background_mock_enabled", false)
    }

    fun onAddressPickedUp(location: PickLocation) {
        val scope = MainScope()
        scope.launch {
            val locationService = AppHelper.getLocationService()
            val amapLocation = locationService?.currentLocation
            if (amapLocation != null && !CoordinateConverter.isAMapDataAvailable(
                    amapLocation.latitude,
                    amapLocation.longitude
                )
            ) {
                val converter = CoordinateConverter(MyApplication.instance)
                converter.from(CoordinateConverter.CoordType.GPS)
                converter.coord(DPoint(location.lat, location.lng))
                try {
                    val destLoc = converter.convert()
                    location.lat = destLoc.latitude
                    location.lng = destLoc.longitude
                } catch (e: Exception) {}
            }

            MockLocation().apply {
                address = location.address ?: ""
                lat = location.lat
                lng = location.lng
            }.apply {
                userId = AppUtils.userId ?: return@launch
                dataSource.save(this)
            }
        }
    }

    fun restoreLocation() {
        savedLocation.value?.let { saved ->
            addressLiveData.value = saved.address
            latitude = saved.lat
            longitude = saved.lng
        } ?: run {
            addressLiveData.value = defaultLocation.address
            latitude = defaultLocation.lat
            longitude = defaultLocation.lng
        }
    }
}
