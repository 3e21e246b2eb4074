/*
 * Opens WebViewActivity with a title and a URL in its extras, then checks the title view, the
 * WebView's last loaded URL and that the back button finishes the screen.
 */
package galbedex.lib.ui

import android.content.Intent
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import galbedex.lib.databinding.BasemoduleWebviewActivityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The base library's web page opens on its binding with the caller's title and URL; back closes it. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun showsTitleAndLoadsUrl() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("title_text", "用户协议").putExtra("url", "http://127.0.0.1/agreement")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The content frame's first child is the activity's inflated root, so binding to it
        // reaches the views on screen.
        val binding = BasemoduleWebviewActivityBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("用户协议", binding.tvTitle.text.toString())
        // Read from Robolectric's WebView shadow, which records the URL without fetching it.
        assertEquals("http://127.0.0.1/agreement", shadowOf(binding.webView).lastLoadedUrl)
        binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
