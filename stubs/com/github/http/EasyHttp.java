// Stand-in for com.github.http.EasyHttp (the author's HTTP client over OkHttp; not published):
// entry point that hands out GET / POST / DELETE requesters.
package com.github.http;

import okhttp3.ResponseBody;

public final class EasyHttp {
    private EasyHttp() {
    }

    public static Requester<ResponseBody> getRequester() {
        return new Requester<>("GET");
    }

    public static Requester<ResponseBody> postRequester() {
        return new Requester<>("POST");
    }

    public static Requester<ResponseBody> deleteRequester() {
        return new Requester<>("DELETE");
    }
}
