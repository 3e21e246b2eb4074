// Stand-in for the AMap map SDK's AMap (the map object of a MapView): keeps the camera, the markers
// and the marker-drag listener the code sets; a marker the user drags reaches that listener.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;
import lbs.MapCore;

public class AMap {
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final MapCore core;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerDragListener markerDragListener;

    AMap(MapCore core) {
        this.core = core;
        core.setDragListener((marker, phase) -> {
            if (markerDragListener == null) return;
            if (phase == MapCore.DragListener.START) markerDragListener.onMarkerDragStart((Marker) marker);
            else if (phase == MapCore.DragListener.MOVE) markerDragListener.onMarkerDrag((Marker) marker);
            else markerDragListener.onMarkerDragEnd((Marker) marker);
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /** The map data's approval number; the stand-in shows no map data, so it has none. */
    public String getMapContentApprovalNumber() {
        return "";
    }

    public Marker addMarker(MarkerOptions options) {
        MapCore.Pin pin = new MapCore.Pin();
        Marker marker = new Marker(pin, options);
        core.pins.add(pin);
        core.changed();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        core.pins.clear();
        core.changed();
    }

    /**
     * Returns every marker wherever it lies, unlike the AMap SDK, which gives only the markers
     * inside the visible area.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (MapCore.Pin pin : core.pins) markers.add((Marker) pin.marker);
        return markers;
    }

    public void moveCamera(CameraUpdate update) {
        update.apply(core);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(new LatLng(core.lat, core.lng), core.zoom);
    }
}
