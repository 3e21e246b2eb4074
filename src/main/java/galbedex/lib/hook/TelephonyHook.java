/*
 * Intercepts TelephonyManager.getImei so that the real lookup runs only until it first returns a
 * non-null value. After that, the value comes from a static field for every TelephonyManager
 * instance, and each call is logged.
 */
package galbedex.lib.hook;

import android.telephony.TelephonyManager;

import com.github.lorsavan.util.Logger;
import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.ThisObject;
import com.swift.sandhook.wrapper.HookWrapper;

@HookClass(TelephonyManager.class)
public class TelephonyHook {

    private static String imei;

    @HookMethodBackup("getImei")
    static HookWrapper.HookEntity originalHook;

    @HookMethod("getImei")
    public static String hookGetImei(@ThisObject TelephonyManager o) throws Throwable {
        // While the original keeps returning null, every call goes back to it through
        // originalHook.
        if (imei == null) {
            imei = (String) originalHook.callOrigin(o);
        }
        Logger.d("HookApi", "getImei，imei = " + imei);
        return imei;
    }
}
