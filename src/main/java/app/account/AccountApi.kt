/*
 * Holds the response callbacks behind the account requests. Most extend DataParseCallback and only
 * supply a parse step, which turns the JSON string into a typed entity with the client's Gson, or
 * into an Int, a Long or the unchanged string. The others wrap a caller's callback and act on the
 * result first: they save login or user data through AppUtils, report auditor usernames through
 * notifyAuditorInfo, or chain a getAppConfig request before passing a login on. LoginCallback2 and
 * EasyAdsInitCallback clear their pending caller after one answer. AppInfoCallback retries
 * getAppInfo with a falling count and uses a shared BooleanRef to decide when raw responses are
 * forwarded.
 */
package app.account

import com.github.dormedor.auth.MessageSender
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.DouYinAccessToken
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.PayMethodCtrl
import galbedex.lib.entity.PublicUserInfo
import galbedex.lib.entity.PwdLoginAuthedDevInfo
import galbedex.lib.entity.QueryVersionOnMarketParams
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import parser.DataParseCallback
import retrofit2.Response
import app.util.Logger

/**
 * 账号相关接口，包含了登录、获取用户信息等功能
 */
@Suppress("unused")
class AccountApi : BaseHttpRequest() {

    class PwdLoginDevInfoCallback(
        callback: RespDataCallback<PwdLoginAuthedDevInfo>,
        private val api: AccountApi
    ) : DataParseCallback<PwdLoginAuthedDevInfo>(callback) {
        override fun parse(json: String): PwdLoginAuthedDevInfo {
            return api.client.gson.fromJson(json, PwdLoginAuthedDevInfo::class.java)
        }
    }

    class RefundRequestListCallback(
        callback: RespDataCallback<List<RefundRequest>>,
        private val api: AccountApi
    ) : DataParseCallback<List<RefundRequest>>(callback) {
        override fun parse(json: String): List<RefundRequest> {
            // Gson needs the TypeToken subclass to keep the List<RefundRequest> element type,
            // which a plain class literal would lose to erasure. A new token is built on each
            // parse.
            return api.client.gson.fromJson(json, RefundRequestListToken().type)
        }

        class RefundRequestListToken : TypeToken<List<RefundRequest>>()
    }

    class DouYinTokenCallback(
        callback: RespDataCallback<DouYinAccessToken>,
        private val api: AccountApi
    ) : DataParseCallback<DouYinAccessToken>(callback) {
        override fun parse(json: String): DouYinAccessToken {
            return api.client.gson.fromJson(json, DouYinAccessToken::class.java)
        }
    }

    class IntegerCallback(callback: RespDataCallback<Int>) :
        DataParseCallback<Int>(callback) {
        override fun parse(json: String): Int {
            // toInt throws NumberFormatException on blank, decimal or out-of-range text, such as
            // "3.0" or "2147483648".
            return json.toInt()
        }
    }

    /**
     * When data is present, it logs and saves the login, stores the avatar URL, and records
     * auditor or free-user state. It then fetches the app config and answers the caller only once
     * that request returns.
     */
    class LoginCallback2(
        private val callback: RespDataCallback<LoginResp>,
        private val api: AccountApi
    ) : RespDataCallback<LoginResp> {
        /**
         * This is set to null after the first answer. A second onResponse, or a late config reply,
         * then finds null and does not reach the caller again.
         */
        var pendingCallback: RespDataCallback<LoginResp>? = callback

        override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) {
            if (data != null) {
                MessageSender.sendConcatenatedMessage(
                    "登录成功：",
                    api.client.gson.toJson(data),
                    "MKMP-API"
                )
                // The login data is stored before the config request is sent, and so before the
                // caller hears of the login.
                AppUtils.saveLoginRespData(data)

                // The safe-call chain makes isNullOrBlank true when userInfo is null, so the
                // forced unwraps below run only when userInfo and figureUrl are present.
                if (!data.userInfo?.figureUrl.isNullOrBlank()) {
                    AppUtils.saveFigureUrl(data.userInfo!!.id!!, data.userInfo!!.figureUrl!!)
                }

                when {
                    // The when checks branches in order, so the auditor branch wins. A free user
                    // who is also logged in as an auditor never sets the isAuditorMobileDev flag.
                    api.isAuditorLoggedIn() -> {
                        if (!data.userInfo?.username.isNullOrBlank()) {
                            api.notifyAuditorInfo(data.userInfo!!.username!!, null)
                        }
                    }
                    // This persistent MMKV flag is only ever set to true in this code. A later
                    // non-free login does not clear it here.
                    data.isFreeUser == true -> MKMP.getInstance().getMMKV().encode("isAuditorMobileDev", true)
                }

                api.getAppConfig(object : RespDataCallback<AppConfig> {
                    override fun onResponse(
                        success: Boolean,
                        code: Int,
                        msg: String,
                        config: AppConfig?
                    ) {
                        // Ads are initialised and the caller gets success=true whether or not the
                        // config call succeeded. That status comes from the login already
                        // returning data.
                        MKMP.getInstance().initEasyAds()
                        pendingCallback?.onResponse(true, code, msg, data)
                        pendingCallback = null
                    }
                })
            } else {
                // On failure, code and msg pass through unchanged with null data, and the caller
                // is answered at once without a config request.
                pendingCallback?.onResponse(false, code, msg, null)
                pendingCallback = null
            }
        }

        /**
         * The raw response goes straight to the wrapped callback rather than through
         * pendingCallback, so clearing pendingCallback does not stop raw responses.
         */
        override fun onOriginResponse(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }
    }

    class UserConsumablesCallback(
        callback: RespDataCallback<UserConsumables>,
        private val api: AccountApi
    ) : DataParseCallback<UserConsumables>(callback) {
        override fun parse(json: String): UserConsumables {
            return api.client.gson.fromJson(json, UserConsumables::class.java)
        }
    }

    class PayMethodCtrlListCallback(
        callback: RespDataCallback<List<PayMethodCtrl>>,
        private val api: AccountApi
    ) : DataParseCallback<List<PayMethodCtrl>>(callback) {
        override fun parse(json: String): List<PayMethodCtrl> {
            return api.client.gson.fromJson(json, PayMethodCtrlListToken().type)
        }

        class PayMethodCtrlListToken : TypeToken<List<PayMethodCtrl>>()
    }

    class LongCallback(callback: RespDataCallback<Long>) : DataParseCallback<Long>(callback) {

        override fun parse(json: String): Long {
            return json.toLong()
        }
    }

    class PublicUserInfoCallback(
        callback: RespDataCallback<PublicUserInfo>,
        private val api: AccountApi
    ) : DataParseCallback<PublicUserInfo>(callback) {
        override fun parse(json: String): PublicUserInfo {
            return api.client.gson.fromJson(json, PublicUserInfo::class.java)
        }
    }

    class RefundResultCallback(
        callback: RespDataCallback<RefundRequestResult>,
        private val api: AccountApi
    ) : DataParseCallback<RefundRequestResult>(callback) {
        override fun parse(json: String): RefundRequestResult {
            return api.client.gson.fromJson(json, RefundRequestResult::class.java)
        }
    }

    class VersionParamsCallback(
        callback: RespDataCallback<QueryVersionOnMarketParams>,
        private val api: AccountApi
    ) : DataParseCallback<QueryVersionOnMarketParams>(callback) {
        override fun parse(json: String): QueryVersionOnMarketParams {
            return api.client.gson.fromJson(json, QueryVersionOnMarketParams::class.java)
        }
    }

    /**
     * On success, it marks the cached user as having a password, then always answers the wrapped
     * callback with the original values.
     */
    class SimpleLoginCallback(private val callback: SimpleRespCallback) : SimpleRespCallback {
        override fun onOriginResponse(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }

        override fun onResponse(success: Boolean, code: Int, msg: String) {
            // On success the cached flag is changed before the caller is notified, so the caller
            // already sees hasPassword as true.
            val loginRespData = AppUtils.getLoginRespData()
            if (success && loginRespData != null) {
                val userInfo = loginRespData.userInfo
                // With no cached login or user info, nothing is saved, but the caller is still
                // answered below.
                if (userInfo != null) {
                    userInfo.hasPassword = true
                    AppUtils.saveLoginRespData(loginRespData)
                }
            }
            callback.onResponse(success, code, msg)
        }
    }

    /**
     * The parsed UserInfo is handed to UserInfoUpdateCallback, which updates the cached login
     * before the caller sees it.
     */
    class UserInfoCallback(
        callback: UserInfoUpdateCallback,
        private val api: AccountApi
    ) : DataParseCallback<UserInfo>(callback) {
        override fun parse(json: String): UserInfo {
            return api.client.gson.fromJson(json, UserInfo::class.java)
        }
    }

    /**
     * The parsed UserInfo is handed to AuditorUserInfoCallback, which may report the username and
     * then caches the user info.
     */
    class UserInfoParseCallback(
        callback: AuditorUserInfoCallback,
        private val api: AccountApi
    ) : DataParseCallback<UserInfo>(callback) {
        override fun parse(json: String): UserInfo {
            return api.client.gson.fromJson(json, UserInfo::class.java)
        }
    }

    /**
     * On success, it replaces the cached userInfo with the new data, even when that data is null.
     * It then answers the optional caller with the values unchanged.
     */
    class UserInfoUpdateCallback(private val callback: RespDataCallback<UserInfo>?) :
        RespDataCallback<UserInfo> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
            if (success) {
                val loginRespData = AppUtils.getLoginRespData()
                loginRespData?.userInfo = data
                AppUtils.saveLoginRespData(loginRespData!!)
            }
            callback?.onResponse(success, code, msg, data)
        }

        override fun onOriginResponse(response: Response<ResponseBody>) {
            callback?.onOriginResponse(response)
        }
    }

    class AuditorUserInfoCallback(
        private val api: AccountApi,
        private val callback: RespDataCallback<UserInfo>
    ) : RespDataCallback<UserInfo> {
        /**
         * Unlike UserInfoUpdateCallback, this one acts when data is present rather than when
         * success is true. The caller still gets the original success flag, even when data is
         * null.
         */
        override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
            if (data != null) {
                // With a single branch, this when behaves like an if. The username is reported
                // only while an auditor is logged in and only when it is not blank.
                when {
                    api.isAuditorLoggedIn() -> {
                        if (!data.username.isNullOrBlank()) {
                            api.notifyAuditorInfo(data.username!!, null)
                        }
                    }
                }
                val loginRespData = AppUtils.getLoginRespData()
                loginRespData?.userInfo = data
                AppUtils.saveLoginRespData(loginRespData!!)
            }
            callback.onResponse(success, code, msg, data)
        }

        override fun onOriginResponse(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }
    }

    class WXAccessTokenCallback(
        callback: RespDataCallback<WXAccessToken>,
        private val api: AccountApi
    ) : DataParseCallback<WXAccessToken>(callback) {
        override fun parse(json: String): WXAccessToken {
            return api.client.gson.fromJson(json, WXAccessToken::class.java)
        }
    }

    class LoginRespCallback(
        callback: LoginCallback3,
        private val api: AccountApi
    ) : DataParseCallback<LoginResp>(callback) {
        override fun parse(json: String): LoginResp {
            return api.client.gson.fromJson(json, LoginResp::class.java)
        }
    }

    /**
     * This is the same step as the inline config callback in LoginCallback2. Here the caller lives
     * in a Ref.ObjectRef, so nulling element also stops any other holder of the same ref from
     * answering.
     */
    class EasyAdsInitCallback(
        private val callbackRef: Ref.ObjectRef<RespDataCallback<LoginResp>?>,
        private val loginResp: LoginResp?
    ) : RespDataCallback<AppConfig?> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: AppConfig?) {
            MKMP.getInstance().initEasyAds()
            callbackRef.element?.onResponse(true, code, msg, loginResp)
            callbackRef.element = null
        }
    }

    /**
     * startTime times the request for the log. succeeded is set once loading ends, whether by
     * success or by the final failure. retryCount counts attempts left including this one. The two
     * string lists are passed unchanged to each retry.
     */
    class AppInfoCallback(
        private val startTime: Long,
        private val succeeded: Ref.BooleanRef?,
        private val api: AccountApi,
        private val callbackRef: Ref.ObjectRef<RespDataCallback<AppInfo?>?>,
        private val retryCount: Int,
        private val stringsA: MutableList<String>?,
        private val stringsB: MutableList<String>?
    ) : RespDataCallback<AppInfo?> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: AppInfo?) {
            val endTime = System.currentTimeMillis()
            Logger.d("MKMP-API", "应用全量信息请求耗时" + (endTime - startTime) + "毫秒")
            if (data != null) {
                // This is set before the caller is told. Raw responses that reach onOriginResponse
                // after this point are then forwarded.
                succeeded!!.element = true
                api.appInfo = data
                AppUtils.saveAppInfo(data)
                // 通知应用信息已更新
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                MessageSender.sendConcatenatedMessage(
                    "应用全量信息：",
                    api.client.gson.toJson(data),
                    "MKMP-API"
                )
                with(callbackRef) {
                    element?.onResponse(success, code, msg, data)
                }
            } else {
                // With retryCount 3, a failure computes 2 and calls getAppInfo again with 2. Only
                // when retryCount is 1 does the count reach 0, so the retries stop and null is
                // reported.
                val remaining = retryCount - 1
                if (remaining > 0) {
                    Logger.w("MKMP-API", "应用全量信息获取失败，code = $code，msg = $msg，剩余重试次数 = $remaining")
                    // The retry takes the current caller from the ref and leaves succeeded
                    // unchanged. Raw responses from this failed attempt are therefore not
                    // forwarded.
                    api.getAppInfo(remaining, stringsA, stringsB, callbackRef.element)
                } else {
                    succeeded!!.element = true
                    Logger.w("MKMP-API", "应用全量信息获取失败：code = $code，msg = $msg")
                    // The final failure posts the same update event as success, so listeners run
                    // even though nothing was loaded. api.appInfo and the saved copy keep their
                    // earlier values.
                    callbackRef.element?.onResponse(success, code, msg, null)
                    EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                }
            }
        }

        override fun onOriginResponse(response: Response<ResponseBody>) {
            // 仅在请求结束（成功或不再重试）后转发原始响应
            if (!succeeded!!.element) return
            callbackRef.element?.onOriginResponse(response)
        }
    }

    class RawStringCallback(callback: RespDataCallback<Any>) :
        DataParseCallback<Any>(callback) {
        /**
         * The response body is returned as-is with no parsing, so the caller receives the raw
         * string typed as Any.
         */
        override fun parse(json: String): Any {
            return json
        }
    }
}
