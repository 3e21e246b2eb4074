/*
 * Drives the library's password login against BackendServer under Robolectric and checks what it
 * leaves in AppUtils. Each test runs start() first, which brings up the server, MMKV and the MKMP
 * singleton in that order. Requests then go through call(), which turns the callback API into a
 * blocking result. The second test logs in, sets the server's token lifetime to zero, and checks
 * that the next authenticated request fails and that the stored token is cleared.
 */
package galbedex.lib.net

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.UserInfo
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import xyz.talvenor.liddhe.BuildConfig

@RunWith(RobolectricTestRunner::class)
class LoginByPasswordTest {
    /**
     * Keeps only the status fields of a reply; the payload is dropped, so the tests read their
     * results from AppUtils.
     */
    private class Answer(val success: Boolean, val code: Int, val msg: String)

    private fun <T> call(request: (RespDataCallback<T?>) -> Unit): Answer {
        var answer: Answer? = null
        request(object : RespDataCallback<T?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: T?) {
                answer = Answer(success, code, msg)
            }
        })
        /**
         * Replies are posted to the main looper, which Robolectric runs only when idled, so the
         * loop idles it every 10 ms for at most 30 s.
         */
        val deadline = System.currentTimeMillis() + 30_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer!!
    }

    private fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start()
        // Initialised before MKMP, because the provider below hands out MMKV.defaultMMKV(), which
        // needs MMKV initialised.
        MMKV.initialize(app)
        MKMP.instance.initialize(app, "test", object : InitDataProvider {
            override fun buildConfigClass(): Class<*> = BuildConfig::class.java
            // Throws if anything asks for ad configuration, so a login path that reaches it fails
            // the test.
            override fun adConfig() = error("no ad in this test")
            override fun supportPayMethods(): List<Int> = listOf(0, 1)
            override fun getSupportedAdRequestTypes(): Set<String> = emptySet()
            override fun getAppInfoFiltering(): Set<String> = emptySet()
            override fun mmkv(): MMKV = MMKV.defaultMMKV()
            override fun onInitComplete(initResult: InitResult) {}
        })
    }

    @Test
    fun passwordLoginThroughTheAppsApiStoresTokenAndUser() {
        start()
        val answer = call<LoginRespData> { MKMP.instance.api().loginByPassword("13800138000", "secret123", true, it) }

        assertTrue(answer.msg, answer.success)
        assertEquals("13800138000", AppUtils.getUsername())
        assertTrue(!AppUtils.token.isNullOrEmpty())
        assertEquals(AppUtils.getLoginRespData()?.userInfo?.id, AppUtils.userId)
    }

    @Test
    fun anExpiredTokenEndsTheLogin() {
        start()
        call<LoginRespData> { MKMP.instance.api().loginByPassword("13800138001", "secret123", true, it) }
        // The zero TTL is set through the handle that start() returns; with it, the login's token
        // no longer passes the request below, as the asserts expect.
        BackendServer.start().setTokenTtl(0)

        val answer = call<UserInfo> { MKMP.instance.api().getUserInfo(false, it) }

        assertEquals(false, answer.success)
        assertNull(AppUtils.token)
    }
}
