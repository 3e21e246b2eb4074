package xyz.talvenor.liddhe.ui.mock

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import galbedex.lib.utils.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.data.entity.MockCall
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.testing.finishRequestsInFlight
import xyz.talvenor.liddhe.testing.logInAsTheSplashDoes
import xyz.talvenor.liddhe.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/** The fake-call screens read System.currentTimeMillis: instrumented (robolectric.properties), they read Robolectric's clock. */
@RunWith(RobolectricTestRunner::class)
class CallMockTabTest {
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Builds an activity and remembers it, so the fragment's call timer stops with it after the test. */
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    @After
    fun tearDown() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        finishRequestsInFlight()
        BackendServer.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun login() = logInAsTheSplashDoes("13900000003")

    /** Logged in, the main screen on its call tab. */
    private fun openTheCallTab(): MainActivity {
        login()
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.bottomLayout).findViewById<View>(R.id.tvCall).performClick()
        idle()
        return main
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun aCallCreatedForAMinuteAheadIsListedAndRingsThen() {
        val main = openTheCallTab()
        val tab = main.supportFragmentManager.findFragmentByTag("CallMock")!!.requireView()
        tab.findViewById<View>(R.id.tvAdd).performClick()
        val create = open(CreateMockCallActivity::class.java, shadowOf(main).nextStartedActivity)
        create.findViewById<EditText>(R.id.nameEdit).setText("张三")
        create.findViewById<EditText>(R.id.phoneEdit).setText("13812345678")

        // One minute ahead, on a whole second as the picker gives it.
        val due = (SystemClock.uptimeMillis() + 60_000) / 1000 * 1000 + 1000
        val at = Calendar.getInstance().apply { timeInMillis = due }
        create.findViewById<View>(R.id.timeBg).performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        val pickers = (shadowOf(picker).view as ViewGroup).getChildAt(0) as ViewGroup // the pickers, in their scroll view
        (pickers.getChildAt(0) as DatePicker).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH))
        (pickers.getChildAt(1) as TimePicker).apply { hour = at.get(Calendar.HOUR_OF_DAY); minute = at.get(Calendar.MINUTE) }
        (pickers.getChildAt(2) as NumberPicker).value = at.get(Calendar.SECOND)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        create.findViewById<View>(R.id.tvSave).performClick()
        waitFor { create.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("张三", text(row, R.id.tvName))
        assertEquals("13812345678", text(row, R.id.tvPhone))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(due), text(row, R.id.tvTime))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due - 1000 - SystemClock.uptimeMillis()))
        Thread.sleep(300)
        idle()
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due - SystemClock.uptimeMillis()))
        var ring: Intent? = null
        waitFor { ring = ring ?: shadowOf(main).nextStartedActivity; ring != null }
        assertEquals(ShowCallActivity::class.java.name, ring!!.component!!.className)

        val call = open(ShowCallActivity::class.java, ring)
        assertEquals("张三", text(call.window.decorView, R.id.tvName))
        assertEquals("13812345678", text(call.window.decorView, R.id.tvPhone))
        call.findViewById<View>(R.id.ivAnswer).performClick()
        assertEquals(View.GONE, call.findViewById<View>(R.id.ivAnswer).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("00:02", text(call.window.decorView, R.id.tvTime))
        call.findViewById<View>(R.id.ivHangUp).performClick()
        assertTrue(call.isFinishing)
    }

    @Test
    fun aCallStillRingsWhenTheTimerTicksLate() {
        val main = openTheCallTab()
        val due = System.currentTimeMillis() + 1000
        runBlocking {
            DataSourceManager.getMockCallDataSource(MyApplication.instance).save(MockCall().apply {
                time = due; userId = AppUtils.getUserId()!!; name = "李四"; phone = "13812345679"
            })
        }
        val list = main.supportFragmentManager.findFragmentByTag("CallMock")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount == 1 }
        Thread.sleep(300) // ticks before the call is due
        SystemClock.setCurrentTimeMillis(due + 80) // the next tick comes 80 ms after the due time
        var ring: Intent? = null
        waitFor { ring = ring ?: shadowOf(main).nextStartedActivity; ring != null }
        assertEquals("李四", ring!!.getStringExtra("name"))
    }

    @Test
    fun theSmsLookAlikesBackArrowClosesIt() {
        MyApplication.instance.onPolicyAgreed()
        val sms = open(ShowSmsActivity::class.java)
        sms.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(sms.isFinishing)
    }

    @Test
    fun savingACallWithoutANameOrTimeIsRefused() {
        MyApplication.instance.onPolicyAgreed()
        val create = open(CreateMockCallActivity::class.java)
        create.findViewById<View>(R.id.tvSave).performClick()
        assertEquals("来电人不能为空", ShadowToast.getTextOfLatestToast())

        create.findViewById<EditText>(R.id.nameEdit).setText("张三")
        create.findViewById<EditText>(R.id.phoneEdit).setText("13812345678")
        create.findViewById<View>(R.id.tvSave).performClick()
        assertEquals("来电时间不能为空", ShadowToast.getTextOfLatestToast())
        idle()
        assertFalse(create.isFinishing)
    }
}
