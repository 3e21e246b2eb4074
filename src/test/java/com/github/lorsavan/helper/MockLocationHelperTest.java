package com.github.lorsavan.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import xyz.talvenor.liddhe.testing.ShadowTestProviderLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTestProviderLocationManager.class)
public class MockLocationHelperTest {
    @Test
    public void mockedFixReachesThePlatformGpsProvider() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        MockLocationHelper helper = new MockLocationHelper();
        assertTrue(helper.initWithGps(context));
        List<Location> heard = new ArrayList<>();
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, heard::add, Looper.getMainLooper());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        assertTrue(helper.mockLocation(context, fix));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals(31.2304, heard.get(0).getLatitude(), 1e-9);
        assertEquals(121.4737, lm.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLongitude(), 1e-9);
    }
}
