/*
 * Holds the UI state for pushing a chosen coordinate to the system as a mock GPS location at a set
 * interval. Saved locations come from MockLocationDataSource as LiveData for the current user;
 * refreshLocation copies the saved or default one into address, lat and lng, whose setters keep
 * latText and lngText in four-decimal form. toggleMocking starts a MockLocationRunnable on the
 * application executor, which loops while running is true; stopping sets running false and mocking
 * true, which blocks toggles until the loop exits and posts mocking false.
 */
package xyz.talvenor.liddhe.ui.main

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.lorsavan.helper.MockLocationHelper
import geo.CoordinateConverter

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import galbedex.lib.entity.Event
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.data.entity.MockLocation
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.data.source.MockLocationDataSource
import xyz.talvenor.liddhe.entity.PickLocation

class MockLocationViewModel : BaseViewModel() {
    /**
     * Fallback used by refreshLocation when no saved location is loaded.
     */
    private val defaultLocation = MockLocation().apply {
        address = "重庆市沙坪坝区覃家岗街道重庆西站"
        lat = 29.5003
        lng = 106.4366
    }
    var lat: Double = defaultLocation.lat
        set(value) {
            field = value
            // Keeps the text in sync, for example 29.50031 shows as 29.5003; the initial value
            // skips the setter, so latText stays empty until a later assignment.
            latText.value = String.format("%.4f", value)
        }
    var lng: Double = defaultLocation.lng
        set(value) {
            field = value
            lngText.value = String.format("%.4f", value)
        }
    private val locationHelper = MockLocationHelper()
    /**
     * True while a stop request waits for the worker loop to end.
     */
    private val mocking = MutableLiveData(false)
    private val dataSource: MockLocationDataSource = DataSourceManager.getMockLocationDataSource(MyApplication.instance)
    /**
     * getUserId is asserted non-null, so creating this view model without a user id throws.
     */
    private val locationLiveData = dataSource.query(AppUtils.getUserId()!!)
    private val eventLiveData = MutableLiveData<Event<Unit>>()

    val event: MutableLiveData<Event<Unit>>
        get() = eventLiveData
    val address: MutableLiveData<String>
    val label: MutableLiveData<String>
    val frequency: MutableLiveData<Int>
    val running: MutableLiveData<Boolean>
    val location: LiveData<MockLocation?>
        get() = locationLiveData
    val latText: MutableLiveData<String>
    val lngText: MutableLiveData<String>

    init {
        address = MutableLiveData<String>().apply {
            value = defaultLocation.address
        }
        latText = MutableLiveData()
        lngText = MutableLiveData()
        label = MutableLiveData<String>().apply {
            value = "当前模拟位置"
        }
        frequency = MutableLiveData<Int>().apply {
            // Sleep interval in milliseconds between pushes, read under key frequency, 30 when
            // absent.
            value = MyApplication.mmkv().decodeInt("frequency", 30)
        }
        running = MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    fun toggleMocking(context: Context) {
        // Ignores the call while a previous stop is still pending.
        if (mocking.value == true) {
            return
        }
        if (running.value == true) {
            mocking.value = true
            running.value = false
        } else {
            locationHelper.initWithGpsAndNetwork(context)
            if (!locationHelper.hasAddTestProvider(context)) {
                //模拟位置权限未开启，需要开启
                eventLiveData.value = Event(Unit)
                return
            }
            // Set before the worker starts so its loop condition holds on the first check.
            running.value = true
            MyApplication.instance.executor.execute(MockLocationRunnable(context))
        }
    }

    fun onAddressPickedUp(location: PickLocation) {
        // Returns without saving when no user id is present; a null picked address is stored as an
        // empty string.
        MainScope().launch {
            val loc = MockLocation()
            loc.address = location.address ?: ""
            loc.lat = location.lat
            loc.lng = location.lng
            loc.userId = AppUtils.getUserId() ?: return@launch
            dataSource.save(loc)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        locationHelper.resetLocationManager()
    }

    fun refreshLocation() {
        // Uses the loaded saved location when present, otherwise the default, and lng is then
        // taken from whichever was chosen.
        val value = if (locationLiveData.value != null) {
            address.value = locationLiveData.value!!.address
            lat = locationLiveData.value!!.lat
            locationLiveData.value!!
        } else {
            address.value = defaultLocation.address
            lat = defaultLocation.lat
            defaultLocation
        }
        lng = value.lng
    }

    //运行中按设定频率持续推送模拟位置
    private inner class MockLocationRunnable(private val context: Context) : Runnable {
        override fun run() {
            // The loop ends on the first check after running turns false, up to one sleep later.
            while (running.value == true) {
                try {
                    // With 30, pushes happen at most about 33 times per second.
                    Thread.sleep(frequency.value!!.toLong())
                    try {
                        val loc = Location(LocationManager.GPS_PROVIDER)
                        // lat and lng are read each round, so a change takes effect on the next
                        // push.
                        val bdLL = CoordinateConverter.convert(lat, lng)
                        loc.latitude = bdLL.latitude
                        loc.longitude = bdLL.longitude
                        loc.altitude = 30.0
                        loc.bearing = 90F
                        loc.speed = 2F
                        loc.accuracy = 1F
                        loc.time = System.currentTimeMillis()
                        loc.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        locationHelper.mockLocation(context, loc)
                    } catch (e: Throwable) {
                        // Any failure while building or pushing stops the loop through postValue,
                        // which can let one more round run before the value changes.
                        running.postValue(false)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Clears mocking once the loop ends so toggleMocking accepts calls again.
            mocking.postValue(false)
        }
    }
}
