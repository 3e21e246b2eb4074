package galbedex.lib.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import com.google.gson.Gson;

import galbedex.lib.iter.InitCallback;

/**
 * API
 */
public interface Api
        extends BaseApi, CallApi, PhoneVibrateApi, LocationApi, GeneralApi, CreditQueryApi, FriendPairApi, MockMapApi, MessageApi {

    /**
     * 获取 Gson 实例
     *
     * @return 获取 Gson 实例
     */
    @NonNull
    Gson gson();

    /**
     * 初始化
     *
     * @param context      上下文
     * @param baseUrl      基础 URL
     * @param initCallback 初始化回调
     */
    void initialize(@NonNull Context context, @NonNull String baseUrl, @Nullable InitCallback initCallback);

    /**
     * 设置是否访问测试服务器
     *
     * @param useTestServer 是否使用测试服务器
     */
    void setTestServer(boolean useTestServer);

    /**
     * 设置基础 URL
     *
     * @param baseUrl 基础 URL
     */
    void setBaseUrl(@NonNull String baseUrl);

    /**
     * 设置呼叫超时时间
     *
     * @param timeout 超时时间
     */
    void setCallTimeout(int timeout);
}
