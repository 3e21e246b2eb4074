// Stand-in for the AMap map SDK's Marker: a marker on the map, at the position it was given or
// dragged to.
package com.amap.api.maps.model;

import lbs.MapCore;

public final class Marker {
    private final MapCore.Pin pin;
    private final MarkerOptions options;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker. */
    public Marker(MapCore.Pin pin, MarkerOptions options) {
        this.pin = pin;
        this.options = options;
        pin.marker = this;
        pin.lat = options.getPosition().latitude;
        pin.lng = options.getPosition().longitude;
        pin.draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return new LatLng(pin.lat, pin.lng);
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /**
     * Only sets the flag, unlike the AMap SDK, which opens the marker's info window over the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
