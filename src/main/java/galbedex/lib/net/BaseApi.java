package galbedex.lib.net;

import annotation.NonNull2;
import annotation.Nullable2;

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
    @NonNull2
    DelayedRunnable getRequestConfig();

    /**
     * 构建 Get 请求参数
     *
     * @param params 参数
     * @return 构建后的参数
     */
    @NonNull2
    String toGetParams(@NonNull2 Map<String, ?> params);

    /**
     * Get 请求（使用默认请求配置对象）
     *
     * @param relativeUrl 相对 URL
     * @param converter   转换器
     * @param callback    回调
     */
    <T> void get(@NonNull2 String relativeUrl,
                 @NonNull2 Converter<ResponseBody, T> converter,
                 @NonNull2 ResultCallback<T> callback);

    /**
     * Get 请求（使用默认请求配置对象）
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param converter   转换器
     * @param callback    回调
     */
    <T> void get(@NonNull2 String relativeUrl,
                 @NonNull2 Map<String, ?> params,
                 @NonNull2 Converter<ResponseBody, T> converter,
                 @NonNull2 ResultCallback<T> callback);

    /**
     * Get 请求
     *
     * @param relativeUrl 相对 URL
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     */
    <T> void get(@NonNull2 String relativeUrl,
                 @NonNull2 DelayedRunnable config,
                 @NonNull2 Converter<ResponseBody, T> converter,
                 @NonNull2 ResultCallback<T> callback);

    /**
     * Get 请求
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     */
    <T> void get(@NonNull2 String relativeUrl,
                 @NonNull2 Map<String, ?> params,
                 @NonNull2 DelayedRunnable config,
                 @NonNull2 Converter<ResponseBody, T> converter,
                 @NonNull2 ResultCallback<T> callback);

    /**
     * Post 请求（使用默认请求配置对象）
     *
     * @param relativeUrl 相对 URL
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void post(@NonNull2 String relativeUrl, @NonNull2 Converter<ResponseBody, T> converter, @NonNull2 ResultCallback<T> callback);

    /**
     * Post 请求
     *
     * @param relativeUrl 相对 URL
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void post(@NonNull2 String relativeUrl,
                  @NonNull2 DelayedRunnable config,
                  @NonNull2 Converter<ResponseBody, T> converter,
                  @NonNull2 ResultCallback<T> callback);

    /**
     * Post（表单）请求
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void postForm(@NonNull2 String relativeUrl,
                      @NonNull2 Map<String, ?> params,
                      @NonNull2 Converter<ResponseBody, T> converter,
                      @NonNull2 ResultCallback<T> callback);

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
    <T> void postForm(@NonNull2 String relativeUrl,
                      @NonNull2 Map<String, ?> params,
                      @NonNull2 DelayedRunnable config,
                      @NonNull2 Converter<ResponseBody, T> converter,
                      @NonNull2 ResultCallback<T> callback);

    /**
     * Post（JSON）请求
     *
     * @param relativeUrl 相对 URL
     * @param json        JSON
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void postJsonBody(@NonNull2 String relativeUrl,
                          @NonNull2 String json,
                          @NonNull2 Converter<ResponseBody, T> converter,
                          @NonNull2 ResultCallback<T> callback);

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
    <T> void postJsonBody(@NonNull2 String relativeUrl,
                          @NonNull2 String json,
                          @NonNull2 DelayedRunnable config,
                          @NonNull2 Converter<ResponseBody, T> converter,
                          @NonNull2 ResultCallback<T> callback);

    /**
     * Delete 请求（使用默认请求配置对象）
     *
     * @param relativeUrl 相对 URL
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void delete(@NonNull2 String relativeUrl, @NonNull2 Converter<ResponseBody, T> converter, @NonNull2 ResultCallback<T> callback);

    /**
     * Delete 请求
     *
     * @param relativeUrl 相对 URL
     * @param config      请求配置
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void delete(@NonNull2 String relativeUrl,
                    @NonNull2 DelayedRunnable config,
                    @NonNull2 Converter<ResponseBody, T> converter,
                    @NonNull2 ResultCallback<T> callback);

    /**
     * Delete（表单）请求
     *
     * @param relativeUrl 相对 URL
     * @param params      参数
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void deleteForm(@NonNull2 String relativeUrl,
                        @NonNull2 Map<String, ?> params,
                        @NonNull2 Converter<ResponseBody, T> converter,
                        @NonNull2 ResultCallback<T> callback);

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
    <T> void deleteForm(@NonNull2 String relativeUrl,
                        @NonNull2 Map<String, ?> params,
                        @NonNull2 DelayedRunnable config,
                        @NonNull2 Converter<ResponseBody, T> converter,
                        @NonNull2 ResultCallback<T> callback);

    /**
     * Delete（JSON）请求
     *
     * @param relativeUrl 相对 URL
     * @param json        JSON
     * @param converter   转换器
     * @param callback    回调
     * @param <T>         返回值类型
     */
    <T> void deleteJsonBody(@NonNull2 String relativeUrl,
                            @NonNull2 String json,
                            @NonNull2 Converter<ResponseBody, T> converter,
                            @NonNull2 ResultCallback<T> callback);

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
    <T> void deleteJsonBody(@NonNull2
                            String relativeUrl, @NonNull2 String json, @NonNull2 DelayedRunnable config, @NonNull2 Converter<ResponseBody, T> converter,
                            @NonNull2 ResultCallback<T> callback);

    /**
     * Post（签名）请求
     *
     * @param path       路径
     * @param params     参数
     * @param paramsName 参数名称
     * @param callback   回调
     */
    void postFormWithSignedParams(@NonNull2 String path,
                                  @NonNull2 Map<String, Object> params,
                                  @NonNull2 String paramsName,
                                  @Nullable2 SimpleRespCallback callback);

    /**
     * Get（签名）请求
     *
     * @param path       路径
     * @param params     参数
     * @param paramsName 参数名称
     * @param callback   回调
     */
    void getWithSignedParams(@NonNull2 String path,
                             @NonNull2 Map<String, Object> params,
                             @NonNull2 String paramsName,
                             @Nullable2 SimpleRespCallback callback);

    /**
     * Post（加密）请求
     *
     * @param path             路径
     * @param dataObj          数据对象
     * @param encryptParamName 加密参数名称
     * @param callback         回调
     */
    void postFormWithEncryptedData(@NonNull2 String path,
                                   @Nullable2 Object dataObj,
                                   @NonNull2 String encryptParamName,
                                   @Nullable2 SimpleRespCallback callback);

    /**
     * Post（加密）请求
     *
     * @param path             路径
     * @param dataObj          数据对象
     * @param encryptParamName 加密参数名称
     * @param callback         回调
     * @param <T>              回调类型（数据）
     */
    <T> void postFormWithEncryptedData(@NonNull2 String path,
                                       @Nullable2 Object dataObj,
                                       @NonNull2 String encryptParamName,
                                       @Nullable2 DataParseCallback<T> callback);

    /**
     * Get（加密）请求
     *
     * @param path             路径
     * @param dataObj          数据对象
     * @param encryptParamName 加密参数名称
     * @param callback         回调
     */
    void getWithEncryptedData(@NonNull2 String path,
                              @Nullable2 Object dataObj,
                              @NonNull2 String encryptParamName,
                              @Nullable2 SimpleRespCallback callback);

    /**
     * Get（加密）请求
     *
     * @param path             路径
     * @param dataObj          数据对象
     * @param encryptParamName 加密参数名称
     * @param callback         回调
     * @param <T>              回调类型（数据）
     */
    <T> void getWithEncryptedData(@NonNull2 String path,
                                  @Nullable2 Object dataObj,
                                  @NonNull2 String encryptParamName,
                                  @Nullable2 DataParseCallback<T> callback);
}
