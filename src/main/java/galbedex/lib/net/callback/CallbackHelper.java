/*
 * A static helper whose dispatch takes a Retrofit Response together with a BaseRespCallback.
 */
package galbedex.lib.net.callback;

import retrofit2.Response;

/**
 * 网络结果回调辅助类
 */
public final class CallbackHelper {

    public static void dispatch(BaseRespCallback callback, Response response) {

    }
}
