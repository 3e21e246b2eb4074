/*
 * Drives the mock-location tab of MainActivity under Robolectric against a BackendServer started
 * for each test. logIn clears the app's cached position, agrees the policy, grants location
 * permissions and logs in by password before every test. tearDown stops any running mock, destroys
 * the recorded screens newest first and stops the server. Screens are opened through open so that
 * screens records each controller, and every click and wait runs the main looper, where replies
 * and service work land. A mocked location is told apart from the simulated device location only
 * by its accuracy, and the tests check what LocationManager reports back.
 */
package xyz.talvenor.liddhe.ui.mocklocation

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helper.AppHelper
import galbedex.lib.MKMP
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import lbs.Coords
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.service.LocationService
import xyz.talvenor.liddhe.testing.finishRequestsInFlight
import xyz.talvenor.liddhe.testing.ShadowTestProviderLocationManager
import xyz.talvenor.liddhe.testing.forgetEarlierLaunches
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.pay.PayActivity
import xyz.talvenor.liddhe.ui.pickup.AMapPickupPointActivity
import xyz.talvenor.liddhe.ui.search.SearchAddressActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTestProviderLocationManager::class])
class MockLocationTabTest {
    /**
     * The same account number is used by every test; openMainScreenAsVip grants VIP on the server
     * to this number.
     */
    private val phone = "13900000011"
    private lateinit var server: BackendServer
    private val app get() = MyApplication.instance
    /**
     * These are getters rather than stored values, so each use reads MyApplication.instance at
     * that moment.
     */
    private val lm get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Every controller that open() builds, in order of opening, so tearDown can pause, stop and
     * destroy them newest first.
     */
    private val screens = ArrayList<ActivityController<*>>()
    private lateinit var main: MainActivity
    private lateinit var tab: MockLocationFragment

    /**
     * Polls cond for up to 30 s of wall time. Each round runs 100 ms of the paused main looper's
     * clock, then sleeps 20 ms so background threads can deliver replies. On timeout, check throws
     * IllegalStateException naming what.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Starts a request whose callback only records that a reply came, whatever success and code
     * say, then blocks in waitFor until it does. A request that never answers fails the test after
     * 30 s.
     */
    private fun <T> answer(request: (RespDataCallback<T?>) -> Unit) {
        var done = false
        request(object : RespDataCallback<T?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: T?) {
                done = true
            }
        })
        waitFor("reply") { done }
    }

    @Before
    fun logIn() {
        forgetEarlierLaunches()
        // The app's own position of an earlier test in this JVM
        AppUtils.currentAddress = null
        AppUtils.currentGeoCity = null
        server = BackendServer.start()
        app.onPolicyAgreed()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        // This waits only for the login reply; the app info wait below then holds every test until
        // AppUtils.getAppInfo() is non-null.
        answer<LoginRespData> { MKMP.instance.api().loginByPassword(phone, "secret123", true, it) }
        waitFor("app info") { AppUtils.getAppInfo() != null }
    }

    @After
    fun tearDown() {
        // A running mock is stopped with the same button that started it, while its screen still
        // exists and before the screens are destroyed.
        if (::tab.isInitialized && tab.isMocking) click(R.id.tvRunMock)
        // The app's activity registry outlives a test in this JVM.
        screens.reversed().forEach { it.pause().stop().destroy() }
        finishRequestsInFlight()
        BackendServer.stop()
    }

    /** Binding to a service of the app gets the service's own binder, as on a device. */
    private fun <S : Service> bindable(cls: Class<S>) {
        val intent = Intent(app, cls)
        // setupService creates the service through its lifecycle, and onBind is asked for a binder
        // once; that binder is what every later bind for this intent receives.
        val binder = Robolectric.setupService(cls).onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), binder)
    }

    private fun openMainScreenAsVip() {
        // VIP is granted on the server first, then getUserInfo refreshes the client's copy of the
        // user, so the client holds the VIP state when the main screen opens.
        server.grantVip(phone, 30)
        answer<UserInfo> { MKMP.instance.api().getUserInfo(true, it) }
        openMainScreen()
    }

    /** The main screen on its first tab, the device's own position known (as on a phone) unless told. */
    private fun openMainScreen(deviceFix: Boolean = true) {
        // Both services must be bindable before MainActivity is built, because setup() runs create
        // through resume at once.
        bindable(LocationService::class.java)
        bindable(MockLocationService::class.java)
        main = open(MainActivity::class.java, null)
        // The tab is found by its fragment tag; the cast throws if no fragment has that tag or it
        // has another type.
        tab = main.supportFragmentManager.findFragmentByTag("MockLocation") as MockLocationFragment
        if (!deviceFix) return
        // Accuracy 10f keeps this device location out of mockedFix, which accepts only 1.2f.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9
            longitude = 116.39
            accuracy = 10f
            time = System.currentTimeMillis()
        })
        // The first fix gives the city the app config is fetched for.
        waitFor("app config") { AppHelper.hasPaidAccess() }
    }

    private fun <A : Activity> open(cls: Class<A>, intent: Intent?): A =
        Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup().get()

    private fun view(id: Int): View = tab.requireView().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * Idles the main looper after the click, so anything the click posted has run before the test
     * looks again.
     */
    private fun click(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the last GPS location LocationManager holds, but only when its accuracy is exactly
     * 1.2f. It returns null when there is none or when it is the 10f device location.
     */
    private fun mockedFix(): Location? =
        lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.takeIf { it.accuracy == 1.2f }

    @Test
    fun vipPicksAPlaceBySearchStartsTheMockThePlatformReadsItAndStops() {
        openMainScreenAsVip()

        // editBg starts the pickup screen for a result. Each screen the test opens is built from
        // the intent the previous one started.
        click(R.id.editBg)
        val pick = shadowOf(main).nextStartedActivityForResult
        val pickup = open(AMapPickupPointActivity::class.java, pick.intent)
        pickup.findViewById<View>(R.id.tvInput).performClick()
        val searchIntent = shadowOf(pickup).nextStartedActivityForResult
        val search = open(SearchAddressActivity::class.java, searchIntent.intent)
        search.findViewById<EditText>(R.id.etSearch).setText("故宫")
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("suggestions") { list.adapter!!.itemCount > 0 }
        // Measuring and laying out the list by hand creates its view holders; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Results are handed back by hand: the search screen's result goes to the pickup screen,
        // then the pickup screen's result goes to main.
        shadowOf(pickup).receiveResult(searchIntent.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        pickup.findViewById<View>(R.id.tvPickup).performClick()
        waitFor("picked") { pickup.isFinishing }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(pickup).resultIntent)
        waitFor("saved place") { text(R.id.tvAddress).contains("故宫") }

        click(R.id.frequencyFrame)
        val frequencies = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lv)
        // Position 4 of the frequency list is the entry that shows as 50.
        frequencies.performItemClick(null, 4, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("50", text(R.id.tvFrequency))

        // The start time feeds the jitter bound below. For example, after 2.5 s the integer
        // division gives 2, so the tolerance is 3 × 4e-4 + 1e-6 = 0.001201 degrees.
        val started = System.currentTimeMillis()
        click(R.id.tvRunMock)
        waitFor("platform fix") { mockedFix() != null }
        val mocked = mockedFix()!!
        // The tab keeps the place in the maps' system; the platform gets it back in WGS-84. With 位置抖动 on, each
        // coordinate moves by an offset in [-0.0004, 0.0004) at the start and at most once more in each second after it.
        val tolerance = (1 + (System.currentTimeMillis() - started) / 1000) * 4e-4 + 1e-6
        val fix = Coords.wgsToGcj(mocked.latitude, mocked.longitude)
        assertEquals(39.9163, fix[0], tolerance)
        assertEquals(116.3972, fix[1], tolerance)
        assertEquals("停止模拟地址", text(R.id.tvRunMock))

        // Pressing back while mocking opens a confirmation dialog, which is checked here by its
        // message.
        main.onBackPressed()
        assertEquals("确定要退出吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        // The dialog is left open, and the stop button is pressed on the tab behind it.
        click(R.id.tvRunMock)
        waitFor("stopped") { !tab.isMocking }
        assertEquals("运行模拟地址", text(R.id.tvRunMock))
    }

    @Test
    fun nonVipPressingStartGoesToThePayPageAndNoMockRuns() {
        openMainScreen()

        click(R.id.tvRunMock)
        // One second of looper time lets any delayed start run before the test checks that none
        // did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Without VIP, the start press launches PayActivity; the mock stays off and GPS holds no
        // 1.2f location.
        assertEquals(PayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(tab.isMocking)
        assertNull(mockedFix())
    }

    @Test
    fun withNoPlaceToPickThePickupScreenConfirmsNothing() {
        // No device location is simulated, so the pickup screen has no place to offer.
        openMainScreen(deviceFix = false)
        click(R.id.editBg)
        val pick = shadowOf(main).nextStartedActivityForResult
        val pickup = open(AMapPickupPointActivity::class.java, pick.intent)

        // Confirming with nothing picked neither finishes the screen nor sets a result.
        pickup.findViewById<View>(R.id.tvPickup).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(pickup.isFinishing)
        assertNull(shadowOf(pickup).resultIntent)
    }

    @Test
    fun withJitterOffThePlatformReadsThePlaceExactly() {
        openMainScreenAsVip()

        // Unchecking jitter is saved under mock_jitter_enabled. Because decodeBool defaults to
        // true, the assertion fails if nothing was stored.
        click(R.id.chkJitter)
        click(R.id.tvRunMock)
        waitFor("platform fix") { mockedFix() != null }

        assertFalse(MyApplication.mmkv().decodeBool("mock_jitter_enabled", true))
        // With no offset, the location converted back matches the view model's place to within
        // 1e-6 degrees.
        val fix = Coords.wgsToGcj(mockedFix()!!.latitude, mockedFix()!!.longitude)
        assertEquals(tab.viewModel.latitude, fix[0], 1e-6)
        assertEquals(tab.viewModel.longitude, fix[1], 1e-6)
    }

    @Test
    fun theModeCyclesThroughThreeValuesAndCannotChangeWhileMocking() {
        openMainScreenAsVip()

        // Each click advances the mode and records the label: starting from 1, it reads 2, 3, then
        // 1 again.
        val seen = (1..3).map { click(R.id.tvMockMode); text(R.id.tvMockMode) }
        assertEquals(listOf("2", "3", "1"), seen)
        // A fourth click sets 2 before mocking starts. The click made while mocking leaves the
        // label at 2 and the stored mock_mode at 1.
        click(R.id.tvMockMode)
        click(R.id.tvRunMock)
        waitFor("mocking") { tab.isMocking }
        click(R.id.tvMockMode)

        assertEquals("2", text(R.id.tvMockMode))
        assertEquals(1, MyApplication.mmkv().decodeInt("mock_mode"))
    }
}
