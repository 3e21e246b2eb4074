/*
 * Runs the password reset from the login screen against a backend started once for the class.
 * After a login with the old password, the reset screen is built from the intent the
 * forgot-password button starts. A code is requested and read back from the SMSSDK log. The action
 * is then tried without a password, with a wrong code, and finally correctly. Logins afterwards
 * must fail with the old password and succeed with the new one.
 */
package xyz.talvenor.liddhe.ui.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.testing.loginByPassword
import xyz.talvenor.liddhe.testing.waitUntil

/** The login screen's "forgot password": an SMS code, then a new password that the next login takes. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { BackendServer.start() }
        @AfterClass @JvmStatic fun stopServer() { BackendServer.stop() }
    }

    @Test
    fun aResetNeedsThePasswordAndTheTextedCodeThenTheNextLoginTakesTheNewPassword() {
        MyApplication.instance.onPolicyAgreed()
        // The old password works before the reset, so its later failure comes from the reset.
        assertTrue(loginByPassword("13800000021", "secret123"))
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        loginScreen.findViewById<View>(R.id.tvForgetPwd).performClick()
        val intent = shadowOf(loginScreen).nextStartedActivity
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()

        reset.findViewById<TextView>(R.id.etPhone).text = "13800000021"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        reset.findViewById<View>(R.id.tvSend).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // The code is whatever follows "verification code " in the last SMSSDK log line; without
        // that text, substringAfter returns the whole line.
        val sms = ShadowLog.getLogsForTag("SMSSDK").last().msg
        val code = sms.substringAfter("verification code ")

        val action = reset.findViewById<View>(R.id.tvAction)
        reset.findViewById<TextView>(R.id.etCode).text = code
        action.performClick()
        // Refused at once, without waiting: the screen has a code but no password.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast())

        reset.findViewById<TextView>(R.id.etPassword).text = "newpass456"
        // A code sure to be wrong: 0000, or 1111 when the real code is 0000.
        reset.findViewById<TextView>(R.id.etCode).text = if (code == "0000") "1111" else "0000"
        action.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(reset.isFinishing)

        reset.findViewById<TextView>(R.id.etCode).text = code
        action.performClick()
        waitUntil { reset.isFinishing }
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast())
        assertFalse(loginByPassword("13800000021", "secret123"))
        assertTrue(loginByPassword("13800000021", "newpass456"))
    }
}
