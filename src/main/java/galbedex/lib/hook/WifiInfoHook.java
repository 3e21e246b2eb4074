/*
 * Intercepts WifiInfo.getMacAddress and keeps the first non-null address in a static field. Later
 * calls on any WifiInfo object skip the original method and return that cached value, and each
 * call is logged.
 */
package galbedex.lib.hook;

import android.net.wifi.WifiInfo;

import com.github.lorsavan.util.Logger;
import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.ThisObject;
import com.swift.sandhook.wrapper.HookWrapper;

@HookClass(WifiInfo.class)
public class WifiInfoHook {

    private static String macAddress;

    @HookMethodBackup("getMacAddress")
    static HookWrapper.HookEntity originalHook;

    @HookMethod("getMacAddress")
    public static String hookGetMacAddress(@ThisObject WifiInfo o) throws Throwable {
        // A null from the original leaves the field empty, so the next call queries again.
        if (macAddress == null) {
            macAddress = (String) originalHook.callOrigin(o);
        }
        Logger.d("HookApi", "getMacAddress，mac = " + macAddress);
        return macAddress;
    }
}
