/*
 * Helpers shared by the app's Robolectric tests. waitUntil moves the main looper's clock forward
 * in steps, and the login helpers build on it to turn the library's callback API into blocking
 * calls. logInAsTheSplashDoes starts the server and agrees to the policy before sending its
 * requests. forgetEarlierLaunches and finishRequestsInFlight reach private static state by
 * reflection, so one test's leftovers stay out of the next.
 */
package xyz.talvenor.liddhe.testing

import android.os.Looper
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import xyz.talvenor.liddhe.MyApplication
import java.time.Duration

/** Runs the main looper in 100 ms steps until the condition holds; fails when it does not within 15 s. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        // idleFor also advances Robolectric's clock by 100 ms, so delayed tasks and timers falling
        // due in that step run too, unlike a plain idle().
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
    // ok is null only after waitUntil timed out, and that has already failed the test.
    return ok!!
}

/** ActivityNavigator's launch times outlive a test while each test is a new start of the app: forget earlier tests' launches. */
fun forgetEarlierLaunches() {
    (app.helper.ActivityNavigator::class.java.getDeclaredField("lastLaunchTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** As the splash screen does after the policy is agreed: app info, then a password login. */
fun logInAsTheSplashDoes(phone: String) {
    BackendServer.start()
    MyApplication.instance.onPolicyAgreed()
    var done = false
    MKMP.instance.api().getAppInfo(object : RespDataCallback<AppInfo?> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: AppInfo?) { done = true }
    })
    waitUntil { done }
    assertTrue(loginByPassword(phone))
    // Returns only once AppUtils.userId is set, not merely when the login callback has run.
    waitUntil { AppUtils.userId != null }
}

/**
 * Lets the requests still in flight answer and their replies run before a test ends: a late reply
 * would run in the next test, and what it sends then goes with this test's token.
 */
fun finishRequestsInFlight() {
    val client = com.github.http.Requester::class.java.getDeclaredField("CLIENT").apply { isAccessible = true }.get(null) as okhttp3.OkHttpClient
    // Both must hold: no call may be running in the shared OkHttp client, and nothing may be
    // pending on the main looper, where the replies run.
    waitUntil { client.dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
}
