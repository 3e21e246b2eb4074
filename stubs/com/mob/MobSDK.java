// Stands in for com.mob.MobSDK (MobTech SDK, not served here): keeps the app key it is started with. It
// collects no device data, so the privacy grant changes nothing.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static String appKey;

    private MobSDK() {
    }

    public static void init(Context context, String key, String secret) {
        appKey = key;
    }

    public static void submitPolicyGrantResult(MobCustomController controller, boolean granted) {
    }

    public static String getAppkey() {
        return appKey;
    }
}
