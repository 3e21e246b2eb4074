// Stand-in for the AMap search SDK's PoiSearchV2: finds places by keyword and city in the stand-in
// place list (lbs.Places), one page at a time, and answers the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import java.util.ArrayList;
import java.util.List;
import lbs.Places;

public class PoiSearchV2 {
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 10;
        private int pageNum = 1;

        /** The category narrows nothing: the stand-in's places carry none. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int code);

        void onPoiItemSearched(PoiItemV2 item, int code);
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        ServiceSettings.checkPrivacy();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<Places.Place> found = Places.search(query.keyword, query.city);
        ArrayList<PoiItemV2> page = new ArrayList<>();
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Places.Place p = found.get(i);
            page.add(new PoiItemV2(p.name, p.address, new LatLonPoint(p.lat, p.lng)));
        }
        PoiResultV2 result = new PoiResultV2(page);
        // Unlike AMap, which searches on its servers away from the calling thread, this stub
        // searches and pages on the caller's thread, posts only the answer, and always reports
        // code 1000.
        Places.deliver(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
