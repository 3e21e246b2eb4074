/*
 * Intercepts the static Settings.System.getString. The "android_id" value is read from the system
 * once per process and then served from a static field, while every other key passes straight to
 * the original. The backup Method is invoked reflectively with a null receiver because getString
 * is static.
 */
package galbedex.lib.hook;

import android.content.ContentResolver;
import android.provider.Settings;

import com.github.lorsavan.util.Logger;
import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.MethodParams;

import java.lang.reflect.Method;

@HookClass(Settings.System.class)
public class SettingsHook {

    private static String androidId;

    @HookMethodBackup("getString")
    @MethodParams({ContentResolver.class, String.class})
    static Method originalHook;

    @HookMethod("getString")
    @MethodParams({ContentResolver.class, String.class})
    public static String hookGetString(ContentResolver contentResolver, String str) throws Throwable {
        try {
            if ("android_id".equals(str)) {
                boolean isCacheEnabled = true;
                if (androidId == null) {
                    isCacheEnabled = false;
                    // Only a non-null result is kept, so a null answer makes the next call ask the
                    // system again.
                    androidId = (String) originalHook.invoke(null, contentResolver, str);
                }
                Logger.d("HookApi", "getAndroidID，id = " + androidId + ", cache = " + isCacheEnabled);
                return androidId;
            }
            return (String) originalHook.invoke(null, contentResolver, str);
        } catch (Throwable ignore) {

        }
        // Reached only when the original call threw. The Throwable is dropped and the caller gets
        // null instead of an exception.
        return null;
    }
}
