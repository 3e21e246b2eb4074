// Stand-in helper for the map SDKs' renderers (AMap, Tencent), which are not rebuilt: the state one
// map keeps - camera, markers and their drag gesture - on a Web-Mercator projection of the map
// view's size, shared by AMap and TencentMap.
package lbs;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;

public final class MapCore {
    /** Lowest and highest zoom levels of both SDKs' maps. */
    private static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    public static final class Pin {
        public double lat, lng;
        public boolean draggable;
        public Object marker;
    }

    public interface DragListener {
        int START = 0, MOVE = 1, END = 2;

        void onDrag(Object marker, int phase);
    }

    /** The camera: Beijing at zoom 10 until the code moves it, as both SDKs open. */
    public double lat = 39.90923, lng = 116.397428;
    public float zoom = 10f;
    public final List<Pin> pins = new ArrayList<>();
    private int width, height;
    private final float density;
    private DragListener dragListener;
    private Pin dragging;
    private Runnable onChange;

    public MapCore(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    /** Told whenever the camera or a marker changes, so that the map view draws afresh. */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public void changed() {
        if (onChange != null) onChange.run();
    }

    public void moveTo(double lat, double lng, float zoom) {
        this.lat = lat;
        this.lng = lng;
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        changed();
    }

    /** Centres the bounds and takes the highest zoom that shows them inside padding pixels. */
    public void fit(double south, double west, double north, double east, int padding) {
        double x0 = mercX(west), x1 = mercX(east), y0 = mercY(north), y1 = mercY(south);
        double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
        double scale = Math.min(w / Math.max(x1 - x0, 1e-12), h / Math.max(y1 - y0, 1e-12));
        moveTo(latOf((y0 + y1) / 2), (x0 + x1) / 2 * 360 - 180, (float) (Math.log(scale / 256) / Math.log(2)));
    }

    /** Screen pixel {x, y} of a point on the map view. */
    public float[] toScreen(double lat, double lng) {
        double world = 256 * Math.pow(2, zoom);
        return new float[]{(float) ((mercX(lng) - mercX(this.lng)) * world + width / 2.0),
                (float) ((mercY(lat) - mercY(this.lat)) * world + height / 2.0)};
    }

    /** The point {lat, lng} under a screen pixel of the map view. */
    public double[] fromScreen(float x, float y) {
        double world = 256 * Math.pow(2, zoom);
        return new double[]{latOf(mercY(lat) + (y - height / 2.0) / world),
                (mercX(lng) + (x - width / 2.0) / world) * 360 - 180};
    }

    /** A press on a draggable marker picks it up; moving carries it; lifting drops it. */
    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A plain press on a draggable marker starts the drag here, where the SDKs' maps start
            // one only after a long press.
            case MotionEvent.ACTION_DOWN:
                dragging = pinAt(event.getX(), event.getY());
                // A touch off every marker is left to the view, so the camera never pans or zooms
                // by gesture and moves only through moveTo, unlike the SDKs' maps.
                if (dragging == null) return false;
                report(DragListener.START);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == null) return false;
                double[] p = fromScreen(event.getX(), event.getY());
                dragging.lat = p[0];
                dragging.lng = p[1];
                boolean end = event.getActionMasked() != MotionEvent.ACTION_MOVE;
                report(end ? DragListener.END : DragListener.MOVE);
                if (end) dragging = null;
                return true;
            default:
                return false;
        }
    }

    private Pin pinAt(float x, float y) {
        float reach = 24 * density;
        for (int i = pins.size() - 1; i >= 0; i--) {
            Pin pin = pins.get(i);
            float[] s = toScreen(pin.lat, pin.lng);
            if (pin.draggable && Math.hypot(s[0] - x, s[1] - y) <= reach) return pin;
        }
        return null;
    }

    private void report(int phase) {
        changed();
        if (dragListener != null) dragListener.onDrag(dragging.marker, phase);
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double latOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
