package xyz.talvenor.liddhe.service

import android.content.Intent
import android.os.IBinder
import app.helper.AppHelper
import app.util.Logger
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.entity.MapLocation
import xyz.talvenor.liddhe.utis.Util

/**
 * MainActivity binds the AMap service under this name; Splash and Login start, bind and stop the
 * same service as LocationService.
 */
typealias AMapLocationService = LocationService

/**
 * Locates with the AMap location SDK: each fix is posted on the event bus as a MapLocation,
 * uploaded for the bound friend, and, when it is an accurate GPS fix, kept as a path point.
 */
class LocationService : AbstractLocationService(), AMapLocationListener {
    private val clientLazy = lazy {
        AMapLocationClient(applicationContext).apply { setLocationListener(this@LocationService) }
    }
    var lastLocation: AMapLocation? = null
        private set

    class LocationBinder(service: LocationService) : LocalBinder(service) {
        override fun getService() = super.getService() as LocationService
    }

    override fun onBind(intent: Intent?): IBinder = LocationBinder(this)

    override fun getCurrentLocation(): MapLocation? = lastLocation?.let { Util.toMapLocation(it) }

    /**
     * Locating may start once the user agreed to the privacy policy; the first fix gives the city
     * the app config is asked for.
     */
    fun onPolicyAgreed() {
        startLocating()
    }

    override fun startLocating() {
        val option = MKMP.instance.locationOption
        val client = clientLazy.value
        client.stopLocation()
        client.setLocationOption(
            AMapLocationClientOption().setOnceLocation(option.onceLocation).setInterval(5 * 1000L)
                .setLocationMode(
                    if (option.gpsEnabled) AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    else AMapLocationClientOption.AMapLocationMode.Battery_Saving
                )
        )
        client.startLocation()
        Logger.d("LocationService", "高德定位启动")
    }

    override fun stopLocating() {
        if (clientLazy.isInitialized()) clientLazy.value.stopLocation()
    }

    override fun releaseResources() {
        if (clientLazy.isInitialized()) clientLazy.value.onDestroy()
    }

    override fun onLocationChanged(location: AMapLocation?) {
        if (location == null || location.errorCode != AMapLocation.LOCATION_SUCCESS) {
            Logger.d("LocationService", "高德定位失败：${location?.errorInfo}")
            return
        }
        if (AppUtils.currentAddress.isNullOrEmpty()) {
            AppUtils.currentGeoCity =
                (if (location.province == location.city) "" else location.province ?: "") + (location.city ?: "")
            AppUtils.currentAddress = location.address
            AppHelper.fetchConfigLater()
        } else if (MKMP.instance.locationOption.autoStopWhenSuccess) {
            stopLocating()
        }
        lastLocation = location
        val mapLocation = Util.toMapLocation(location)
        EventBus.getDefault().post(mapLocation)
        uploadCurrentLocationWithDefaults(mapLocation)

        // Only accurate GPS fixes of the real position go into the path.
        val userInfo = AppUtils.loginRespData?.userInfo ?: return
        if (MyApplication.instance.mockLocation == null && location.provider == "gps" && location.accuracy <= 20f) {
            MainScope().launch { handlePathLocation(location, userInfo) }
        }
    }
}
