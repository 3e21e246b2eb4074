package galbedex.lib.net.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带数据对象的响应回调
 *
 * @param <T> 数据类型
 */
public interface RespDataCallback<T> extends BaseRespCallback {

    /**
     * 响应
     *
     * @param success      是否认为请求成功
     * @param realResponse 响应码
     * @param msg          消息
     * @param data         数据
     */
    void onResponse(boolean success, int realResponse, @NonNull String msg, @Nullable T data);

}
