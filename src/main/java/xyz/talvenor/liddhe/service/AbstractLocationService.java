package xyz.talvenor.liddhe.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import galbedex.lib.MKMP;
import galbedex.lib.entity.RealtimeLocation;
import galbedex.lib.utils.AppUtils;
import xyz.talvenor.liddhe.data.source.DataSourceManager;
import xyz.talvenor.liddhe.data.source.PathPointDataSource;
import xyz.talvenor.liddhe.entity.MapLocation;

/**
 * What the screens know of a location service, whichever map SDK locates: the current fix, starting
 * and stopping, uploading the user's position for the bound friend, and the path points kept in Room.
 */
public abstract class AbstractLocationService extends Service {
    /**
     * Fixes between two uploads that are not asked for at once are dropped.
     */
    private static final long UPLOAD_INTERVAL = 30 * 1000L;

    private PathPointDataSource drawDao;
    private long lastUploadTime;

    public static class LocalBinder extends Binder {
        private final AbstractLocationService service;

        public LocalBinder(AbstractLocationService service) {
            this.service = service;
        }

        public AbstractLocationService getService() {
            return service;
        }
    }

    /**
     * The latest successful fix, or null before the first one.
     */
    public abstract MapLocation getCurrentLocation();

    public abstract void startLocating();

    public abstract void stopLocating();

    public abstract void releaseResources();

    @Override
    public void onCreate() {
        super.onCreate();
        drawDao = DataSourceManager.Companion.getPathPointDataSource(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public PathPointDataSource getDrawDao() {
        return drawDao;
    }

    /**
     * The library's location option decides whether startLocating takes one fix or keeps locating.
     */
    public boolean getOnceLocation() {
        return MKMP.getInstance().getLocationOption().getOnceLocation();
    }

    public void setOnceLocation(boolean onceLocation) {
        MKMP.getInstance().getLocationOption().setOnceLocation(onceLocation);
    }

    /**
     * Keeps locating until stopped, for the friend's view and the path.
     */
    public void startTracking() {
        setOnceLocation(false);
        startLocating();
    }

    /**
     * Sends the position to the server, where the bound friend reads it. Without immediately, a fix
     * within UPLOAD_INTERVAL of the last upload is skipped. Nothing is sent while logged out.
     */
    public void uploadLocation(MapLocation location, boolean immediately) {
        long now = System.currentTimeMillis();
        if (AppUtils.INSTANCE.getUserId() == null || (!immediately && now - lastUploadTime < UPLOAD_INTERVAL)) {
            return;
        }
        lastUploadTime = now;
        RealtimeLocation realtimeLocation = new RealtimeLocation();
        realtimeLocation.setLat(location.getLatitude());
        realtimeLocation.setLng(location.getLongitude());
        realtimeLocation.setAddress(location.getAddress());
        realtimeLocation.setTime(location.getTime());
        MKMP.getInstance().api().uploadCurrentLocation(realtimeLocation, null);
    }

    public void uploadCurrentLocationWithDefaults(MapLocation location) {
        uploadLocation(location, false);
    }
}
