/*
 * Receives fixes from the Tencent location SDK and turns them into app state, map events and saved
 * path points. startLocating asks for either one fresh fix or repeating updates, and every
 * callback goes to onLocationChanged. A fix counts only when logLocationResult accepts it. An
 * accepted fix is stored in lastLocation, posted on EventBus and uploaded, then passed to
 * recordPathLocation. recordPathLocation compares the fix with lastValidLocation and may save it
 * through drawDao in a coroutine.
 */
package xyz.talvenor.liddhe.service

import android.os.Looper
import com.github.dormedor.auth.MessageSender
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.entity.LogEvent
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.data.entity.PathPoint
import xyz.talvenor.liddhe.entity.MapLocation
import app.helper.AppHelper
import app.helper.DistanceCalculator

class TencentMapService : AbstractLocationService(), TencentLocationListener {

    /**
     * The manager is fetched only on first use, so applicationContext is never read while the
     * service is being built.
     */
    private val managerLazy = lazy { TencentLocationManager.getInstance(applicationContext) }
    private var lastLocation: TencentLocation? = null
    /**
     * Baseline for the next path check; it moves only when recordPathLocation returns true.
     */
    private var lastValidLocation: TencentLocation? = null  //最后一个合格的定位点

    /**
     * Stays null until the first accepted fix has arrived.
     */
    override fun getCurrentLocation(): MapLocation? {
        val tencentLocation = lastLocation ?: return null
        return AppHelper.convertMapLocation(tencentLocation)
    }

    override fun releaseResources() {
        stopLocating()
    }

    override fun onLocationChanged(location: TencentLocation?, code: Int, reason: String?) {
        val isSuccess = logLocationResult(location, code, reason)
        if (isSuccess) {
            // The first accepted fix, seen while no address is known, fills the city and address
            // but never stops updates. Only later fixes can stop them, when autoStopWhenSuccess is
            // set.
            if (AppUtils.currentAddress.isNullOrEmpty()) {
                // A province equal to the city is dropped to avoid repeating it: 北京市/北京市 gives
                // 北京市, while 广东省/深圳市 gives 广东省深圳市.
                AppUtils.currentGeoCity = location!!.province.let {
                    if (it == location.city)
                        ""
                    else
                        it
                } + location.city
                AppUtils.currentAddress = location.address
                AppHelper.fetchConfigLater()
                MessageSender.sendConcatenatedMessage("腾讯地图定位成功：", location.address, "LocationService")
            } else if (MKMP.Companion.instance.locationOption.autoStopWhenSuccess) {
                stopLocating()
            }

            lastLocation = location
            // The non-null assertion holds because logLocationResult returns true only for a
            // non-null location.
            val mapLocation = AppHelper.convertMapLocation(location!!)
            EventBus.getDefault().post(mapLocation)
            uploadCurrentLocationWithDefaults(mapLocation)

            if (recordPathLocation(location)) {
                lastValidLocation = location
            }
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        Logger.d("LocationService", "onStatusUpdate：name = $name, status = $status, desc = $desc")
    }

    override fun startLocating() {
        // Removing the listener first means a repeated start cannot register this listener twice.
        stopLocating()
        val option = MKMP.Companion.instance.locationOption
        if (option.onceLocation) {
            // The single fix is delivered on the main looper.
            locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper())
        } else {
            val request = TencentLocationRequest.create().apply {
                interval = 5 * 1000L
                requestLevel = 3
                isAllowGPS = option.gpsEnabled
                locMode = 10
            }

            locationManager.requestLocationUpdates(request, this)
        }
        Logger.d("LocationService", "腾讯定位启动")
    }

    override fun stopLocating() {
        locationManager.removeUpdates(this)
    }

    private val locationManager: TencentLocationManager
        get() = managerLazy.value

    private fun recordPathLocation(myTxLocation: TencentLocation): Boolean {
        // Fixes are never recorded while a mock location is set, and lastValidLocation stays as it
        // was.
        if (MyApplication.instance.mockLocation != null) return false

        // 没有上一个合格点时，只判断当前点是否合格
        val lastTxLocation = lastValidLocation ?: return isGpsAccurate(myTxLocation)
        // A fix is rejected unless it is moving and both it and the baseline pass the GPS check.
        if (myTxLocation.speed <= 0f
            || !isGpsAccurate(lastTxLocation)
            || !isGpsAccurate(myTxLocation)
        ) {
            return false
        }
        val distance = DistanceCalculator.getDistance(
            lastTxLocation.longitude,
            lastTxLocation.latitude,
            myTxLocation.longitude,
            myTxLocation.latitude,
        )

        // Short moves need tight accuracy. At a distance of 12 with accuracies of 3 and 3.5 the
        // fix passes, but at a distance of 3, or with one accuracy of 6, it is rejected. A
        // distance of 20 or more skips this check.
        if (distance < 20) {
            if (lastTxLocation.accuracy > 4f || myTxLocation.accuracy > 4f || distance < 5) {
                return false
            }
        }

        // Without a logged-in user the fix is not saved and does not become the baseline.
        val userInfo = AppUtils.loginRespData?.userInfo ?: return false
        // The save runs asynchronously, and true is returned before it finishes. The baseline
        // therefore advances even when the coroutine later skips the insert.
        MainScope().launch {
            EventBus.getDefault().post(LogEvent("获取到符合精度定位点【lng=${myTxLocation.longitude}，lat=${myTxLocation.latitude}，time=${myTxLocation.time}】"))
            val lastPoint = drawDao.findLatestPoint(userInfo.id!!)
            // A fix is skipped if the newest saved point is less than 20000 newer. For example, a
            // saved time of 1000000 blocks a new time of 1015000.
            if (lastPoint != null && (lastPoint.time + 20000 > myTxLocation.time)) {
                EventBus.getDefault().post(LogEvent("不符合保存条件，忽略。当前已保存最新点【lng=${lastPoint.lng}，lat=${lastPoint.lat}，time=${lastPoint.time}】"))
                return@launch
            }
            val userId = userInfo.id!!
            drawDao.insert(PathPoint().apply {
                // The row id is the wall-clock time at insert, not the time of the fix.
                this.id = System.currentTimeMillis()
                this.accuracy = myTxLocation.accuracy
                this.lat = myTxLocation.latitude
                this.lng = myTxLocation.longitude
                this.speed = myTxLocation.speed
                this.time = myTxLocation.time
                this.userId = userId
            })
            EventBus.getDefault().post(LogEvent("已保存符合条件定位点【lng=${myTxLocation.longitude}，lat=${myTxLocation.latitude}，time=${myTxLocation.time}】"))
        }
        return true
    }

    /**
     * 以最小限度判定GPS定位的准确性
     */
    private fun isGpsAccurate(location: TencentLocation?): Boolean {
        if (location == null) return false
        // Only fixes from the "gps" provider with an accuracy of 20 or less pass.
        return location.provider == "gps" && !(location.accuracy > 20f)
    }

    /**
     * Returns true only for a non-null location with ERROR_OK. The builders below are built for
     * each field but are not passed on.
     */
    private fun logLocationResult(
        location: TencentLocation?,
        errCode: Int,
        message: String?
    ): Boolean {
        return if (location != null && errCode == TencentLocation.ERROR_OK) {
            StringBuilder("定位类型：").append(location.coordinateType)
            StringBuilder("经度：").append(location.longitude)
            StringBuilder("纬度：").append(location.latitude)
            StringBuilder("精度：").append(location.accuracy)
            StringBuilder("提供者：").append(location.provider)
            StringBuilder("速度：").append(location.speed).append("米/秒")
            StringBuilder("角度：").append(location.bearing)
            StringBuilder("国家：").append(location.nation)
            StringBuilder("省：").append(location.province)
            StringBuilder("市：").append(location.city)
            StringBuilder("城市编码：").append(location.cityCode)
            StringBuilder("区：").append(location.district)
            StringBuilder("地址：").append(location.address)
            StringBuilder("定位时间：").append(
                SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss",
                    Locale.ENGLISH,
                ).format(location.time)
            )
            true
        } else {
            if (location != null) {
                StringBuilder("错误码：").append(errCode)
                StringBuilder("错误描述：").append(message)
            }
            false
        }
    }
}
