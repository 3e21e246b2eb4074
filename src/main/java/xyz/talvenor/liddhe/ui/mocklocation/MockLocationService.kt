package xyz.talvenor.liddhe.ui.mocklocation

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.ActivityManager
import org.greenrobot.eventbus.EventBus
import geo.CoordinateConverter
import gps.GpsHelper
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.ui.EmptyActivity
import java.util.Random

class MockLocationService : Service(), MockLocationProvider {

    companion object {
        const val NOTIFICATION_ID = 53432
        const val CHANNEL_NAME = "后台模拟"
    }

    private var listener: MockLocationListener? = null
    private var locationSource: MockLocationInfo? = null
    val notificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var notification: Notification? = null
    private var stopRequested = false
    private val mockEngine = GpsHelper()

    override fun setListener(listener: MockLocationListener?) {
        this.listener = listener
    }

    override fun setLocation(location: MockLocationInfo?) {
        this.locationSource = location
    }

    override fun start() {
        if (stopRequested) return

        if (running) {
            stopRequested = true
            running = false
            stopForeground(true)
            listener?.onMockStateChanged(false)
        } else {
            mockEngine.setup(this)
            try {
                if (!mockEngine.isMockLocationAllowed(this)) {
                    listener?.onLocationReady()
                    return
                }
            } catch (e: Throwable) {}
            MyApplication.instance.executor.execute(LocationRunnable(this))
        }
    }

    override fun destroy() {
        mockEngine.release()
    }

    override fun isRunning() = running

    override fun onBind(intent: Intent?): IBinder = LocalBinder(this)

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        destroy()
    }

    // Random jitter in the range [-0.0004, 0.0004) degrees
    private fun generateRandomOffset(): Double = (Random().nextInt(8000) - 4000) / 1e7

    inner class LocationRunnable(val context: Context) : Runnable {
        override fun run() {
            locationSource?.let { locationInfo ->
                var lastTime = System.currentTimeMillis()
                val initialLat = locationInfo.location()[0]
                val initialLng = locationInfo.location()[1]
                var lat = if (locationInfo.isEnabled) initialLat + generateRandomOffset() else initialLat
                var lng = if (locationInfo.isEnabled) initialLng + generateRandomOffset() else initialLng
                running = true
                handler.post {
                    showForegroundNotification()
                    listener?.onMockStateChanged(true)
                    listener?.onLocationChanged(lat, lng)
                }

                var counter = 0
                // In mode 1 the two push methods are used alternately
                var tick = true
                while (running) {
                    try {
                        Thread.sleep(locationInfo.satellites.toLong())
                        try {
                            val pos = CoordinateConverter.convert(lat, lng)
                            val locLng = pos.longitude
                            val locLat = pos.latitude
                            when (locationInfo.accuracy) {
                                0 -> mockEngine.mockLocation(context, locLng, locLat, 55.0, 1.2f, 0f)
                                1 -> {
                                    if (tick) {
                                        mockEngine.mockLocation(context, locLng, locLat, 55.0, 1.2f, 0f)
                                    } else {
                                        mockEngine.mockLocationAlternate(context, locLng, locLat, 55.0, 1.2f, 0f)
                                    }
                                }
                                else -> mockEngine.mockLocationAlternate(context, locLng, locLat, 55.0, 1.2f, 0f)
                            }
                            if (System.currentTimeMillis() - lastTime > 1000) {
                                lastTime = System.currentTimeMillis()
                                if (!ActivityManager.getInstance().isAppForeground()) {
                                    EventBus.getDefault().post("xyz.talvenor.liddhe.ACTION_ON_APP_BACKGROUND")
                                }
                                if (counter % (Random().nextInt(6) + 5) == 0 && locationInfo.isEnabled) {
                                    lat += generateRandomOffset()
                                    lng += generateRandomOffset()
                                    handler.post { listener?.onLocationChanged(lat, lng) }
                                }
                                counter++
                            }
                        } catch (e: Throwable) {
                            running = false
                            handler.post {
                                listener?.onMockStateChanged(false)
                                stopForeground(true)
                            }
                        }
                        tick = !tick
                    } catch (e: Exception) {
                        e.printStackTrace()
                        running = false
                        handler.post {
                            listener?.onMockStateChanged(false)
                            stopForeground(true)
                        }
                    }
                }
                stopRequested = false
            }
        }
    }

    private fun showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            with(NotificationChannel(packageName, CHANNEL_NAME, 2)) {
                canBypassDnd()
                setBypassDnd(true)
                lockscreenVisibility = -1
                group
                notificationManager.createNotificationChannel(this)
            }
        }

        notification = NotificationCompat.Builder(this, packageName)
            .setContentTitle("正在运行模拟定位")
            .setContentText("请勿关闭，否则可能导致功能失效")
            .setSmallIcon(R.mipmap.my_launcher_icon)
            .setAutoCancel(false)
            .setShowWhen(false)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, EmptyActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            ).build()

        notification?.flags = 32
        startForeground(NOTIFICATION_ID, notification)
    }

    class LocalBinder(val service: MockLocationService) : Binder()
}
