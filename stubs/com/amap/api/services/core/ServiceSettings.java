// Stand-in for the AMap search SDK's ServiceSettings: the privacy consent that search objects need
// before they can be made.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Thrown from a search object's constructor until the user was shown and agreed to the policy. */
    public static void checkPrivacy() throws AMapException {
        if (!privacyShown || !privacyAgreed) throw new AMapException("隐私合规校验失败");
    }
}
