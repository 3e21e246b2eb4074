// Stand-in for the Tencent lbssearch SDK's HttpResponseListener: the answer to one web-service call.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int status, T result);

    void onFailure(int status, String message, Throwable error);
}
