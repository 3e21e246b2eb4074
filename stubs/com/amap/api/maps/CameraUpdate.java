// Stand-in for the AMap map SDK's CameraUpdate: a camera move that AMap.moveCamera applies.
package com.amap.api.maps;

import java.util.function.Consumer;
import lbs.MapCore;

public final class CameraUpdate {
    private final Consumer<MapCore> move;

    CameraUpdate(Consumer<MapCore> move) {
        this.move = move;
    }

    void apply(MapCore core) {
        move.accept(core);
    }
}
