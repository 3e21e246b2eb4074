/*
 * Follows the app from its launcher activity through each activity it starts by itself, with
 * BackendServer running for the whole class. The loop builds every newly started activity, idles
 * the main looper in 50 ms clock steps, and takes the next started activity from the current
 * screen's shadow; each new screen restarts the quiet timer. When the loop ends, the topmost
 * dialog still showing is reported, or the screen's decor view if there is none. Its visible texts
 * are printed, and it is drawn into a bitmap that is saved as a PNG.
 */
package xyz.talvenor.liddhe.tour

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * The README's start command, `mvn -B -o test -Dtest=StartTour` (the name is outside surefire's test patterns, so
 * a plain `mvn test` leaves it out): launches the manifest's launcher activity with the server stand-in running,
 * follows each screen the app opens by itself until nothing changes for 3 s (60 s at most), then prints the screen
 * reached with its visible texts and saves it as target/start-screen.png (Robolectric's native graphics: Linux
 * x86-64 and macOS hosts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTour {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { BackendServer.start() }
        @JvmStatic @AfterClass fun stopServer() { BackendServer.stop() }
    }

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Null when the package has no launcher activity; the loop then never opens a screen.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var screen: Activity? = null
        var quietSince = System.currentTimeMillis()
        val end = System.currentTimeMillis() + 60_000
        // Wall time, not Robolectric's clock, decides both the 3 s quiet period and the 60 s cap.
        while (System.currentTimeMillis() - quietSince < 3_000 && System.currentTimeMillis() < end) {
            if (intent != null) {
                println("[tour] opens ${intent.component?.className}")
                // Built from the intent's explicit component class; setup() takes the activity
                // through to resumed and visible.
                screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
                quietSince = System.currentTimeMillis()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            // nextStartedActivity removes the intent it returns, so each start is opened only
            // once.
            intent = shadowOf(screen!!).nextStartedActivity
        }
        // The most recently shown dialog still on screen, if any, is what gets reported.
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
        val root = dialog?.window?.decorView ?: screen!!.window.decorView
        println("[tour] screen reached: ${screen!!.javaClass.name}" + (dialog?.let { " with a dialog open" } ?: ""))
        texts(root).forEach { println("[tour]   $it") }
        // A view that was never laid out has a width or height of 0, which createBitmap rejects,
        // so each side is kept at 1 or more.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[tour] saved target/start-screen.png (${bitmap.width}x${bitmap.height})")
    }

    /**
     * Collects visible, non-blank texts depth-first in child order; a hidden group hides its whole
     * subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
