/*
 * Drives location sharing end to end under Robolectric against a local BackendServer, switching
 * one app between two accounts as two phones would. Tests log in through loginByPassword or call
 * MKMP's API directly. They open MainActivity through openMainAt, with LocationService bound by
 * hand and a fix fed to the platform LocationManager, and then read the share tab's views and view
 * model. Results are awaited with waitFor, and one account's screen is destroyed before the other
 * account logs in.
 */
package xyz.talvenor.liddhe.ui.share

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import com.amap.api.location.AMapLocation
import kotlinx.coroutines.runBlocking
import lbs.Coords
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.testing.finishRequestsInFlight
import xyz.talvenor.liddhe.testing.loginByPassword
import xyz.talvenor.liddhe.service.LocationService
import xyz.talvenor.liddhe.service.handlePathLocation
import xyz.talvenor.liddhe.ui.main.MainActivity
import java.time.Duration

/** Two accounts on one phone in turn, as two people would meet location sharing. */
@RunWith(RobolectricTestRunner::class)
class ShareLocationTest {
    private val a = "13900000001"
    private val b = "13900000002"
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Both location permissions are granted up front, because the tests feed positions through
        // the platform LocationManager and expect LocationService to receive them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The privacy policy was agreed on the splash screen and the main screen's one-time system prompt answered.
        app.onPolicyAgreed()
        MMKV.defaultMMKV().encode("show_harmonyos_notsupport_prompt_time", 1L)
        // setUp returns only once getAppInfo has delivered non-null data. An answer without data
        // keeps waitFor polling until its 30 s run out, and then the test fails.
        var info: AppInfo? = null
        MKMP.instance.api().getAppInfo(object : RespDataCallback<AppInfo?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AppInfo?) { info = data }
        })
        waitFor { info != null }
    }

    @After
    fun tearDown() {
        finishRequestsInFlight()
        BackendServer.stop()
    }

    /**
     * Polls condition until it holds or 30 s of wall time pass, then asserts it once more, so a
     * condition that is still false fails the test. Each round advances the paused main looper by
     * 100 ms, which runs posted and delayed tasks, and sleeps 10 ms so background threads can
     * progress. A round takes at least 10 ms, so there are at most about 3000 rounds, and looper
     * time can run up to about 300 s ahead of the wall clock. The condition is evaluated many
     * times, so it must have no side effects.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun login(phone: String) = assertTrue(loginByPassword(phone))

    /** A platform fix that the location SDK reads as the given GCJ-02 point. */
    private fun fixAt(lat: Double, lng: Double) = Location(LocationManager.NETWORK_PROVIDER).apply {
        // Coords.wgsToGcj returns [lat, lng] shifted into GCJ-02. Reflecting the target across its
        // shifted image, 2p − gcj(p), gives a WGS-84 point whose own shift lands back near p,
        // because the offset barely changes over so short a step. For example, if the shift moves
        // 39.9037 up by d, the fix carries 39.9037 − d, and the shift adds about d back.
        val shifted = Coords.wgsToGcj(lat, lng)
        latitude = 2 * lat - shifted[0]
        longitude = 2 * lng - shifted[1]
        accuracy = 30f
        time = System.currentTimeMillis()
    }

    /** Opens the main screen, its location service bound, at a place, on the share tab. */
    private fun openMainAt(lat: Double, lng: Double): ActivityController<MainActivity> {
        // The service is created and bound by hand, and its binder is registered with the shadow
        // application before MainActivity is built. A bindService call that the screen makes while
        // it is being set up is then answered with this binder.
        val intent = Intent(app, LocationService::class.java)
        val binder = Robolectric.setupService(LocationService::class.java).onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, LocationService::class.java), binder)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        waitFor { main.locationService != null }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fixAt(lat, lng))
        waitFor { main.locationService!!.currentLocation != null }
        // The screen sends its first position a second after its service connects: let it, before another account logs in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (main.findViewById<View>(R.id.tvMock).parent as ViewGroup).findViewById<View>(R.id.tvShare).performClick()
        return controller
    }

    private fun shareTab(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("ShareLocation") as AMapShareLocationFragment

    private fun text(fragment: AMapShareLocationFragment, id: Int) =
        fragment.requireView().findViewById<TextView>(id).text.toString()

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun aBindRequestAcceptedShowsEachOtherWithPositionAndDistance() {
        // b logs in once before a sends the request. a logs in a second time after grantVip, so
        // the login data the app keeps is fetched after the grant.
        login(b)
        login(a)
        server.grantVip(a, 30)
        login(a)
        val mainA = openMainAt(39.9037, 116.3975) // 天安门广场
        // This tvShare is the fragment's own button, and it starts BindActivity. That activity is
        // built from the intent A's screen started.
        shareTab(mainA.get()).requireView().findViewById<View>(R.id.tvShare).performClick()
        val bind = Robolectric.buildActivity(BindActivity::class.java, shadowOf(mainA.get()).nextStartedActivity).setup().get()
        bind.findViewById<EditText>(R.id.phoneEdit).setText(b)
        bind.findViewById<View>(R.id.tvAdd).performClick()
        waitFor { latestDialog().findViewById<TextView>(R.id.tvContent)?.text == "好友申请发出成功，请耐心等待对方同意" }
        mainA.pause().stop().destroy()

        login(b)
        val mainB = openMainAt(39.9163, 116.3972) // 故宫博物院
        waitFor { mainB.get().requestDialog.contentView.text == "${a}申请加你为好友！" }
        val request = mainB.get().requestDialog.view
        // Both buttons must carry visible text and have been laid out with a non-zero size, not
        // merely exist.
        for (choice in listOf(R.id.tvNegative, R.id.tvPositive).map { request.findViewById<TextView>(it) }) {
            assertTrue("a choice shows no word", choice.text.isNotBlank() && choice.width > 0 && choice.height > 0)
        }
        request.findViewById<View>(R.id.tvPositive).performClick()
        val shareB = shareTab(mainB.get())
        waitFor { text(shareB, R.id.tvFriendAddress) == "北京市东城区东长安街天安门广场" }
        assertEquals(View.VISIBLE, shareB.requireView().findViewById<View>(R.id.layoutMy).visibility)
        // sharingEnabled holds the distance text. The two positions differ by 0.0126° of latitude,
        // about 0.0126 × 111.2 km ≈ 1.40 km, and by 0.0003° of longitude, about 0.03 km at this
        // latitude, which gives 1.4KM.
        assertEquals("1.4KM", shareB.viewModel.sharingEnabled.value)
        mainB.pause().stop().destroy()

        login(a)
        val shareA = shareTab(openMainAt(39.9037, 116.3975).get())
        waitFor { text(shareA, R.id.tvFriendAddress) == "北京市东城区景山前街4号故宫博物院" }
        assertEquals(View.VISIBLE, shareA.requireView().findViewById<View>(R.id.layoutMy).visibility)
        assertEquals("1.4KM", shareA.viewModel.sharingEnabled.value)
    }

    @Test
    fun anUnbindClearsTheFriendOnBothSides() {
        login(b)
        login(a)
        var done = false
        // Here the binding is made through the API rather than the screens. a sends the request,
        // and b accepts it by a's user id, which is read while a is still logged in.
        MKMP.instance.api().bindCouple(b, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) { done = success }
        })
        waitFor { done }
        val idA = AppUtils.getUserId()!!
        login(b)
        done = false
        MKMP.instance.api().replyBindCoupleRequest(idA, true, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) { done = success }
        })
        waitFor { done }
        val mainB = openMainAt(39.9163, 116.3972)
        val shareB = shareTab(mainB.get())
        waitFor { shareB.viewModel.hasCouple.value == true }

        shareB.requireView().findViewById<View>(R.id.unbindBg).performClick()
        latestDialog().findViewById<View>(R.id.tvPositive).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "解绑成功" }
        assertEquals(View.GONE, shareB.requireView().findViewById<View>(R.id.layoutMy).visibility)
        assertNull(MyApplication.instance.otherHalfInfo)
        mainB.pause().stop().destroy()

        login(a)
        val shareA = shareTab(openMainAt(39.9037, 116.3975).get())
        // a's side learns of the unbind only after its screen opens. The app-wide couple and the
        // tab's hasCouple are both awaited before the cleared address and the "-" distance are
        // checked.
        waitFor { MyApplication.instance.couple == null && shareA.viewModel.hasCouple.value == false }
        assertEquals("", text(shareA, R.id.tvFriendAddress))
        assertEquals("-", shareA.viewModel.sharingEnabled.value)
    }

    @Test
    fun aMalformedPhoneIsRefusedBeforeAnyRequest() {
        login(a)
        server.grantVip(a, 30)
        login(a)
        val bind = Robolectric.buildActivity(BindActivity::class.java).setup().get()
        bind.findViewById<EditText>(R.id.phoneEdit).setText("1390000")
        bind.findViewById<View>(R.id.tvAdd).performClick()

        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast())
        // loading was never set, so no request was started.
        assertNull(bind.viewModel.loading.value)
    }

    @Test
    fun pathPointsAreKeptAtLeast20SecondsApart() {
        login(a)
        val service = Robolectric.setupService(LocationService::class.java)
        val user = AppUtils.getLoginRespData()!!.userInfo!!
        val t0 = 1_700_000_000_000L
        runBlocking {
            // Worked case: t0 is kept, and t0 + 15 000 is only 15 s later, so it is dropped. t0 +
            // 20 000 is exactly 20 s after t0 and is kept. Measured from the dropped point, the
            // gap would be just 5 s. The expected list therefore shows that the gap is measured
            // from the last kept point and that 20 s itself passes.
            for (t in listOf(t0, t0 + 15_000, t0 + 20_000)) {
                service.handlePathLocation(AMapLocation(fixAt(39.9037, 116.3975).apply { time = t }), user)
            }
        }
        val points = service.drawDao.queryBetween(user.id!!, 0, Long.MAX_VALUE)
        // An observer is attached so that the LiveData is active. Without one, its value can stay
        // null, and the wait below would time out.
        points.observeForever {}
        waitFor { points.value?.map { it.time } == listOf(t0, t0 + 20_000) }
    }
}
