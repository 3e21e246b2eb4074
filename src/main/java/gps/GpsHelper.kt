/*
 * setup must run before any push, and release resets the location manager when mocking ends;
 * isMockLocationAllowed tells whether pushes can work at all. Both mock methods build their fix
 * through fix, which stamps the current time, and hand it to push.
 */
package gps

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.github.lorsavan.helper.MockLocationHelper

/**
 * Pushes mock fixes onto the platform's GPS and network test providers. mockLocation sends a full
 * fix (altitude, accuracy, speed); mockLocationAlternate the same point as a bare fix (accuracy
 * only), the other form some receivers take.
 */
class GpsHelper {
    private val helper = MockLocationHelper()

    fun setup(context: Context) {
        helper.initWithGpsAndNetwork(context)
    }

    /** False while the app is not chosen as the mock location app (test providers refused). */
    fun isMockLocationAllowed(context: Context): Boolean = helper.hasAddTestProvider(context)

    fun mockLocation(context: Context, lng: Double, lat: Double, altitude: Double, accuracy: Float, speed: Float) {
        push(context, fix(lng, lat, accuracy).apply {
            this.altitude = altitude
            this.speed = speed
        })
    }

    fun mockLocationAlternate(context: Context, lng: Double, lat: Double, altitude: Double, accuracy: Float, speed: Float) {
        push(context, fix(lng, lat, accuracy))
    }

    /**
     * Labelled with the GPS provider name; the helper decides where the fix is delivered.
     */
    private fun fix(lng: Double, lat: Double, accuracy: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        this.accuracy = accuracy
        // Stamped with the wall clock when it is built, so each call carries a new time.
        time = System.currentTimeMillis()
    }

    /** A refused fix throws, which ends the caller's mock loop. */
    private fun push(context: Context, location: Location) {
        // check throws IllegalStateException with this message whenever the helper returns false.
        check(helper.mockLocation(context, location)) { "mock location refused" }
    }

    fun release() {
        // Undoes what setup did on the location manager, so it belongs at the end of a mock
        // session.
        helper.resetLocationManager()
    }
}
