/*
 * Walks through the route tab and its history screen with a logged-in account against
 * BackendServer. Two places found through the search screen make a route that is saved, listed and
 * cleared. A stored route with no map app on the device only raises toasts. One keyword yields
 * different first places in two cities. Screens are built from the intents the previous screen
 * started, and results are handed back by hand. Every wait polls the main looper against a
 * wall-clock limit, and tearDown calls finishRequestsInFlight before stopping the server.
 */
package xyz.talvenor.liddhe.ui.route

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import galbedex.lib.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import xyz.talvenor.liddhe.testing.logInAsTheSplashDoes
import xyz.talvenor.liddhe.data.entity.RouteHistory
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.route.history.RouteHistoryActivity
import xyz.talvenor.liddhe.ui.search.SearchAddressActivity

@RunWith(RobolectricTestRunner::class)
class RouteTabTest {
    @After
    fun tearDown() {
        finishRequestsInFlight()
        BackendServer.stop()
    }

    /**
     * Polls for up to 10 s, running 100 ms of looper time and sleeping 10 ms per round. The
     * condition is evaluated once more at the end, so a failed wait ends in a bare AssertionError
     * with no message.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * All tests in this class use the same account number.
     */
    private fun login() = logInAsTheSplashDoes("13900000001")

    /** Picks the first place the search screen finds for the keyword and hands its result back. */
    private fun pick(main: MainActivity, keyword: String) {
        // The last activity main started for a result is the search screen to open.
        val request = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchAddressActivity::class.java, request.intent).setup().get()
        search.findViewById<EditText>(R.id.etSearch).setText(keyword)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount > 0 }
        // Manual measure and layout give the list children, so getChildAt(0) is the first
        // suggestion's row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        // Clicking a suggestion finishes the search screen; its result code and intent are then
        // passed to main as the platform would pass them.
        assertTrue(search.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap at the centre of the view as laid out in its window: a view of no size is missed. */
    private fun tap(view: View) {
        // Gets the view's position in its window. The touch is sent to the root view, so
        // hit-testing decides which view receives it.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same point, with zero times, make a tap; a width and height
            // of 0 would put it on the view's corner.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(history: Activity) = history.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun routeBetweenTwoSearchedPlacesIsSavedListedAndCleared() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The route tab opens from the bottom bar, and its fragment is then found by the tag
        // RouteLine.
        main.findViewById<View>(R.id.bottomLayout).findViewById<View>(R.id.tvRoute).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val route = main.supportFragmentManager.findFragmentByTag("RouteLine")!!.requireView()

        // The start field offers a list dialog. Position 1 leads to a search screen started for a
        // result, which pick then reads.
        route.findViewById<View>(R.id.tvStart).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        pick(main, "天安门")
        route.findViewById<View>(R.id.tvEnd).performClick()
        pick(main, "北京西站")
        // Each field shows the first suggestion's title, which can be longer than the keyword
        // typed.
        assertEquals("天安门广场", route.findViewById<TextView>(R.id.tvStart).text.toString())
        assertEquals("北京西站", route.findViewById<TextView>(R.id.tvEnd).text.toString())

        route.findViewById<View>(R.id.tvRoute).performClick()
        // If no dialog shows after the route button is pressed, the failure message is the latest
        // toast, or empty if there is none.
        assertTrue(ShadowToast.getTextOfLatestToast() ?: "", ShadowDialog.getLatestDialog().isShowing)
        // The history entry is reached by a real touch, so it must be laid out with a size.
        tap(route.findViewById(R.id.layoutHistory))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(RouteHistoryActivity::class.java.name, opened?.component?.className)
        val history = Robolectric.buildActivity(RouteHistoryActivity::class.java, opened).setup().get()
        waitFor { rows(history).childCount == 1 }
        // A saved route is listed as its start and end names joined by " - ".
        assertEquals("天安门广场 - 北京西站", (rows(history).getChildAt(0).findViewById<TextView>(R.id.textView)).text.toString())

        history.findViewById<View>(R.id.tvClear).performClick()
        // Clearing the history needs a confirmation in the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        waitFor { rows(history).childCount == 0 }
    }

    @Test
    fun reopeningARouteWithNoMapAppInstalledSaysSo() {
        login()
        // The record belongs to the logged-in user; userId!! throws if login left none.
        val record = RouteHistory().apply {
            userId = AppUtils.userId!!; time = 1; xName = "外滩"; xLat = 31.24; xLng = 121.4905
            yName = "豫园"; yLat = 31.2272; yLng = 121.4921
        }
        // runBlocking stores the record before the history screen is built and loads its list.
        kotlinx.coroutines.runBlocking { DataSourceManager.getRouteHistoryDataSource(MyApplication.instance).save(record) }
        val history = Robolectric.buildActivity(RouteHistoryActivity::class.java).setup().get()
        waitFor { rows(history).childCount == 1 }

        rows(history).getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Robolectric has no map apps installed, so each of the three choices only raises its
        // toast; the dialog stays open and nothing is started.
        for ((id, text) in listOf(R.id.tvAMap to "手机未安装高德地图", R.id.tvBaiDu to "手机未安装百度地图", R.id.tvTencent to "手机未安装腾讯地图")) {
            dialog.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }
        assertTrue(dialog.isShowing)
        assertEquals(null, shadowOf(history).nextStartedActivity)
    }

    /** The first place that the search screen, opened anew, finds for the keyword in the city picked (none: its default). */
    private fun firstFound(keyword: String, province: String? = null): String {
        val search = Robolectric.buildActivity(SearchAddressActivity::class.java).setup().get()
        if (province != null) {
            search.findViewById<View>(R.id.tvCity).performClick()
            // The city picker is a framework AlertDialog, not the appcompat one used on the route
            // tab.
            val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
            // The first NumberPicker found among the dialog's views holds the provinces. Its value
            // is set to the province's index among the displayed names.
            val provinces = numberPickers(picker.window!!.decorView).first()
            provinces.value = provinces.displayedValues.indexOf(province)
            picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        search.findViewById<EditText>(R.id.etSearch).setText(keyword)
        waitFor { search.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0 }
        // The title is read from the view model's suggestions rather than the list's rows, so no
        // layout is needed.
        return search.viewModel.suggestions.value!![0].title!!
    }

    /**
     * Walks the view tree depth first and collects NumberPickers in child order, so first() is the
     * earliest one in the layout.
     */
    private fun numberPickers(view: View): List<android.widget.NumberPicker> = when (view) {
        is android.widget.NumberPicker -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { numberPickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aKeywordSearchedInOneCityIsSearchedAfreshInAnother() {
        login()
        // Each call builds a new search screen. The picked province yields one first place, and
        // the default city yields another for the same keyword.
        assertEquals("人民广场", firstFound("广场", province = "上海市"))
        assertEquals("天安门广场", firstFound("广场"))
    }
}
