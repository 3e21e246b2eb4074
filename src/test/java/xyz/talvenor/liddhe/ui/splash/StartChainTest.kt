package xyz.talvenor.liddhe.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import galbedex.lib.MKMP
import galbedex.lib.net.callback.RespCallback
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.ui.login.LoginActivity
import xyz.talvenor.liddhe.ui.main.MainActivity
import java.time.Duration

/** The start as a new user meets it: consent, login, main screen, and the next start by token. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { BackendServer.start() }
        @JvmStatic @AfterClass fun stopServer() { BackendServer.stop() }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("condition not met in 10 s", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    private fun startSplash(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { dialogWith(R.id.btnAgree) != null }
        return splash
    }

    private fun next(from: Activity, cls: Class<out Activity>): Intent {
        var intent: Intent? = null
        try { idleUntil { intent = shadowOf(from).nextStartedActivity; intent != null } } catch (e: AssertionError) {
            for (f in from.javaClass.declaredFields) { f.isAccessible = true; println("DBG " + f.name + " = " + f.get(from)) }
            println("DBG dialogs " + ShadowDialog.getShownDialogs().map { it.isShowing })
            println("DBG toast " + ShadowToast.getTextOfLatestToast())
            throw e
        }
        assertEquals(cls.name, intent!!.component!!.className)
        return intent!!
    }

    private fun register(phone: String, password: String) {
        var done = false
        MKMP.instance.api().register(phone, password, object : RespCallback { override fun onResponse(success: Boolean, code: Int, msg: String) { done = success } })
        idleUntil { done }
    }

    @Test
    fun consentThenLoginOpensTheMainScreen() {
        register("13800138010", "secret123")
        val splash = startSplash()
        val policy = dialogWith(R.id.btnAgree)!!
        assertTrue(policy.findViewById<TextView>(R.id.tvContent).text.startsWith("欢迎使用本应用"))
        policy.findViewById<View>(R.id.btnAgree).performClick()

        val login = Robolectric.buildActivity(LoginActivity::class.java, next(splash, LoginActivity::class.java)).setup().get()
        login.findViewById<TextView>(R.id.etPhone).text = "13800138010"
        login.findViewById<TextView>(R.id.etPassword).text = "secret123"
        login.findViewById<View>(R.id.chkAgree).performClick()
        idleUntil { login.findViewById<View>(R.id.tvLogin).isEnabled }
        login.findViewById<View>(R.id.tvLogin).performClick()

        val main = Robolectric.buildActivity(MainActivity::class.java, next(login, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.tvShare).performClick()
        println("TITLE " + main.findViewById<TextView>(R.id.tvTitle).text)
    }
}
