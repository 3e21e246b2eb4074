/*
 * Runs QQ authorization login on top of the Tencent SDK and hands a filled TencentLoginReq to the
 * callback held by AbstractLogin. Control goes from login() to the SDK login screen. Its result
 * reaches loginListener, including via onActivityResult, and the listener stores the token and
 * openid on the shared tencent instance. getUserInfo then fetches the profile, a background thread
 * probes avatar URLs, and handlerUserInfo looks up the union id, first through the SDK and then
 * over HTTP if needed, before onAuthSuccess reports success. Every later step reads the token
 * stored on tencent, so these steps must run in this order.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.Logger
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import galbedex.lib.entity.TencentLoginReq
import http.DelayedRunnable
import http.HttpRequest
import okhttp3.ResponseBody
import org.json.JSONObject
import com.github.http.callback.ResponseCallback
import config.MapProviderConfig
import retrofit2.Response
import java.net.HttpURLConnection
import java.net.URL
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.concurrent.thread

/**
 * QQ授权登录处理类
 */
internal class QQLogin(context: Context, private val appId: String) : AbstractLogin(context) {

    private var tencent: Tencent? = null
    /**
     * Stays false if any SDK setup step throws; login and onActivityResult check it before relying
     * on tencent.
     */
    private var initSuccess = false

    /**
     * Any Throwable during SDK setup is caught and logged, so construction never fails here; the
     * failure is reported only when login is called.
     */
    init {
        try {
            tencent = Tencent.createInstance(
                appId,
                context.applicationContext,
                "${context.packageName}.MyFileProvider"
            )
            // This runs before initSuccess is set, so a throw here also leaves initSuccess false.
            Tencent.setIsPermissionGranted(true)
            initSuccess = true
        } catch (e: Throwable) {
            Logger.error("QQLogin", "QQ登录授权SDK初始化失败", e)
        }
    }

    /**
     * 通过HTTP请求获取UnionID
     *
     * @param callback 获取到UnionID时回调
     */
    private fun getUnionIdByHttp(
        callback: (openId: String?, unionId: String?) -> Unit
    ) {
        // The token is read from tencent, so this lookup only makes sense after loginListener has
        // stored it with setAccessToken.
        val url = "https://graph.qq.com/oauth2.0/me?access_token=${tencent?.accessToken}&unionid=1&fmt=json"
        val delayedRunnable = DelayedRunnable(0).apply {
            delay = 5
        }
        val request = HttpRequest.create().apply {
            this.url = url
            this.delayed = delayedRunnable
            converter = MapProviderConfig(0)
        }
        // Each path ends by invoking callback, with (null, null) when nothing usable came back.
        request.enqueue(object : ResponseCallback<String> {
            override fun onError(t: Throwable) {
                Logger.warn("QQLogin", "获取unionid失败 = ${t.message}")
                callback.invoke(null, null)
            }

            override fun onResponse(response: Response<ResponseBody>, data: String?, error: String?) {
                if (!data.isNullOrBlank()) {
                    try {
                        // A blank body, a body that is not a JSON object, or a parse error all
                        // fall through to the (null, null) call below; a missing field gives null
                        // for that id alone.
                        val jsonObject = JsonParser.parseString(data).asJsonObject
                        val openId = jsonObject.get("openid")?.asString
                        val unionId = jsonObject.get("unionid")?.asString
                        callback.invoke(openId, unionId)
                        return
                    } catch (_: Throwable) {
                        // 解析失败时按未获取到处理
                    }
                }
                callback.invoke(null, null)
            }
        })
    }

    /**
     * 通过授权SDK获取UnionID
     *
     * @param context 上下文
     * @param callback 获取到UnionID时回调
     */
    private fun getUnionIdBySdk(context: Context, callback: (openId: String?, unionId: String?) -> Unit) {
        // Relies on the qqToken that loginListener filled with the access token and openid.
        val unionInfo = UnionInfo(context, tencent?.qqToken)
        unionInfo.getUnionId(object : IUiListener {
            override fun onComplete(response: Any?) {
                // The SDK may deliver either a raw JSON string or a JSONObject, so both forms are
                // accepted.
                val json = if (response is String) JSONObject(response) else response as JSONObject
                MessageSender.sendConcatenatedMessage(
                    "QQ授权获取到unionid = ",
                    Gson().toJson(json),
                    "QQLogin"
                )
                // optString gives an empty openid instead of failing, but getString throws when
                // unionid is absent. A missing union id therefore reports (null, null), which
                // makes handlerUserInfo fall back to the HTTP lookup.
                try {
                    val openId = json.optString("openid")
                    val unionId = json.getString("unionid")
                    callback.invoke(openId, unionId)
                } catch (e: Exception) {
                    callback.invoke(null, null)
                }
            }

            override fun onError(uiError: UiError?) {
                Logger.warn("QQLogin", "获取unionid失败 = ${uiError?.errorDetail}")
                callback.invoke(null, null)
            }

            override fun onCancel() {
                callback.invoke(null, null)
            }

            // Warnings are ignored and produce no callback.
            override fun onWarning(p0: Int) {

            }

        })
    }

    /**
     * 授权登录SDK的监听器
     */
    private val loginListener = object : IUiListener {
        // Shared by tencent.login and Tencent.onActivityResultData, so both routes end in the same
        // handling.
        override fun onComplete(response: Any?) {
            if (response == null) {
                Logger.warn("QQLogin", "登录失败：response为空")
                onError(-1, "登录失败")
                return
            }
            val json = if (response is String) JSONObject(response) else response as JSONObject
            val openId = json.optString("openid")
            val expiresIn = json.optString("expires_in")
            val accessToken = json.optString("access_token")
            // All three fields must be non-empty. For example, a response with openid and
            // access_token but no expires_in is treated as a failed login.
            if (openId.isNotEmpty() && expiresIn.isNotEmpty() && accessToken.isNotEmpty()) {
                // The token and openid must be stored on tencent before getUserInfo, because
                // UserInfo, UnionInfo and the HTTP union id lookup all read them from there.
                tencent?.setAccessToken(accessToken, expiresIn)
                tencent?.openId = openId
                getUserInfo(context)
            } else {
                Logger.warn("QQLogin", "登录失败：openid等为空")
                onError(-1, "登录失败")
            }
        }

        override fun onError(uiError: UiError) {
            // Forwards the SDK's code and detail to the outer class's onError(Int, String).
            onError(uiError.errorCode, uiError.errorDetail)
        }

        override fun onCancel() {
            this@QQLogin.onCancel()
        }

        override fun onWarning(p0: Int) {

        }

    }

    override fun loginType(): String = "qq"

    override fun login(activity: Activity, callback: LoginCallback) {
        // super.login is called before the init check, so the base class receives the activity and
        // callback even when login fails at once.
        super.login(activity, callback)
        if (!initSuccess) {
            onError(-1, "QQ登录授权SDK初始化失败")
            return
        }
        // Requests the get_user_info scope; the outcome arrives in loginListener.
        tencent?.login(activity, "get_user_info", loginListener)
    }

    /**
     * 注销
     */
    fun logout() {
        tencent?.logout(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without a working SDK, results are dropped and no callback is made.
        if (!initSuccess) {
            return
        }
        // 只处理QQ授权相关的请求码
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo(context: Context) {
        // Errors and cancellation from the profile request are forwarded to the outer class's
        // handlers.
        val userInfo = UserInfo(context, tencent?.qqToken)
        userInfo.getUserInfo(object : IUiListener {

            override fun onComplete(response: Any?) {
                if (response == null) {
                    Logger.warn("QQLogin", "获取用户信息失败：response为空")
                    onError(-1, "获取用户信息失败")
                    return
                }
                val json = if (response is String) JSONObject(response) else response as JSONObject
                Logger.debug("QQLogin", "QQ授权获取到用户信息 = ${Gson().toJson(json)}")
                // Avatar URLs are tried in the order they are added below, and the first one that
                // answers HTTP 200 is used.
                val picList = ConcurrentLinkedDeque<String>().apply {
                    add(json.optString("figureurl_qq_2"))
                    add(json.optString("figureurl_qq_1"))
                    add(json.optString("figureurl_qq"))
                    add(json.optString("figureurl_2"))
                    add(json.optString("figureurl_1"))
                    add(json.optString("figureurl"))
                }
                // Opening HTTP connections blocks, so probing runs on a new thread;
                // handlerUserInfo and everything it starts are therefore called from that thread.
                thread {
                    // Polls the queue recursively, skipping blank entries and any URL that throws
                    // or returns a non-200 code. For example, if figureurl_qq_2 is empty and
                    // figureurl_qq_1 returns 404, figureurl_qq is tried next. An exhausted queue
                    // yields an empty string.
                    fun getValidFigureUrl(queue: Queue<String>): String {
                        val url = queue.poll() ?: return ""
                        if (url.isBlank()) {
                            return getValidFigureUrl(queue)
                        }
                        return try {
                            val urlConnection = URL(url).openConnection() as HttpURLConnection
                            val code = urlConnection.responseCode
                            urlConnection.disconnect()
                            if (code == 200) {
                                url
                            } else {
                                getValidFigureUrl(queue)
                            }
                        } catch (_: Exception) {
                            getValidFigureUrl(queue)
                        }
                    }
                    handlerUserInfo(json, getValidFigureUrl(picList))
                }
            }

            override fun onError(uiError: UiError) {
                this@QQLogin.onError(uiError.errorCode, uiError.errorDetail)
            }

            override fun onCancel() {
                this@QQLogin.onCancel()
            }

            override fun onWarning(p0: Int) {

            }

        })
    }

    /**
     * 处理拉取到的用户信息
     */
    private fun handlerUserInfo(json: JSONObject, headUrl: String?) {
        // sex is set only when gender is exactly 男 (1) or 女 (2); any other value leaves it
        // untouched.
        TencentLoginReq().apply {
            city = json.optString("city")
            province = json.optString("province")
            val gender = json.optString("gender")
            when (gender) {
                "男" -> {
                    sex = 1
                }
                "女" -> {
                    sex = 2
                }
            }
            nickname = json.optString("nickname")
            figureUrl = headUrl
            // Uses the openid that loginListener stored on tencent.
            openId = tencent?.openId
            clientId = appId
            // The SDK lookup is tried first. Only when it yields no union id is the HTTP endpoint
            // queried, and that result is passed on even when both ids are null.
            getUnionIdBySdk(context) { openId, unionId ->
                if (unionId != null) {
                    onAuthSuccess(this, openId, unionId)
                } else {
                    getUnionIdByHttp { retOpenId, retUnionId ->
                        onAuthSuccess(this, retOpenId, retUnionId)
                    }
                }
            }
        }
    }

    /**
     * The request's own openid takes priority, and newOpenId only fills it when it is blank;
     * unionId always overwrites the request's value, null included.
     */
    private fun onAuthSuccess(req: TencentLoginReq, newOpenId: String?, unionId: String?) {
        val openId = req.openId
        if(openId.isNullOrBlank()) {
            req.openId = newOpenId
        }
        req.unionId = unionId
        Logger.debug("QQLogin", "QQ授权处理后用户信息 = ${Gson().toJson(req)}")
        // No mainHandler post is made here, so onSuccess runs on whichever thread delivered the
        // union id result.
        callback?.onSuccess(loginType(), req)
    }
}
