// Stand-in for the Tencent map SDK's SupportMapFragment (a renderer, not rebuilt here): a fragment
// whose view is a plain map view and whose TencentMap exists from newInstance on, keeping the
// camera, markers and listeners the code sets.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import lbs.MapCore;
import lbs.MapSurface;

public class SupportMapFragment extends Fragment {
    private MapCore core;
    private TencentMap map;

    public static SupportMapFragment newInstance(Context context) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.core = MapSurface.newCore(context);
        fragment.map = new TencentMap(fragment.core);
        return fragment;
    }

    /** Null only for a fragment the system re-made, until its view exists. */
    public TencentMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            core = MapSurface.newCore(inflater.getContext());
            map = new TencentMap(core);
        }
        return new MapSurface(inflater.getContext(), null, core);
    }
}
