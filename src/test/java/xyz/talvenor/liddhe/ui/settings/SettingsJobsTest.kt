/*
 * Exercises the settings screens as a logged-in user reaches them: feedback, account deletion,
 * password setting, paying for VIP, logout, refunds, the two list pages and the hidden developer
 * entry. BackendServer is started once for the whole class, so accounts and orders persist between
 * tests; each test logs in with its own phone number to keep them apart. Every activity a test
 * opens is recorded and destroyed newest first afterwards. Some checks read the server's private
 * orders and sessions maps by reflection, getting the server object by calling
 * BackendServer.start() again.
 */
package xyz.talvenor.liddhe.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import galbedex.lib.MKMP
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.testing.finishRequestsInFlight
import xyz.talvenor.liddhe.testing.forgetEarlierLaunches
import xyz.talvenor.liddhe.testing.loginByPassword
import xyz.talvenor.liddhe.testing.waitUntil
import xyz.talvenor.liddhe.ui.feedback.FeedbackActivity
import xyz.talvenor.liddhe.ui.login.LoginActivity
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.pay.PayActivity

/** The settings area as a logged-in user meets it from the main screen's settings button. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * start() is called here only for its effect; later code calls it again whenever it needs the
     * server object.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() { BackendServer.start() }
        @AfterClass @JvmStatic fun stopServer() { BackendServer.stop() }
    }

    /**
     * Controllers of every screen the tests open, in order of opening.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before fun aNewStart() = forgetEarlierLaunches()

    /** The app's activity list outlives a test's application: close what a test opened. */
    @After fun closeActivities() {
        // runCatching lets the remaining screens be destroyed even if destroying one of them
        // throws.
        opened.reversed().forEach { runCatching { it.destroy() } }
        finishRequestsInFlight()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /**
     * Takes the last intent from the given activity, asserts that it targets cls and opens that
     * screen, so an unexpected screen fails here.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /**
     * Agrees the policy and logs in by password, asserting that login succeeded, before the
     * settings button is pressed.
     */
    private fun openSettings(phone: String): SettingsActivity {
        MyApplication.instance.onPolicyAgreed()
        assertTrue(loginByPassword(phone))
        // Main is only created, not started or resumed, and its settings button still starts
        // SettingsActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).also { opened.add(it) }.create().get()
        main.findViewById<View>(R.id.ivSettings).performClick()
        return next(main, SettingsActivity::class.java)
    }

    /**
     * Lays the menu out by hand at 1080 × 5000 pixels, tall enough that every row becomes a child.
     * A second round lays it out again after 50 ms of looper time, so work posted by the first
     * round is included.
     */
    private fun menu(settings: SettingsActivity): RecyclerView = settings.findViewById<RecyclerView>(R.id.recyclerView).apply {
        repeat(2) {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 5000)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    /**
     * Returns the titles of the rows currently laid out, in order.
     */
    private fun titles(settings: SettingsActivity) = menu(settings).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleView).text.toString() }
    }

    /**
     * first throws NoSuchElementException when no row has the title.
     */
    private fun clickMenu(settings: SettingsActivity, title: String) {
        val list = menu(settings)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleView).text == title }.performClick()
    }

    /**
     * Clicks a view in the most recent dialog, then runs whatever the click posted.
     */
    private fun clickDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun feedbackOfTwentyCharactersIsSentAndOfFiveRefused() {
        val settings = openSettings("13800000001")
        clickMenu(settings, "意见反馈")
        val feedback = next(settings, FeedbackActivity::class.java)
        val content = feedback.findViewById<TextView>(R.id.etContent)
        // Text that is too short is refused with a toast, and the screen stays open.
        content.text = "短短的反馈"
        feedback.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("输入的字数过少", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)

        content.text = "定位偶尔不准，希望能改进一下这个问题"
        feedback.findViewById<View>(R.id.btnSubmit).performClick()
        // The longer text is sent; the screen finishes and a success toast follows.
        waitUntil { feedback.isFinishing }
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletingTheAccountTakesTwoConfirmationsAndLogsOut() {
        val settings = openSettings("13800000002")
        clickMenu(settings, "用户中心")
        val center = next(settings, UserCenterActivity::class.java)
        assertEquals("13800000002", center.findViewById<TextView>(R.id.tvUsername).text.toString())

        // Deletion asks for confirmation twice, and each is confirmed through the dialog's
        // tvPositive.
        center.findViewById<View>(R.id.itemCancelUser).performClick()
        clickDialog(R.id.tvPositive)
        clickDialog(R.id.tvPositive)
        // The login data is cleared asynchronously, so the check waits for it.
        waitUntil { AppUtils.getLoginRespData() == null }
        assertEquals(LoginActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)
        // known stays null until the server replies, so the wait can tell no reply from a false
        // one. False means the account no longer exists.
        var known: Boolean? = null
        MKMP.instance.api().isUserExists("13800000002", object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) { known = success }
        })
        waitUntil { known != null }
        assertFalse(known!!)
    }

    @Test
    fun aPasswordIsRefusedWhenEmptyOrWhenTheAccountCannotBeVerified() {
        MyApplication.instance.onPolicyAgreed()
        var loggedIn = false
        // Logs in through loginByQQ with only an openId instead of a password, then waits until
        // the callback reports success.
        MKMP.instance.api().loginByQQ(TencentLoginReq().apply { openId = "qq-openid-1" }, object : RespDataCallback<LoginResp?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) { loggedIn = success }
        })
        waitUntil { loggedIn }
        // UserCenterActivity is opened directly, not through settings.
        val center = open(UserCenterActivity::class.java)
        val item = center.findViewById<android.view.ViewGroup>(R.id.itemResetPwd)
        assertEquals("设置密码", (item.getChildAt(0) as TextView).text.toString())
        item.performClick()
        val reset = next(center, ResetPasswordActivity::class.java)
        val action = reset.findViewById<View>(R.id.tvAction)
        // The action stays disabled until a password is typed and the looper has run the text
        // change.
        assertFalse(action.isEnabled)

        reset.findViewById<TextView>(R.id.etPassword).text = "newpass123"
        shadowOf(Looper.getMainLooper()).idle()
        action.performClick()
        // The setting is refused with a toast, and the cached user still has no password;
        // comparing hasPassword with true treats null as no password.
        assertEquals("接口维护中，暂不支持设置", ShadowToast.getTextOfLatestToast())
        assertFalse(AppUtils.getLoginRespData()!!.userInfo!!.hasPassword == true)
    }

    @Test
    fun anOrderStaysUnpaidUntilTheServerMarksItPaidThenVipEntriesShow() {
        val settings = openSettings("13800000003")
        // A user without VIP has no tutorial entry.
        assertFalse(titles(settings).contains("使用教程"))
        val pay = open(PayActivity::class.java)
        val goods = pay.findViewById<RecyclerView>(R.id.goodsList)
        // PayActivity lists three goods once they load.
        waitUntil { goods.adapter!!.itemCount == 3 }

        pay.findViewById<View>(R.id.payButton).performClick()
        // The first payment goes through PayTask with no result set for the test, ends in a cancel
        // toast and leaves VIP off.
        clickDialog(com.github.dormedor.R.id.tvPay)
        waitUntil { ShadowToast.getTextOfLatestToast() == "付款已取消" }
        assertFalse(AppUtils.isVip())

        // With a result status set, the view model starts querying the order, but VIP still waits
        // on the server.
        PayTask.setResultForTest(mapOf("resultStatus" to "9000"))
        pay.findViewById<View>(R.id.payButton).performClick()
        clickDialog(com.github.dormedor.R.id.tvPay)
        waitUntil { pay.viewModel.queryingResult.value == true }
        assertFalse(AppUtils.isVip())

        // Marking the newest order paid on the server is what grants VIP.
        BackendServer.start().markOrderPaid(lastOrder())
        waitUntil { AppUtils.isVip() }
        // The PayTask result is cleared so that later tests start from the default.
        PayTask.setResultForTest(null)
        val success = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.toString()
        assertTrue(success, success.startsWith("您已成功开通会员服务"))
        // A newly opened SettingsActivity lists the VIP-only entries.
        val vipTitles = titles(open(SettingsActivity::class.java))
        assertTrue(vipTitles.toString(), vipTitles.containsAll(listOf("VIP专属在线客服", "使用教程")))
    }

    /**
     * Reads BackendServer's private orders field by reflection and returns its last key, or null
     * when the map is empty.
     */
    private fun lastOrder(): String? {
        val f = BackendServer::class.java.getDeclaredField("orders").apply { isAccessible = true }
        return (f.get(BackendServer.start()) as Map<*, *>).keys.lastOrNull() as String?
    }

    @Test
    fun logoutReturnsToTheLoginScreenAndEndsTheSessionOnTheServer() {
        val settings = openSettings("13800000004")
        // The token is kept so the server's sessions map can be checked after logout clears the
        // client's copy.
        val token = AppUtils.token!!
        settings.findViewById<View>(R.id.tvLogout).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertEquals(null, AppUtils.getLoginRespData())
        val sessions = BackendServer::class.java.getDeclaredField("sessions").apply { isAccessible = true }
        // The server removes the session after the client has already moved on, so the check
        // polls.
        waitUntil { !(sessions.get(BackendServer.start()) as Map<*, *>).containsKey(token) }
    }

    @Test
    fun aRefundRequestNeedsAReasonAndIsThenListed() {
        val settings = openSettings("13800000006")
        var orderId: String? = null
        // Places an order directly through the API and waits for its id; markOrderPaid then makes
        // it a paid order that can be refunded.
        MKMP.instance.api().placeOrder(1, false, false, false, false, object : RespDataCallback<galbedex.lib.entity.OrderData?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: galbedex.lib.entity.OrderData?) { orderId = data?.orderId }
        })
        waitUntil { orderId != null }
        BackendServer.start().markOrderPaid(orderId)
        clickMenu(settings, "服务退订")
        val refund = next(settings, RefundActivity::class.java)
        refund.findViewById<TextView>(R.id.etRefundOrderId).text = orderId
        refund.findViewById<TextView>(R.id.etRefundPhone).text = "13800000006"
        // Submitting without a reason is refused with a toast.
        refund.findViewById<View>(R.id.tvRefundSubmit).performClick()
        assertEquals("请填写退订原因", ShadowToast.getTextOfLatestToast())

        refund.findViewById<TextView>(R.id.etRefundReason).text = "不再需要"
        refund.findViewById<View>(R.id.tvRefundSubmit).performClick()
        val requests = refund.findViewById<android.view.ViewGroup>(R.id.layoutRefundRequests)
        // getChildAt returns null while the list is empty, so the safe calls keep the wait going
        // until the first request shows the reason.
        waitUntil { (requests.getChildAt(0) as TextView?)?.text?.contains("原因：不再需要") == true }
    }

    @Test
    fun bothListPagesOpenOnTheirServedText() {
        val settings = openSettings("13800000007")
        for (title in listOf("个人信息收集清单", "第三方共享清单")) {
            clickMenu(settings, title)
            val page = next(settings, xyz.talvenor.liddhe.ui.WebViewActivity::class.java)
            assertFalse(page.isFinishing)
            val url = shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl
            // The page's URL is fetched with java.net.URL, and its text must contain the menu
            // title.
            assertTrue(java.net.URL(url).readText().contains(title))
            // The page is removed from opened as it is destroyed, so closeActivities does not
            // destroy it a second time.
            opened.removeAt(opened.lastIndex).destroy()
            forgetEarlierLaunches() // a person opens the next page later than ActivityNavigator's 600 ms guard
        }
    }

    @Test
    fun sixteenFastTapsOnTheTitleAddTheDevModeEntry() {
        val settings = openSettings("13800000005")
        val title = settings.findViewById<View>(R.id.titleView).findViewById<View>(R.id.tvTitle)
        assertFalse(titles(settings).contains("开发者模式"))
        // Sixteen clicks in a row on the title, with no looper time between them, reveal the
        // developer entry.
        repeat(16) { title.performClick() }
        assertTrue(titles(settings).contains("开发者模式"))
    }
}
