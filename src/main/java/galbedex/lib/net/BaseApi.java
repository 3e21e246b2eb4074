package galbedex.lib.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import galbedex.lib.net.callback.SimpleRespCallback;

import parser.DataParseCallback;

import request.DelayedRunnable;

import okhttp3.ResponseBody;

import result.ResultCallback;

import retrofit2.Converter;

/**
 * 基础 API
 */
public interface BaseApi {

    /**
     * 获取 请求配置 对象
     *
     * @return 获取 请求配置 对象
     */
    @NonNull
    DelayedRunnable getRequestConfig();

    /**
     * 构建 Get 请求参数
     *
     * @param params 参数
     * @return 构建后的参数
     */
    @NonNull
    String toGetParams(@NonNull Map<String, ?> params);

    /**
     * Get 请求（使用默认请求配置对象）
     *
     * @param relativeUrl 相对 URL
     * @param converter   转换器
     * @param callback    回调
     */
    <T> void get(@NonNull String relativeUrl,
                 @NonNull Converter<ResponseBody, T> converter,
                 @NonNull ResultCallback<T> callback);

    /**
     * Get 请求（使用默认请求配置对象）
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param converter   转换器
     * @param callback    回调
     */
    <T> void get(@NonNull String relativeUrl,
                 @NonNull Map<String, ?> params,
                 @NonNull Converter<ResponseBody, T> converter,
                 @NonNull ResultCallback<T> callback);

    /**
     * Get 请求
     *
     * @param relativeUrl 相对 URL
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     */
    <T> void get(@NonNull String relativeUrl,
                 @NonNull DelayedRunnable config,
                 @NonNull Converter<ResponseBody, T> converter,
                 @NonNull ResultCallback<T> callback);

    /**
     * Get 请求
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     */
    <T> void get(@NonNull String relativeUrl,
                 @NonNull Map<String, ?> params,
                 @NonNull DelayedRunnable config,
                 @NonNull Converter<ResponseBody, T> converter,
                 @NonNull ResultCallback<T> callback);

    /**
     * Post 请求（使用默认请求配置对象）
     *
     * @param relativeUrl 相对 URL
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void post(@NonNull String relativeUrl, @NonNull Converter<ResponseBody, T> converter, @NonNull ResultCallback<T> callback);

    /**
     * Post 请求
     *
     * @param relativeUrl 相对 URL
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void post(@NonNull String relativeUrl,
                  @NonNull DelayedRunnable config,
                  @NonNull Converter<ResponseBody, T> converter,
                  @NonNull ResultCallback<T> callback);

    /**
     * Post（表单）请求
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void postForm(@NonNull String relativeUrl,
                      @NonNull Map<String, ?> params,
                      @NonNull Converter<ResponseBody, T> converter,
                      @NonNull ResultCallback<T> callback);

    /**
     * Post（表单）请求
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void postForm(@NonNull String relativeUrl,
                      @NonNull Map<String, ?> params,
                      @NonNull DelayedRunnable config,
                      @NonNull Converter<ResponseBody, T> converter,
                      @NonNull ResultCallback<T> callback);

    /**
     * Post（JSON）请求
     *
     * @param relativeUrl 相对 URL
     * @param json        JSON
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void postJsonBody(@NonNull String relativeUrl,
                          @NonNull String json,
                          @NonNull Converter<ResponseBody, T> converter,
                          @NonNull ResultCallback<T> callback);

    /**
     * Post（JSON）请求
     *
     * @param relativeUrl 相对 URL
     * @param json        JSON
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void postJsonBody(@NonNull String relativeUrl,
                          @NonNull String json,
                          @NonNull DelayedRunnable config,
                          @NonNull Converter<ResponseBody, T> converter,
                          @NonNull ResultCallback<T> callback);

    /**
     * Delete 请求（使用默认请求配置对象）
     *
     * @param relativeUrl 相对 URL
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void delete(@NonNull String relativeUrl, @NonNull Converter<ResponseBody, T> converter, @NonNull ResultCallback<T> callback);

    /**
     * Delete 请求
     *
     * @param relativeUrl 相对 URL
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void delete(@NonNull String relativeUrl,
                    @NonNull DelayedRunnable config,
                    @NonNull Converter<ResponseBody, T> converter,
                    @NonNull ResultCallback<T> callback);

    /**
     * Delete（表单）请求
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void deleteForm(@NonNull String relativeUrl,
                        @NonNull Map<String, ?> params,
                        @NonNull Converter<ResponseBody, T> converter,
                        @NonNull ResultCallback<T> callback);

    /**
     * Delete（表单）请求
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void deleteForm(@NonNull String relativeUrl,
                        @NonNull Map<String, ?> params,
                        @NonNull DelayedRunnable config,
                        @NonNull Converter<ResponseBody, T> converter,
                        @NonNull ResultCallback<T> callback);

    /**
     * Delete（JSON）请求
     *
     * @param relativeUrl 相对 URL
     * @param json        JSON
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void deleteJsonBody(@NonNull String relativeUrl,
                            @NonNull String json,
                            @NonNull Converter<ResponseBody, T> converter,
                            @NonNull ResultCallback<T> callback);

    /**
     * Delete（JSON）请求
     *
     * @param relativeUrl 相对 URL
     * @param json        JSON
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void deleteJsonBody(@NonNull
                            String relativeUrl, @NonNull String json, @NonNull DelayedRunnable config, @NonNull Converter<ResponseBody, T> converter,
                            @NonNull ResultCallback<T> callback);

    /**
     * Post（签名）请求
     *
     * @param path       路径
     * @param params     参数
     * @param paramsName 参数名称
     * @param callback   回调
     */
    void postFormWithSignedParams(@NonNull String path,
                                  @NonNull Map<String, Object> params,
                                  @NonNull String paramsName,
                                  @Nullable SimpleRespCallback callback);

    /**
     * Get（签名）请求
     *
     * @param path       路径
     * @param params     参数
     * @param paramsName 参数名称
     * @param callback   回调
     */
    void getWithSignedParams(@NonNull String path,
                             @NonNull Map<String, Object> params,
                             @NonNull String paramsName,
                             @Nullable SimpleRespCallback callback);

    /**
     * Post（加密）请求
     *
     * @param path             路径
     * @param dataObj          数据对象
     * @param encryptParamName 加密参数名称
     * @param callback         回调
     */
    void postFormWithEncryptedData(@NonNull String path,
                                   @Nullable Object dataObj,
                                   @NonNull String encryptParamName,
                                   @Nullable SimpleRespCallback callback);

    /**
     * Post（加密）请求
     *
     * @param path             路径
     * @param dataObj          数据对象
     * @param encryptParamName 加密参数名称
     * @param callback         回调
     * @param <T>              回调类型（数据）
     */
    <T> void postFormWithEncryptedData(@NonNull String path,
                                       @Nullable Object dataObj,
                                       @NonNull String encryptParamName,
                                       @Nullable DataParseCallback<T> callback);

    /**
     * Get（加密）请求
     *
     * @param path             路径
     * @param dataObj          数据对象
     * @param encryptParamName 加密参数名称
     * @param callback         回调
     */
    void getWithEncryptedData(@NonNull String path,
                              @Nullable Object dataObj,
                              @NonNull String encryptParamName,
                              @Nullable SimpleRespCallback callback);

    /**
     * Get（加密）请求
     *
     * @param path             路径
     * @param dataObj          数据对象
     * @param encryptParamName 加密参数名称
     * @param callback         回调
     * @param <T>              回调类型（数据）
     */
    <T> void getWithEncryptedData(@NonNull String path,
                                  @Nullable Object dataObj,
                                  @NonNull String encryptParamName,
                                  @Nullable DataParseCallback<T> callback);
}
