/*
 * Builds one string from the default time zone id, a string returned by a call with constant
 * arguments, and the zone's raw offset in hours; if reading the zone throws, the offset falls back
 * to 0.
 */
package ms.bz.bd.c.Pgl;

import java.util.TimeZone;

final class n0_2 extends pblz.pgla {
    // Default time zone id followed by its raw offset in whole hours.
    @Override
    public final Object a(long number, String text, Object extra) throws Throwable {
        String zoneId = null;
        int offsetHours;
        try {
            TimeZone timeZone = TimeZone.getDefault();
            zoneId = timeZone.getID();
            // Dividing the raw offset in milliseconds by 3,600,000 truncates toward zero and
            // ignores daylight saving: +5:30 (19,800,000 ms) gives 5, and -3:30 gives -3.
            offsetHours = timeZone.getRawOffset() / 60 / 60 / 1000;
        } catch (Throwable th) {
            offsetHours = 0;
        }
        return androidx.camera.video.g0_2.a(zoneId)
                .append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "62dc3d", new byte[]{107}))
                .append(offsetHours).toString();
    }

    public n0_2() {
    }

}
