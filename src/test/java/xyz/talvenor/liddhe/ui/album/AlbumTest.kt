/*
 * Drives the album tab of MainActivity as a logged-in user. Each test logs in before it runs;
 * afterwards the user's image rows are deleted, requests in flight finish and the server stops.
 * Helpers open the main screen on the album tab, set the mask password through its dialog, type on
 * the calculator keypad, and select list items by long click. They also import two images by
 * answering the picker with content URIs whose streams the test supplies. Exports are captured by
 * registering Picture streams for the URIs that PicturesProvider's inserts return, in insertion
 * order.
 */
package xyz.talvenor.liddhe.ui.album

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import galbedex.lib.MKMP
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.testing.finishRequestsInFlight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** The private album (tab 2 of the main screen) as a logged-in user meets it. */
@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    /** Stands in for the device's MediaStore: the rows of the pictures collection. */
    class PicturesProvider : ContentProvider() {
        /**
         * Keeps inserted rows in order. Each insert returns the collection URI with the row count
         * as its id, so the first insert gets 1 and the second 2, the ids the export test
         * registers streams for.
         */
        val rows = ArrayList<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.add(values!!)
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** The bytes written to one picture of the collection. */
    class Picture : ByteArrayOutputStream() {
        /**
         * close() only sets the flag, so the written bytes stay readable through toString() after
         * the app closes the stream.
         */
        var closed = false
        override fun close() { closed = true }
    }

    private val opened = ArrayList<ActivityController<MainActivity>>()
    /**
     * Distinct contents, so the tests can tell the files apart by reading their text.
     */
    private val images = listOf("first image".toByteArray(), "second image".toByteArray())

    @Before
    fun login() {
        BackendServer.start()
        MyApplication.getInstance().onPolicyAgreed()
        var done = false
        MKMP.instance.api().loginByPassword("13800138000", "secret123", true, object : RespDataCallback<LoginRespData?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginRespData?) { done = true }
        })
        idleUntil { done }
    }

    @After
    fun stop() {
        // The app caches its Room database in a static field, which outlives a test: drop the rows.
        val source = DataSourceManager.getPrivateImageDataSource(MyApplication.getInstance())
        // Runs while the user is still logged in: rows() needs AppUtils' user id, and every row it
        // lists is deleted in one batch.
        runBlocking(Dispatchers.IO) { source.deleteBatch(rows()) }
        finishRequestsInFlight()
        BackendServer.stop()
    }

    private fun rows() = runBlocking(Dispatchers.IO) {
        // Throws when no user id is stored, so it works only after a login.
        DataSourceManager.getPrivateImageDataSource(MyApplication.getInstance()).listByUser(AppUtils.getUserId()!!)
    }

    private fun idleUntil(cond: () -> Boolean) {
        // Unlike waitUntil in the testing helpers, idle() runs only what is already due and never
        // moves the clock; the wait lasts at most 30 s.
        val deadline = System.currentTimeMillis() + 30_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(cond())
    }

    private fun album(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        activity.findViewById<View>(R.id.tvAlbum).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun setMaskPassword(activity: Activity, pwd: String): Dialog {
        activity.findViewById<View>(R.id.tvMask).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPwd).setText(pwd)
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        // The dialog is returned so callers can see whether it stayed open.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun type(activity: Activity, keys: String) {
        // x stands for multiplication and = submits, so a string such as 12+3= enters an
        // expression and evaluates it; any other character makes getValue throw.
        val ids = mapOf(
            '0' to R.id.tvZero, '1' to R.id.tvOne, '2' to R.id.tvTwo, '3' to R.id.tvThree, '4' to R.id.tvFour,
            '5' to R.id.tvFive, '6' to R.id.tvSix, '7' to R.id.tvSeven, '8' to R.id.tvEight, '9' to R.id.tvNine,
            '+' to R.id.tvPlus, '-' to R.id.tvSubtract, 'x' to R.id.tvX, '=' to R.id.tvEqual
        )
        keys.forEach { activity.findViewById<View>(ids.getValue(it)).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun listed(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    /** Imports both images through the photo picker, answered with content URIs. */
    private fun importTwo(activity: MainActivity) {
        // Each open of a URI gets a new stream over the same bytes, so the app may read it more
        // than once.
        val resolver = shadowOf(activity.contentResolver)
        val uris = images.mapIndexed { i, bytes ->
            Uri.parse("content://test.pictures/source/$i").also {
                resolver.registerInputStreamSupplier(it) { ByteArrayInputStream(bytes) }
            }
        }
        activity.findViewById<View>(R.id.tvImport).performClick()
        // Takes the launch for a result that the import click made; receiveResult finds its
        // request code from this intent.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // Both URIs travel as clip data items, the form in which a multiple selection comes back.
        val clip = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().apply { clipData = clip })
        // Polled, since the list reaches two items only after the main looper has run what the
        // import posts.
        idleUntil { listed(activity) == 2 }
    }

    private fun item(activity: Activity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView has no child views until it is measured and laid out; the child index
        // then equals the item position because the list is unscrolled.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.getChildAt(position)
    }

    private fun select(activity: Activity, vararg positions: Int) {
        // The long click on the first position starts the selection; the other positions are then
        // added with plain clicks.
        item(activity, positions[0]).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        positions.drop(1).forEach { item(activity, it).performClick() }
    }

    @Test
    fun maskPasswordIsSetAndTypingItOpensTheVault() {
        val activity = album()
        assertTrue(setMaskPassword(activity, "").isShowing)
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast())

        setMaskPassword(activity, "12+3")
        // Once a password is set, the album hides behind the calculator: = is visible and import
        // is not.
        assertTrue(activity.findViewById<View>(R.id.tvEqual).isShown)
        assertFalse(activity.findViewById<View>(R.id.tvImport).isShown)

        type(activity, "12+3=")
        assertTrue(activity.findViewById<View>(R.id.tvImport).isShown)
        assertFalse(activity.findViewById<View>(R.id.tvEqual).isShown)
    }

    @Test
    fun anExistingMaskPasswordIsChangedUnderTheChangeTexts() {
        val activity = album()
        setMaskPassword(activity, "12+3")
        // The same dialog opens from ivPwd, under the title checked below.
        activity.findViewById<View>(R.id.ivPwd).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("修改解锁密码", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<EditText>(R.id.etPwd).setText("4+5")
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        type(activity, "4+5=")
        assertTrue(activity.findViewById<View>(R.id.tvImport).isShown)
    }

    @Test
    fun aWrongCodeJustCalculates() {
        val activity = album()
        setMaskPassword(activity, "12+3")
        // 7x6= is not the password, so the keypad only evaluates it and shows 42; 20+15= gives 35
        // the same way.
        type(activity, "7x6=")
        assertEquals("42", activity.findViewById<TextView>(R.id.tvEquation).text.toString())
        type(activity, "20+15=") // a second operand of two digits
        assertEquals("35", activity.findViewById<TextView>(R.id.tvEquation).text.toString())
        assertTrue(activity.findViewById<View>(R.id.tvEqual).isShown)
    }

    @Test
    fun twoImportedImagesAreListedSurviveARestartAndCanBeViewed() {
        importTwo(album())
        // The first screen is destroyed before the rows are read, and each row's file must hold
        // one image's bytes.
        opened.first().pause().stop().destroy()
        assertEquals(images.map { String(it) }.toSet(), rows().map { File(it.path).readText() }.toSet())

        val again = album()
        idleUntil { listed(again) == 2 }
        item(again, 1).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.viewPager) != null)
    }

    @Test
    fun selectedImagesAreExportedToThePicturesCollection() {
        // Registered under the MediaStore authority, so the app's inserts land in media.rows.
        val media = Robolectric.setupContentProvider(PicturesProvider::class.java, MediaStore.AUTHORITY)
        val pictures = listOf(Picture(), Picture())
        val activity = album()
        pictures.forEachIndexed { i, out ->
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1L)
            shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { out }
        }
        importTwo(activity)
        select(activity, 0, 1)
        activity.findViewById<View>(R.id.tvExport).performClick()
        idleUntil { pictures.all { it.closed } }
        // Compared as sets, so the two exports may run in either order.
        assertEquals(images.map { String(it) }.toSet(), pictures.map { it.toString() }.toSet())
        assertEquals(2, media.rows.count { it.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith("Pictures/") })
    }

    @Test
    fun deletingAfterConfirmationEmptiesTheVault() {
        val activity = album()
        importTwo(activity)
        // Read before deleting, since the rows are gone afterwards.
        val paths = rows().map { it.path }
        select(activity, 0, 1)
        activity.findViewById<View>(R.id.tvDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        idleUntil { listed(activity) == 0 }
        // Both the image files on disk and the database rows must be gone.
        assertTrue(paths.none { File(it).exists() } && rows().isEmpty())
    }
}
