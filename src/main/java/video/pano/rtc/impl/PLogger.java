/*
 * Sends log messages at four levels to native logging functions and picks the directory the native
 * logger writes into. Each public log method passes a fixed level constant with the tag and
 * message to printLog or printLog2. setupLogDir resolves a directory from the Context, stores it
 * in the static logDir and hands it to initLogger. flush forwards to flushLog. logDir is shared by
 * all callers.
 */
package video.pano.rtc.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class PLogger {
    /**
     * Last path handed to initLogger; it stays null until setupLogDir first runs, so getLogDir
     * returns null before then.
     */
    private static String logDir;

    /**
     * Levels go to native code as plain ints, ordered from 0 for verbose to 4 for error.
     */
    private final static int LEVEL_VERBOSE = 0;
    private final static int LEVEL_DEBUG   = 1;
    private final static int LEVEL_INFO    = 2;
    private final static int LEVEL_WARN    = 3;
    private final static int LEVEL_ERROR   = 4;

    public static void logVerbose(String tag, String msg) {
        printLog(LEVEL_VERBOSE, tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        printLog(LEVEL_DEBUG, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        printLog(LEVEL_INFO, tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        printLog(LEVEL_WARN, tag, msg);
    }

    public static void logVerbose2(String tag, String msg) {
        printLog2(LEVEL_VERBOSE, tag, msg);
    }

    public static void logDebug2(String tag, String msg) {
        printLog2(LEVEL_DEBUG, tag, msg);
    }

    public static void logInfo2(String tag, String msg) {
        printLog2(LEVEL_INFO, tag, msg);
    }

    public static void logWarn2(String tag, String msg) {
        printLog2(LEVEL_WARN, tag, msg);
    }

    public static void setupLogDir(Context context) {
        String targetLogDir = null;
        File dir = context.getExternalFilesDir("log");
        // Fall back to the private app dir when external storage is missing or not writable
        if (dir != null && PackageManager.PERMISSION_DENIED != context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName())) {
            targetLogDir = dir.getAbsolutePath();
        } else {
            dir = context.getDir("log", Context.MODE_PRIVATE);
            targetLogDir = dir.getAbsolutePath();
        }

        // initLogger runs only when the resolved path differs from the stored one. A second call
        // that resolves to the same path does nothing, while a call that now yields the external
        // dir instead of the private one re-initializes with the new path.
        if (logDir == null || !logDir.equals(targetLogDir)) {
            logDir = targetLogDir;
            initLogger(targetLogDir);
        }
    }

    public static String getLogDir() {
        return logDir;
    }

    public static void flush() {
        flushLog();
    }

    private static native void initLogger(String logDir);
    private static native void printLog(int level, String tag, String msg);
    private static native void printLog2(int level, String tag, String msg);
    private static native void flushLog();
}
