// Stands in for cn.wandersnail.commons.util.Logger (wandersnail commons, not served here): the same commons the
// app also holds as com.github.lorsavan, so its lines go through that logger and follow the one print level that
// MKMP's log switch sets.
package cn.wandersnail.commons.util;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        com.github.lorsavan.util.Logger.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.github.lorsavan.util.Logger.w(tag, msg);
    }
}
