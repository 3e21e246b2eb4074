/*
 * Holds a fixed response callback and lets subclasses turn the raw response string into a model of
 * type T.
 */
package galbedex.lib.net.callback;

import androidx.annotation.NonNull;

/**
 * 数据转换器
 */
public abstract class RespDataConverter<T> {
    // 数据回调
    @NonNull
    private final RespDataCallback<T> callback;

    public RespDataConverter(@NonNull RespDataCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Final, so subclasses cannot override which callback is returned.
     */
    @NonNull
    public final RespDataCallback<T> getCallback() {
        return callback;
    }

    /**
     * 转换
     *
     * @param data 返回的数据
     * @return 模型
     */
    public abstract T convert(String data);
}
