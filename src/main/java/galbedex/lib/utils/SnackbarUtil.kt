package galbedex.lib.utils

import android.os.Handler
import android.os.Looper
import android.view.View

import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar工具
 */
object SnackbarUtil {

    /**
     * Display SnackbarUtil
     * @param view  The view to find a parent from
     * @param text  The text to show, can be formatted text
     */
    fun showLong(view: View, text: CharSequence) {
        // Snackbar must be created on the main thread. Calls from other threads are posted and
        // show later, after this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Display SnackbarUtil
     * @param view  The view to find a parent from
     * @param text  The text to show, can be formatted text
     */
    fun showShort(view: View, text: CharSequence) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

}
