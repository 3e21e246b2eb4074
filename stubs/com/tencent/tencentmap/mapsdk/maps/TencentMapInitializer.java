// Stand-in for the Tencent map SDK's TencentMapInitializer: the privacy consent and start calls.
// The stand-in map sends nothing anywhere and needs no start, so neither changes what it does.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public final class TencentMapInitializer {
    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void start(Context context) {
    }
}
