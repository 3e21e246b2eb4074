// Stand-in for com.github.http.callback.RequestCallback (the author's EasyHttp; not published).
// Called on the main thread: successBody is the converted body of a 2xx reply (null if conversion failed),
// errorBody the raw body of any other reply.
package com.github.http.callback;

import okhttp3.ResponseBody;
import retrofit2.Response;

public interface RequestCallback<T> {
    void onResponse(Response<ResponseBody> response, T successBody, ResponseBody errorBody);

    void onError(Throwable t);
}
