// Stand-in for the Tencent lbssearch SDK's TencentSearch (a web service that can't be reached
// here): suggestions, keyword search and reverse geocoding over the stand-in place list
// (lbs.Places), answered on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.ArrayList;
import lbs.Places;

public class TencentSearch {
    private static final int OK = 0;
    /** Radius in metres within which a point takes a place's own address. */
    private static final double PLACE_RADIUS = 200;

    /** The stand-in's place list needs no web-service key. */
    public TencentSearch(Context context, String key) {
    }

    /**
     * In this stub a call never reaches onFailure, and a keyword with no match gets an empty data
     * list with status 0, while the web service reports its errors through onFailure.
     */
    public void suggestion(SuggestionParam param, HttpResponseListener<SuggestionResultObject> listener) {
        SuggestionResultObject result = new SuggestionResultObject();
        result.data = new ArrayList<>();
        for (Places.Place p : Places.search(param.getKeyword(), param.getRegion())) {
            SuggestionResultObject.SuggestionData item = new SuggestionResultObject.SuggestionData();
            item.title = p.name;
            item.address = p.address;
            item.latLng = new LatLng(p.lat, p.lng);
            result.data.add(item);
        }
        Places.deliver(() -> listener.onSuccess(OK, result));
    }

    public void search(SearchParam param, HttpResponseListener<SearchResultObject> listener) {
        SearchResultObject result = new SearchResultObject();
        result.data = new ArrayList<>();
        String city = param.getBoundary() == null ? null : param.getBoundary().getCity();
        for (Places.Place p : Places.search(param.getKeyword(), city)) {
            SearchResultObject.SearchResultData item = new SearchResultObject.SearchResultData();
            item.title = p.name;
            item.address = p.address;
            item.latLng = new LatLng(p.lat, p.lng);
            result.data.add(item);
        }
        Places.deliver(() -> listener.onSuccess(OK, result));
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<Geo2AddressResultObject> listener) {
        LatLng point = param.getLocation();
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.result = new Geo2AddressResultObject.ReverseAddressResult();
        result.result.address = Places.addressOf(point.latitude, point.longitude, PLACE_RADIUS);
        Places.deliver(() -> listener.onSuccess(OK, result));
    }
}
