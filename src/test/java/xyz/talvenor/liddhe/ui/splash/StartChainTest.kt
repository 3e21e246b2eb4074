package xyz.talvenor.liddhe.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import galbedex.lib.MKMP
import galbedex.lib.net.callback.RespCallback
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.testing.finishRequestsInFlight
import xyz.talvenor.liddhe.testing.forgetEarlierLaunches
import xyz.talvenor.liddhe.ui.login.LoginActivity
import xyz.talvenor.liddhe.ui.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The start as a new user meets it: consent, login, the main screen's tabs, and the next start by token. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { BackendServer.stop(); BackendServer.start() } // a fresh one: earlier classes may leave theirs running
        @JvmStatic @AfterClass fun stopServer() { BackendServer.stop() }
    }

    @Before fun aNewStart() = forgetEarlierLaunches()

    @After fun letRequestsFinish() = finishRequestsInFlight()

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("condition not met in 30 s", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun policyDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnAgree) != null }

    private fun next(from: Activity, cls: Class<out Activity>): Intent {
        var intent: Intent? = null
        idleUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return intent!!
    }

    private fun register(phone: String, password: String) {
        var done = false
        MKMP.instance.api().register(phone, password, object : RespCallback { override fun onResponse(success: Boolean, code: Int, msg: String) { done = success } })
        idleUntil { done }
    }

    /** The login screen with the agreement ticked, the phone and password typed and login tapped. */
    private fun logIn(login: LoginActivity, phone: String, password: String): LoginActivity {
        login.findViewById<View>(R.id.chkAgree).performClick()
        login.findViewById<TextView>(R.id.etPhone).text = phone
        login.findViewById<TextView>(R.id.etPassword).text = password
        idleUntil { login.findViewById<View>(R.id.tvLogin).isEnabled }
        login.findViewById<View>(R.id.tvLogin).performClick()
        return login
    }

    @Test
    fun consentThenLoginOpensTheMainScreenWithItsTabs() {
        register("13800138010", "secret123")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { policyDialog() != null }
        assertTrue(policyDialog()!!.findViewById<TextView>(R.id.tvContent).text.startsWith("欢迎使用本应用"))
        policyDialog()!!.findViewById<View>(R.id.btnAgree).performClick()

        val login = Robolectric.buildActivity(LoginActivity::class.java, next(splash, LoginActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(login.isFinishing)
        logIn(login, "13800138010", "secret123")
        val controller = Robolectric.buildActivity(MainActivity::class.java, next(login, MainActivity::class.java)).setup()
        val main = controller.get()
        main.findViewById<View>(R.id.tvShare).performClick()
        val fragments = (main as FragmentActivity).supportFragmentManager
        assertFalse(fragments.findFragmentByTag("ShareLocation")!!.isHidden)
        assertTrue(fragments.findFragmentByTag("MockLocation")!!.isHidden)
        controller.pause().stop().destroy() // the location services are let go with the screen
        assertTrue(shadowOf(MyApplication.instance).unboundServiceConnections.contains(main))
    }

    @Test
    fun disagreeingEndsTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { policyDialog() != null }
        policyDialog()!!.findViewById<View>(R.id.btnDisagree).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(MyApplication.instance.policyAgreed)
    }

    @Test
    fun aWrongPasswordShowsTheServersError() {
        register("13800138011", "secret123")
        MyApplication.instance.onPolicyAgreed()
        val login = logIn(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13800138011", "wrong-one")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun emptyOrMalformedInputIsRefusedBeforeAnyRequest() {
        MyApplication.instance.onPolicyAgreed()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val tvLogin = login.findViewById<View>(R.id.tvLogin)
        tvLogin.performClick()
        assertEquals("请先勾选同意后再登录", ShadowToast.getTextOfLatestToast())
        login.findViewById<View>(R.id.chkAgree).performClick()
        tvLogin.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        login.findViewById<TextView>(R.id.etPhone).text = "13800138012"
        tvLogin.performClick()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        login.findViewById<TextView>(R.id.etPhone).text = "1380013"
        login.findViewById<TextView>(R.id.etPassword).text = "secret123"
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tvLogin.isEnabled)
    }

    @Test
    fun theNextStartLogsInByTokenStraightToTheMainScreen() {
        register("13800138013", "secret123")
        MyApplication.instance.onPolicyAgreed()
        next(logIn(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13800138013", "secret123"), MainActivity::class.java)
        forgetEarlierLaunches() // a later start: ActivityNavigator drops a second launch of one screen within 600 ms

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        next(splash.get(), MainActivity::class.java)
        assertNull(policyDialog())
        splash.pause().stop().destroy() // it finished on opening the main screen
        assertTrue(shadowOf(MyApplication.instance).unboundServiceConnections.contains(splash.get()))
    }

    @Test
    fun aLoginOfTheSameAccountOnAnotherPhoneSendsThisOneBackToLogin() {
        register("13800138014", "secret123")
        MyApplication.instance.onPolicyAgreed()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, next(logIn(login.get(), "13800138014", "secret123"), MainActivity::class.java)).setup()
        login.destroy() // it finished on opening the main screen

        // The other phone's app logs in by SMS code, straight to the server.
        val form = "data=" + URLEncoder.encode("{\"username\":\"13800138014\",\"devId\":\"another-phone\",\"code\":\"" +
            BackendServer.start().issueSmsCode("13800138014") + "\"}", "UTF-8")
        val other = URL(System.getProperty(BackendServer.URL_PROPERTY) + "api/user/login/code").openConnection() as HttpURLConnection
        other.doOutput = true
        other.outputStream.use { it.write(form.toByteArray()) }
        assertTrue(other.inputStream.reader().readText().contains("\"code\":0"))

        main.pause().stop().restart().start().resume() // the user comes back to this phone's app
        next(main.get(), LoginActivity::class.java)
    }
}
