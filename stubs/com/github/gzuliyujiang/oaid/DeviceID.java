// Stands in for com.github.gzuliyujiang.oaid.DeviceID (Android_CN_OAID, not served here): no vendor
// identifier service runs on this host, so a lookup answers through the caller's getter that no OAID is
// available.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
