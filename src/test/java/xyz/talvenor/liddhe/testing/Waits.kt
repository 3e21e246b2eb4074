package xyz.talvenor.liddhe.testing

import android.os.Looper
import galbedex.lib.MKMP
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper in 100 ms steps until the condition holds; fails when it does not within 15 s. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
    assertTrue("timed out", condition())
}

/** A password login through the app's own API; true when the server let the user in. */
fun loginByPassword(phone: String, password: String = "secret123"): Boolean {
    var ok: Boolean? = null
    MKMP.instance.api().loginByPassword(phone, password, true, object : RespDataCallback<LoginRespData?> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginRespData?) { ok = success }
    })
    waitUntil { ok != null }
    return ok!!
}

/** ActivityNavigator's launch times outlive a test while each test is a new start of the app: forget earlier tests' launches. */
fun forgetEarlierLaunches() {
    (app.helper.ActivityNavigator::class.java.getDeclaredField("lastLaunchTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
