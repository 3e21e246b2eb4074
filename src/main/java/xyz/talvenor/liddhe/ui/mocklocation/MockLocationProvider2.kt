/*
 * Feeds a fixed location, with optional random jitter, to GpsHelper in a loop on the application
 * executor, and reports state and positions to the listener on the main thread. start() acts as a
 * toggle: when not running it queues LocationUpdateTask, and when running it clears running so the
 * loop ends. In that second case it also sets paused, which makes later start() calls return at
 * once until the task clears it. The running and paused fields are plain vars shared by the
 * calling thread and the worker.
 */
package xyz.talvenor.liddhe.ui.mocklocation

import android.content.Context
import android.os.Handler
import android.os.Looper

import geo.CoordinateConverter

import app.ActivityManager

import gps.GpsHelper

import org.greenrobot.eventbus.EventBus

import xyz.talvenor.liddhe.MyApplication

import java.util.Random

class MockLocationProvider2(private val context: Context) : MockLocationProvider {
    private var locationSource: MockLocationInfo? = null
    private var listener: MockLocationListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val gpsHelper = GpsHelper()
    private var running = false
    private var paused = false

    override fun setListener(listener: MockLocationListener?) {
        this.listener = listener
    }

    override fun setLocation(location: MockLocationInfo?) {
        this.locationSource = location
    }

    override fun start() {
        if (paused) {
            return
        }
        if (running) {
            running = false
            paused = true
            listener?.onMockStateChanged(false)
            return
        }
        gpsHelper.setup(context)
        try {
            // If mock locations are not allowed, the listener gets onLocationReady and no task
            // starts; an exception thrown by the check is swallowed and the task starts anyway.
            if (!gpsHelper.isMockLocationAllowed(context)) {
                listener?.onLocationReady()
                return
            }
        } catch (e: Throwable) {
            // ignored, continue
        }
        MyApplication.getInstance().executor.execute(LocationUpdateTask(context))
    }

    override fun destroy() {
        gpsHelper.release()
    }

    override fun isRunning(): Boolean {
        return running
    }

    private fun nextRandomOffset(): Double {
        // nextInt(8000) - 4000 spans -4000..3999, so dividing by 1e7 gives -0.0004 to 0.0003999
        // degrees; for example 1234 becomes -0.0002766.
        return ((Random().nextInt(8000) - 4000).toDouble()) / 1.0E7
    }

    inner class LocationUpdateTask(private val context: Context) : Runnable {
        override fun run() {
            // With no location set, the task returns before it sets running, so isRunning stays
            // false.
            val source = locationSource ?: return

            var currentTime = System.currentTimeMillis()

            val lat = source.location()[0]
            val lng = source.location()[1]
            var randomLat = if (source.isEnabled) lat + nextRandomOffset() else lat
            var randomLng = if (source.isEnabled) lng + nextRandomOffset() else lng

            var toggle = true
            var counter = 0
            // running is set on the worker thread, so isRunning can still return false for a short
            // time after start() returns.
            running = true

            handler.post {
                listener?.onMockStateChanged(true)
                listener?.onLocationChanged(randomLat, randomLng)
            }

            while (running) {
                try {
                    // Each pass sleeps getSatellites() milliseconds, so that value sets the update
                    // period.
                    Thread.sleep(source.getSatellites().toLong())

                    try {
                        val converted = CoordinateConverter.convert(randomLat, randomLng)

                        // mode 0 always uses the first update path, mode 1 alternates, other modes use the second
                        when (source.accuracy) {
                            0 -> gpsHelper.mockLocation(context, converted.longitude, converted.latitude, 55.0, 1.2f, 0.0f)
                            1 -> {
                                if (toggle) {
                                    gpsHelper.mockLocation(context, converted.longitude, converted.latitude, 55.0, 1.2f, 0.0f)
                                } else {
                                    gpsHelper.mockLocationAlternate(context, converted.longitude, converted.latitude, 55.0, 1.2f, 0.0f)
                                }
                            }
                            else -> gpsHelper.mockLocationAlternate(context, converted.longitude, converted.latitude, 55.0, 1.2f, 0.0f)
                        }

                        // This block runs at most about once per second. Its interval is drawn
                        // fresh from 5..10 each time, and counter starts at 0, so the first pass
                        // always jitters. Offsets add up on randomLat and randomLng, so the
                        // position drifts over time.
                        if (System.currentTimeMillis() - currentTime > 1000) {
                            currentTime = System.currentTimeMillis()
                            if (!ActivityManager.getInstance().isAppForeground()) {
                                EventBus.getDefault().post("xyz.talvenor.liddhe.ACTION_ON_APP_BACKGROUND")
                            }
                            val randomInterval = Random().nextInt(6) + 5
                            if (counter % randomInterval == 0 && source.isEnabled) {
                                randomLat += nextRandomOffset()
                                randomLng += nextRandomOffset()
                                handler.post {
                                    listener?.onLocationChanged(randomLat, randomLng)
                                }
                            }
                            counter++
                        }
                    } catch (e: Throwable) {
                        // Any failure while converting or mocking ends the loop and reports that
                        // mocking stopped.
                        running = false
                        handler.post {
                            listener?.onMockStateChanged(false)
                        }
                    }
                    // toggle flips on every pass, even after a failure; only accuracy mode 1 reads
                    // it.
                    toggle = !toggle
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    running = false
                    handler.post {
                        listener?.onMockStateChanged(false)
                    }
                }
            }
            // Clearing paused only after the loop ends is what lets start() queue a new task
            // again.
            paused = false
        }
    }
}
