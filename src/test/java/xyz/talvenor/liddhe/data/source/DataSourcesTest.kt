/*
 * Writes and reads each entity through the data source that DataSourceManager returns for it,
 * under Robolectric. Each test uses its own user id, so rows another test left in the shared
 * database stay out of its queries. LiveData queries are read with await(), while blocking and
 * suspend calls run inside runBlocking.
 */
package xyz.talvenor.liddhe.data.source

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.talvenor.liddhe.data.entity.MockCall
import xyz.talvenor.liddhe.data.entity.MockLocation
import xyz.talvenor.liddhe.data.entity.PathPoint
import xyz.talvenor.liddhe.data.entity.PrivateImage
import xyz.talvenor.liddhe.data.entity.RouteHistory

/** Rows of each entity written and read back through the app's own DataSourceManager database. */
@RunWith(RobolectricTestRunner::class)
class DataSourcesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Room computes LiveData on its own executor and posts the value to the main looper. */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean): T? {
        // An inactive LiveData never starts Room's query, so without an observer value would stay
        // null.
        observeForever { }
        val end = System.currentTimeMillis() + 5000
        // Returns whatever value holds at the deadline, possibly null, without failing; the
        // callers' !! then throw.
        while (!until(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value
    }

    @Test
    fun mockCallsSavedNewestFirstAndDeleted() = runBlocking {
        val source = DataSourceManager.getMockCallDataSource(context)
        // Times 1000 and 2000 give the names n1000 and n2000; the query must list the later time
        // first.
        val calls = listOf(1000L, 2000L).map { t -> MockCall().apply { userId = "u1"; name = "n$t"; phone = "1"; time = t } }
        calls.forEach { assertTrue(source.save(it)) }
        val rows = source.query("u1").await { it?.size == 2 }!!
        assertEquals(listOf("n2000", "n1000"), rows.map { it.name })
        source.delete(rows)
        // Waits for an empty list, since the LiveData still holds the old rows until Room re-runs
        // the query.
        assertEquals(0, source.query("u1").await { it?.isEmpty() == true }!!.size)
    }

    @Test
    fun mockLocationReplacedPerUser() = runBlocking {
        val source = DataSourceManager.getMockLocationDataSource(context)
        source.save(MockLocation().apply { userId = "u2"; lat = 1.0; address = "a" })
        // A second save for the same user replaces the first: waiting for address b and then
        // reading lat 2.0 shows that one row holds the latest values.
        source.save(MockLocation().apply { userId = "u2"; lat = 2.0; address = "b" })
        val row = source.query("u2").await { it?.address == "b" }
        assertEquals(2.0, row!!.lat, 0.0)
    }

    @Test
    fun pathPointsLatestAndRange() = runBlocking {
        val source = DataSourceManager.getPathPointDataSource(context)
        // Points at times 100, 200 and 300, with explicit ids 1 to 3.
        for (t in 1..3) source.insert(PathPoint().apply { id = t.toLong(); userId = "u3"; time = t * 100L; lat = t.toDouble() })
        assertEquals(300L, source.findLatestPoint("u3")!!.time)
        // The range 100 to 300 yields 100 and 200: the lower bound is included and the upper one
        // is not.
        val range = source.queryBetween("u3", 100, 300).await { it?.size == 2 }!!
        assertEquals(listOf(100L, 200L), range.map { it.time })
    }

    @Test
    fun privateImagesSavedFoundAndDeleted() = runBlocking(Dispatchers.IO) {
        val source = DataSourceManager.getPrivateImageDataSource(context)
        val images = listOf("m1", "m2").map { m -> PrivateImage().apply { userId = "u4"; md5 = m; path = "/p/$m"; createTime = m.length.toLong() } }
        images.forEach { assertTrue(source.trySave(it)) }
        val stored = source.listByUser("u4")
        assertEquals(2, stored.size)
        assertEquals("/p/m2", source.findByMd5("u4", "m2")!!.path)
        // Each delete reports the rows it removed: one for m1, then one for the batch, since only
        // m2 is left.
        assertEquals(1, source.delete(source.findByMd5("u4", "m1")!!))
        assertEquals(1, source.deleteBatch(source.listByUser("u4")))
        assertNull(source.findByMd5("u4", "m2"))
    }

    @Test
    fun routeHistoryQueriedByNamesAndClearedPerUser() = runBlocking {
        val source = DataSourceManager.getRouteHistoryDataSource(context)
        source.save(RouteHistory().apply { userId = "u5"; xName = "A"; yName = "B"; time = 1 })
        source.save(RouteHistory().apply { userId = "u5"; xName = "A"; yName = "C"; time = 2 })
        source.save(RouteHistory().apply { userId = "u6"; xName = "A"; yName = "B"; time = 3 })
        // Only u5's A to B row matches; u6's row with the same names is not counted.
        assertEquals(1, source.query("u5", "A", "B").size)
        // Clears u5 only, so u6's row is still listed below.
        source.deleteAll("u5")
        assertEquals(0, source.query("u5", "A", "C").size)
        assertEquals(1, source.query("u6").await { it?.size == 1 }!!.size)
    }
}
