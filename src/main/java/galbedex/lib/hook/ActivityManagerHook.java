/*
 * Replaces ActivityManager.getRunningAppProcesses through SandHook so that the system is queried
 * at most once a minute, and every caller in between gets the same cached list. The hook calls the
 * backed-up original through originalHook. It stores the result and the fetch time in static
 * fields shared by all ActivityManager instances, and logs the list size and whether the cache
 * served the call.
 */
package galbedex.lib.hook;

import android.app.ActivityManager;

import com.github.lorsavan.util.Logger;
import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.ThisObject;
import com.swift.sandhook.wrapper.HookWrapper;

import java.util.List;

@HookClass(ActivityManager.class)
public class ActivityManagerHook {

    private static long lastUpdateTime = 0;
    private static List<ActivityManager.RunningAppProcessInfo> cachedProcesses;

    @HookMethodBackup("getRunningAppProcesses")
    static HookWrapper.HookEntity originalHook;

    @HookMethod("getRunningAppProcesses")
    public static List<ActivityManager.RunningAppProcessInfo> hookRunningAppProcesses(@ThisObject ActivityManager o) throws Throwable {
        boolean isCacheEnabled = true;
        // Refetches when nothing is cached yet or more than 60,000 ms have passed. For example, a
        // call 59 s after the last fetch reuses the list, and a call at 61 s queries the system
        // again.
        if (cachedProcesses == null || System.currentTimeMillis() - lastUpdateTime > 60 * 1000) {
            isCacheEnabled = false;
            cachedProcesses = (List<ActivityManager.RunningAppProcessInfo>) originalHook.callOrigin(o);
            lastUpdateTime = System.currentTimeMillis();
        }
        Logger.d("HookApi", "getRunningAppProcesses，size = " + cachedProcesses.size() + ", cache = " + isCacheEnabled);
        // The same list object goes to every caller until the next refresh, so changes one caller
        // makes to it are seen by later callers.
        return cachedProcesses;
    }
}
