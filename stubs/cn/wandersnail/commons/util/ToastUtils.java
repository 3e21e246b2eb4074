// Stands in for cn.wandersnail.commons.util.ToastUtils (wandersnail commons, not served here): a short toast
// on the main thread, over the application context that AppHolder holds.
package cn.wandersnail.commons.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.lorsavan.base.AppHolder;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
