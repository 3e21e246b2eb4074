package galbedex.lib.net.callback;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 基础响应回调
 */
public interface BaseRespCallback {

    /**
     * 原始响应（默认未实现）
     *
     * @param response response
     */
    default void onOriginResponse(@NonNull Response<ResponseBody> response) {

    }

}
