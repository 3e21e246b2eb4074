package galbedex.lib.net.callback;

import androidx.annotation.NonNull;

/**
 * 简单响应回调
 */
public interface SimpleRespCallback extends RespCallback {

    /**
     * 响应
     *
     * @param success 是否认为请求成功
     * @param code    响应码
     * @param msg     消息
     */
    void onResponse(boolean success, int code, @NonNull String msg);

}
