/*
 * Shared request layer for the API classes. Every call builds a fresh Configuration carrying the
 * timeout plus app, device, timestamp, signature and token headers. It joins the base URL with a
 * path and enqueues the request with a caller-supplied converter and callback. Header names, the
 * fallback base URL and all endpoint paths come from native methods. The later helpers send forms
 * holding JSON or signed params, parse the reply into JsonResp and adapt it to simple or data
 * callbacks. Because configurations are rebuilt per request, setCallTimeout and token changes
 * apply only to requests built afterwards.
 */
package galbedex.lib.net.impl

import android.content.Context
import android.os.Build

import com.github.lorsavan.util.EncryptUtils
import com.github.http.Configuration
import com.github.http.EasyHttp
import com.github.http.callback.RequestCallback
import com.google.gson.Gson
import com.google.gson.JsonElement

import java.net.URLEncoder

import galbedex.lib.entity.DataResp
import galbedex.lib.net.BaseApi
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.net.callback.UrlProvider
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Response

open class BaseApiImpl(private val urlProvider: UrlProvider) : BaseApi {
    /**
     * Copied into each new Configuration, in the same unit as setCallTimeout's seconds; stays 20
     * until changed.
     */
    private var callTimeout = 20
    /**
     * One Gson shared by the form helpers, both for writing request JSON and for parsing replies.
     */
    protected val gsonInstance: Gson = Gson()

    /**
     * urlProvider is asked again on every request; an empty answer falls back to the native
     * baseUrl().
     */
    protected fun resolveBaseUrl() : String =
        urlProvider.getUrl().run {
            ifEmpty {
                baseUrl()
            }
        }

    /**
     * 接口地址
     *
     * @return 地址字符串
     */
    protected external fun baseUrl() : String

    /**
     * Builds a new mutable map from AppUtils on each call, so callers can add their own params
     * without affecting other requests.
     */
    protected fun buildCommonParams() : HashMap<String, Any> =
        HashMap<String, Any>().apply {
            AppUtils.run {
                put("version", versionCode)
                put("channel", channel)
                put("appName", appName)
                put("appId", packageName)
            }
        }

    companion object {

        /**
         * Runs during the class's static initialization, before any instance exists, so the
         * external methods below can resolve.
         */
        init {
            System.loadLibrary("api-lib")
        }
    }

    /**
     * Each call reads the clock, so configurations built at different times carry different
     * timestamp and signature headers.
     */
    private fun buildConfiguration(): Configuration {
        val configuration = Configuration()
        configuration.callTimeout = callTimeout

        configuration.headers = HashMap()
        configuration.headers[headerAppId()] = AppUtils.packageName
        // URL-encoded as UTF-8 because an app name with non-ASCII characters is not valid as a raw
        // header value.
        configuration.headers[headerAppName()] = URLEncoder.encode(AppUtils.appName.toString(), "utf-8")
        configuration.headers[headerVersion()] = AppUtils.versionCode.toString()
        configuration.headers[headerChannel()] = AppUtils.channel
        val timestamp = System.currentTimeMillis().toString()
        configuration.headers[headerTimestamp()] = timestamp
        // The signature is the MD5 of the package name, a dot and the same millisecond timestamp
        // placed in the timestamp header. For example, "pkg" and 1234 hash "pkg.1234". Both
        // headers use the one timestamp value, so they always agree.
        configuration.headers[headerSign()] = EncryptUtils.getMD5Code(AppUtils.packageName + "." + timestamp)
        configuration.headers[headerModel()] = Build.MODEL
        configuration.headers[headerBrand()] = Build.BRAND
        configuration.headers[headerManufacturer()] = Build.MANUFACTURER
        // The token header is added only when a token exists and is non-empty; otherwise the
        // request goes out without it.
        AppUtils.token?.let {
            if (it.isNotEmpty()) {
                configuration.headers["token"] = it
            }
        }
        return configuration
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param key key
     * @return 是否初始化成功
     */
    external fun initialize(context: Context, key: String): Boolean

    /**
     * toGetParams output is appended straight after the path, so path should not already contain
     * "?".
     */
    override fun <T> get(path: String, params: Map<String, *>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val configuration = buildConfiguration()

        EasyHttp.getRequester()
            .setConfiguration(configuration)
            .setUrl(resolveBaseUrl() + path + toGetParams(params))
            .setConverter(converter)
            .enqueue(callback)
    }

    /**
     * Used when the path already carries its own query, as CalendarApiImpl does.
     */
    override fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val configuration = buildConfiguration()

        EasyHttp.getRequester()
            .setConfiguration(configuration)
            .setUrl(resolveBaseUrl() + path)
            .setConverter(converter)
            .enqueue(callback)
    }

    /**
     * No params or body are set here, only the headers and the URL.
     */
    override fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val configuration = buildConfiguration()

        EasyHttp.postRequester()
            .setConfiguration(configuration)
            .setUrl(resolveBaseUrl() + path)
            .setConverter(converter)
            .enqueue(callback)
    }

    /**
     * params go out as form fields, while the headers come from the fresh configuration.
     */
    override fun <T> postForm(path: String, params: Map<String, *>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val configuration = buildConfiguration()

        EasyHttp.postRequester()
            .setParams(params)
            .setConfiguration(configuration)
            .setUrl(resolveBaseUrl() + path)
            .setConverter(converter)
            .enqueue(callback)
    }

    /**
     * body is sent as the JSON request body exactly as given; no serialization happens here.
     */
    override fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val configuration = buildConfiguration()

        EasyHttp.postRequester()
            .setConfiguration(configuration)
            .setUrl(resolveBaseUrl() + path)
            .setConverter(converter)
            .setJsonBody(body)
            .enqueue(callback)
    }

    override fun <T> delete(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val configuration = buildConfiguration()

        EasyHttp.deleteRequester()
            .setConfiguration(configuration)
            .setUrl(resolveBaseUrl() + path)
            .setConverter(converter)
            .setJsonBody(body)
            .enqueue(callback)
    }

    override fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val configuration = buildConfiguration()

        EasyHttp.deleteRequester()
            .setConfiguration(configuration)
            .setUrl(resolveBaseUrl() + path)
            .setConverter(converter)
            .enqueue(callback)
    }

    override fun<T> delete(path: String
                       , params : Map<String, *>
                       , converter: Converter<ResponseBody, T>
                       , callback: RequestCallback<T>) {
        val configuration = buildConfiguration()

        EasyHttp.deleteRequester()
            .setParams(params)
            .setConfiguration(configuration)
            .setUrl(resolveBaseUrl() + path)
            .setConverter(converter)
            .enqueue(callback)
    }

    override fun gson(): Gson = gsonInstance

    /**
     * Joins entries as key=value with & after a leading ?, using each value's toString in the
     * map's iteration order. For example, {a=1, b=x} gives "?a=1&b=x", and an empty map gives "?".
     */
    override fun toGetParams(params: Map<String, *>): String {
        val param = StringBuilder("?")
        params.entries.forEach {
            // The builder holds only "?" until the first entry is written, so & goes before every
            // entry except the first.
            if (param.toString() != "?") {
                param.append("&")
            }
            param.append(it.key + "=" + it.value)
        }

        return param.toString()
    }

    /**
     * Only configurations built after this call pick up the new value; requests already enqueued
     * keep theirs.
     */
    override fun setCallTimeout(seconds: Int) {
        this.callTimeout = seconds
    }

    /**
     * The request configuration (timeout, headers) every request of this API is sent with.
     */
    fun getRequestConfig(): Configuration = buildConfiguration()

    /**
     * Uses the caller's configuration as given, so its headers and timestamp are those from when
     * it was built, e.g. by getRequestConfig.
     */
    fun <T> get(path: String, params: Map<String, *>, config: Configuration, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        EasyHttp.getRequester()
            .setConfiguration(config)
            .setUrl(resolveBaseUrl() + path + toGetParams(params))
            .setConverter(converter)
            .enqueue(callback)
    }

    /**
     * The reply envelope with its data kept as JSON; a converter gets the data as text (objects
     * and lists as JSON, scalars as their value).
     */
    class JsonResp : DataResp<JsonElement>() {
        /**
         * Null or JSON null gives null. A primitive gives its plain value: number 5 gives "5", and
         * a string gives its text without quotes. Objects and arrays give their JSON, e.g.
         * {"a":1}.
         */
        fun dataText(): String? = data?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    }

    /**
     * The encrypted form carries the object's JSON in one form field, "data"; a null object sends
     * an empty form.
     */
    private fun encryptedForm(dataObj: Any?): Map<String, Any> =
        if (dataObj == null) emptyMap() else mapOf("data" to gsonInstance.toJson(dataObj))

    /**
     * The signed form carries the params as they are plus "sign" (SecurityProcessor).
     */
    protected fun signedParams(params: Map<String, Any?>): Map<String, Any?> =
        HashMap(params).apply { SecurityProcessor.createSignedParams(null, this, false) }

    /**
     * Sends a form and hands the parsed envelope (of a 2xx reply or any other) to callback, whose
     * NetCallback base checks the token state first.
     */
    private fun <R> sendForm(path: String, form: Map<String, *>, cls: Class<R>, callback: NetCallback<R>) {
        // Builds a fresh configuration for each send. The converter reads the body text once and
        // parses all of it into cls with the shared Gson, so a reply that isn't valid JSON throws
        // inside the converter.
        EasyHttp.postRequester()
            .setParams(form)
            .setConfiguration(buildConfiguration())
            .setUrl(resolveBaseUrl() + path)
            .setConverter(Converter<ResponseBody, R> { gsonInstance.fromJson(it.string(), cls) })
            .enqueue(callback)
    }

    /**
     * Adapts a JsonResp to a SimpleRespCallback, passing through the envelope's flag, code and
     * msg. Any request failure becomes (false, -1, failMsg) and the exception is dropped. A null
     * callback makes every path a no-op.
     */
    private fun respCallback(failMsg: String, callback: SimpleRespCallback?) =
        object : NetCallback<JsonResp>(JsonResp::class.java) {
            override fun onSuccess(result: JsonResp) {
                callback?.onResponse(result.isSuccessful, result.code, result.msg)
            }

            override fun onError(e: Throwable) {
                callback?.onResponse(false, -1, failMsg)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }
        }

    /**
     * Adapts a JsonResp to the callback held by converter, turning the data's text into T through
     * converter.convert.
     */
    private fun <T> dataCallback(failMsg: String, converter: RespDataConverter<T>?) =
        object : NetCallback<JsonResp>(JsonResp::class.java) {
            override fun onSuccess(result: JsonResp) {
                // With no converter or no callback there is nobody to report to, so nothing else
                // runs.
                val cb = converter?.callback ?: return
                // A failed envelope keeps the server's code and msg and skips conversion entirely.
                if (!result.isSuccessful) {
                    cb.onResponse(false, result.code, result.msg, null)
                    return
                }
                // Missing or JSON-null data skips convert and is still reported as success, e.g.
                // an envelope with data null gives (true, code, msg, null).
                val data = try {
                    result.dataText()?.let { converter.convert(it) }
                } catch (e: Exception) {
                    // A converter exception turns the reply into a failure with code -1 and
                    // failMsg, even though the envelope itself succeeded.
                    cb.onResponse(false, -1, failMsg, null)
                    return
                }
                cb.onResponse(true, result.code, result.msg, data)
            }

            override fun onError(e: Throwable) {
                converter?.callback?.onResponse(false, -1, failMsg, null)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                // The raw response is forwarded only when both converter and its callback are
                // present.
                converter?.callback?.onOriginResponse(response)
            }
        }

    /**
     * failMsg is what the callback gets when the request itself fails.
     */
    fun postFormWithEncryptedData(path: String, dataObj: Any?, failMsg: String, callback: SimpleRespCallback?) {
        // Same route as postRequestBySecretBody, but the envelope is reduced to flag, code and msg
        // for the simple callback.
        sendForm(path, encryptedForm(dataObj), JsonResp::class.java, respCallback(failMsg, callback))
    }

    fun <T> postFormWithEncryptedData(path: String, dataObj: Any?, failMsg: String, converter: RespDataConverter<T>?) {
        // The data variant: the envelope's data is converted to T by the converter before it
        // reaches the converter's callback.
        sendForm(path, encryptedForm(dataObj), JsonResp::class.java, dataCallback(failMsg, converter))
    }

    fun postFormWithSignedParams(path: String, params: Map<String, Any?>, failMsg: String, callback: SimpleRespCallback?) {
        // The caller's map is copied before signing, so it stays unchanged, and the signed copy
        // goes out as form fields.
        sendForm(path, signedParams(params), JsonResp::class.java, respCallback(failMsg, callback))
    }

    fun getWithSignedParams(path: String, params: Map<String, Any?>, failMsg: String, callback: SimpleRespCallback?) {
        // The signed params go into the query string through toGetParams, each value written as
        // its toString.
        EasyHttp.getRequester()
            .setConfiguration(buildConfiguration())
            .setUrl(resolveBaseUrl() + path + toGetParams(signedParams(params)))
            .setConverter(Converter<ResponseBody, JsonResp> { gsonInstance.fromJson(it.string(), JsonResp::class.java) })
            .enqueue(respCallback(failMsg, callback))
    }

    /**
     * The params go in the encrypted form; the reply is parsed whole into cls.
     */
    fun <R> postRequestBySecretBody(path: String, params: Map<String, Any?>?, cls: Class<R>, callback: NetCallback<R>) {
        // A null params map sends an empty form. The callback receives cls exactly as Gson parsed
        // it, with no JsonResp step in between.
        sendForm(path, encryptedForm(params), cls, callback)
    }

    /**
     * Header names come from the native library, so they change only there.
     */
    private external fun headerAppId() : String
    private external fun headerAppName() : String
    private external fun headerVersion() : String
    private external fun headerChannel() : String
    private external fun headerTimestamp() : String
    private external fun headerSign() : String
    private external fun headerModel() : String
    private external fun headerBrand() : String
    private external fun headerManufacturer() : String

    /** 用户是否存在接口路径 */
    protected external fun userExistsPath() : String

    /** 密码登录接口路径 */
    protected external fun loginByPasswordPath() : String

    /** 验证码登录接口路径 */
    protected external fun codeLoginPath() : String

    /** 注册接口路径 */
    protected external fun registerPath() : String

    /** 通过token登录接口路径 */
    protected external fun loginByTokenPath() : String

    /** 获取用户信息接口路径 */
    protected external fun getUserInfoPath() : String

    /** 修改密码接口路径 */
    protected external fun changePasswordPath() : String

    /** 通过验证码重置密码接口路径 */
    protected external fun resetPasswordByCodePath() : String

    /** 删除账号接口路径 */
    protected external fun deleteAccountPath() : String

    /** 检查token是否过期接口路径 */
    protected external fun checkTokenExpiresPath() : String

    /** app配置信息接口路径 */
    protected external fun getAppConfigPath() : String

    /** app信息接口路径 */
    protected external fun getAppInfoPath() : String

    /** 推荐应用接口路径 */
    protected external fun getRecommendAppsPath() : String

    /** 商品列表接口路径 */
    protected external fun getGoodsListPath() : String

    /** 查询企业基本信息接口路径 */
    protected external fun queryCompanyBaseInfoPath() : String

    /** 查询企业完整信息接口路径 */
    protected external fun queryCompanyFullInfoPath() : String

    /** 查询百度云app信息接口路径 */
    protected external fun queryBaiduCloudAppInfoPath() : String

    /** 下单接口路径 */
    protected external fun placeOrderPath() : String

    /** 查询订单状态接口路径 */
    protected external fun queryOrderStatusPath() : String

    /** 取消订单接口路径 */
    protected external fun cancelOrderPath() : String

    /** 查询个人征信可用次数接口路径 */
    protected external fun getPersonalCreditAvailableTimesPath() : String

    /** 完成个人征信查询接口路径 */
    protected external fun completePersonalCreditQueryPath() : String

    /** 通知正在振动接口路径 */
    protected external fun notifyVibrateRunningPath() : String

    /** 通知振动已停止接口路径 */
    protected external fun notifyVibrateStoppedPath() : String

    /** 开始振动接口路径 */
    protected external fun startVibratePath() : String

    /** 停止振动接口路径 */
    protected external fun stopVibratePath() : String

    /** 查询个人征信信息接口路径 */
    protected external fun queryPersonalCreditPath() : String
}
