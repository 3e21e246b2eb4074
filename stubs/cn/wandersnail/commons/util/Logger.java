// Stands in for cn.wandersnail.commons.util.Logger (wandersnail commons, not served here): log lines through
// android.util.Log.
package cn.wandersnail.commons.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
