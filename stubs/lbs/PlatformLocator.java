// Stand-in helper for the location SDKs (AMap location, Tencent geolocation): both get their fixes
// from Android's own LocationManager through this class, on the looper the caller names.
package lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import androidx.annotation.NonNull;

public final class PlatformLocator implements LocationListener {
    public interface Sink {
        void onFix(Location fix);
    }

    private final LocationManager manager;
    private final Sink sink;
    private boolean once;
    private boolean running;

    public PlatformLocator(Context context, Sink sink) {
        this.manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.sink = sink;
    }

    /**
     * Asks the platform's gps and/or network providers for fixes every intervalMs. Returns false
     * when none of them can be asked (missing, or the location permission is not granted).
     */
    public boolean start(long intervalMs, boolean gps, boolean network, boolean once, Looper looper) {
        stop();
        this.once = once;
        for (String provider : manager.getAllProviders()) {
            boolean wanted = gps && LocationManager.GPS_PROVIDER.equals(provider)
                    || network && LocationManager.NETWORK_PROVIDER.equals(provider);
            if (!wanted) continue;
            try {
                manager.requestLocationUpdates(provider, intervalMs, 0f, this, looper);
                running = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // this provider can't be asked; the others may
            }
        }
        return running;
    }

    public void stop() {
        if (running) manager.removeUpdates(this);
        running = false;
    }

    @Override
    public void onLocationChanged(@NonNull Location fix) {
        if (!running) return;
        if (once) stop();
        sink.onFix(fix);
    }
}
