package com.github.lorsavan.util;

import android.util.Log;

/**
 * Log facade of the lorsavan utility library: messages go to android.util.Log when their level is enabled.
 * setPrintLevel takes a bit mask of the levels below (62 = all but none, 1 = none).
 */
public final class Logger {
    public static final int NONE = 1;
    public static final int VERBOSE = 2;
    public static final int DEBUG = 4;
    public static final int INFO = 8;
    public static final int WARN = 16;
    public static final int ERROR = 32;

    private static volatile int printLevel = VERBOSE | DEBUG | INFO | WARN | ERROR;

    private Logger() {
    }

    public static void setPrintLevel(int level) {
        printLevel = level;
    }

    private static boolean enabled(int level) {
        return (printLevel & level) != 0;
    }

    public static void d(String tag, String msg) {
        if (enabled(DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled(INFO)) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled(WARN)) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled(ERROR)) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        if (enabled(ERROR)) Log.e(tag, String.valueOf(msg), t);
    }
}
