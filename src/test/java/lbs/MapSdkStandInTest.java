package lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.github.lorsavan.helper.MockLocationHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import xyz.talvenor.liddhe.testing.ShadowTestProviderLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTestProviderLocationManager.class)
public class MapSdkStandInTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A GPS fix (WGS-84) that lies on 重庆西站 once shifted to GCJ-02. */
    private static Location fixAtChongqingWest(String provider) {
        Location fix = new Location(provider);
        fix.setLatitude(29.502872);
        fix.setLongitude(106.432596);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void mockedGpsFixReachesTheAMapListenerInGcj02WithItsAddress() {
        List<AMapLocation> heard = new ArrayList<>();
        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(heard::add);
        MockLocationHelper helper = new MockLocationHelper();
        assertTrue(helper.initWithGps(app));
        client.startLocation();

        assertTrue(helper.mockLocation(app, fixAtChongqingWest(LocationManager.GPS_PROVIDER)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        AMapLocation location = heard.get(0);
        assertEquals(AMapLocation.LOCATION_SUCCESS, location.getErrorCode());
        assertEquals(29.5003, location.getLatitude(), 1e-5);
        assertEquals(106.4366, location.getLongitude(), 1e-5);
        assertEquals("重庆西站", location.getPoiName());
        assertEquals("重庆市沙坪坝区覃家岗街道重庆西站", location.getAddress());
    }

    @Test
    public void tencentManagerLocatesOnlyAfterPrivacyConsent() {
        List<TencentLocation> heard = new ArrayList<>();
        TencentLocationListener listener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                assertEquals(TencentLocation.ERROR_OK, error);
                heard.add(location);
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };
        TencentLocationManager manager = TencentLocationManager.getInstance(app);
        TencentLocationManager.setUserAgreePrivacy(false);
        assertEquals(1, manager.requestLocationUpdates(TencentLocationRequest.create(), listener));
        TencentLocationManager.setUserAgreePrivacy(true);
        assertEquals(0, manager.requestLocationUpdates(TencentLocationRequest.create().setAllowGPS(false), listener));

        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).simulateLocation(fixAtChongqingWest(LocationManager.NETWORK_PROVIDER));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals("network", heard.get(0).getProvider());
        assertEquals(29.5003, heard.get(0).getLatitude(), 1e-5);
        assertEquals("重庆市", heard.get(0).getCity());
        assertEquals("重庆西站", heard.get(0).getName());
    }

    @Test
    public void poiSearchFindsKeywordInCityOnlyAfterPrivacyConsent() throws AMapException {
        PoiSearchV2.Query query = new PoiSearchV2.Query("站", "", "重庆");
        ServiceSettings.updatePrivacyAgree(app, false);
        try {
            new PoiSearchV2(app, query);
            throw new AssertionError("made before consent");
        } catch (AMapException expected) {
        }
        ServiceSettings.updatePrivacyShow(app, true, true);
        ServiceSettings.updatePrivacyAgree(app, true);
        List<String> titles = new ArrayList<>();
        PoiSearchV2 search = new PoiSearchV2(app, query);
        search.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(com.amap.api.services.poisearch.PoiResultV2 result, int code) {
                assertEquals(AMapException.CODE_AMAP_SUCCESS, code);
                for (PoiItemV2 item : result.getPois()) titles.add(item.getTitle());
            }

            @Override
            public void onPoiItemSearched(PoiItemV2 item, int code) {
            }
        });
        search.searchPOIAsyn();
        assertTrue(titles.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("重庆西站", "重庆北站"), titles);
    }
}
