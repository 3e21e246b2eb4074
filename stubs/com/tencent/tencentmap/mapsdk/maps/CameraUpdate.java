// Stand-in for the Tencent map SDK's CameraUpdate: a camera move that TencentMap.moveCamera applies.
package com.tencent.tencentmap.mapsdk.maps;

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
