// Stand-in for the AMap map SDK's MapsInitializer: the privacy consent calls. The stand-in map
// sends nothing anywhere, so consent changes nothing it does.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
