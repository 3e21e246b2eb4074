// Stand-in for com.github.http.callback.ResponseCallback (the author's EasyHttp; not published; also
// imported as http.ApiCallback and callback.ResponseCallback). Called on the main thread with the reply's
// body converted: data for a 2xx reply, errorData for any other (null where conversion failed).
package com.github.http.callback;

import okhttp3.ResponseBody;
import retrofit2.Response;

public interface ResponseCallback<T> {
    void onResponse(Response<ResponseBody> response, T data, T errorData);

    void onError(Throwable t);
}
