package app.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.github.lorsavan.base.AppHolder

/**
 * Short toasts from any thread, shown on the main thread with the application context.
 */
object ToastUtil {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: CharSequence?) {
        val context = AppHolder.getInstance().context ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        } else {
            handler.post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)
}
