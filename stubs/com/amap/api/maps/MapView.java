// Stand-in for the AMap map SDK's MapView (a renderer, not rebuilt here): a plain view holding one
// AMap that keeps the camera, markers and listeners the code sets.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import lbs.MapSurface;

public class MapView extends MapSurface {
    private final AMap map = new AMap(core);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    // The renderer's lifecycle: nothing is drawn, so there is nothing to start, stop or save.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
