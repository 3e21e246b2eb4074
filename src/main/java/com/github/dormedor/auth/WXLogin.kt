/*
 * Runs WeChat authorization login and reports a filled TencentLoginReq through the callback kept
 * by AbstractLogin. login() sends a SendAuth request carrying a fresh random state and registers
 * this object on the default EventBus. The result arrives as a WXAuthResult event in onAuthResult,
 * which checks the state and exchanges the code for an access token through MKMP's api.
 * getUserInfo then fetches the profile over HTTP. Success is posted to mainHandler, while errors
 * and cancellation go through the base class's onError and onCancel.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.Logger
import com.github.dormedor.DefaultWXEntryActivity
import com.github.dormedor.entity.WXAuthResult
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import galbedex.lib.MKMP
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespDataCallback
import http.DelayedRunnable
import http.HttpRequest
import okhttp3.ResponseBody
import com.github.http.callback.ResponseCallback
import config.MapProviderConfig
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.UUID

/**
 * 微信授权登录处理类
 */
internal class WXLogin(
    context: Context,
    private val appId: String,
) : AbstractLogin(context) {

    /**
     * 授权随机码
     */
    private var state = ""

    /**
     * 微信API
     */
    private var api: IWXAPI? = null

    /**
     * SDK是否初始化成功的标志
     */
    private var initSuccess = false

    /**
     * Failures while creating or registering the API are caught and logged; initSuccess then stays
     * false and login reports the error.
     */
    init {
        try {
            api = WXAPIFactory.createWXAPI(context, appId)
            api?.registerApp(appId)
            initSuccess = true
        } catch (e: Throwable) {
            Logger.error("WeiXinLogin", "微信SDK初始化失败", e)
        }
    }

    override fun loginType(): String = "weixin"

    override fun login(activity: Activity, callback: LoginCallback) {
        super.login(activity, callback)
        if (!initSuccess) {
            onError(-1, "微信SDK初始化失败")
            return
        }
        // When WeChat is not installed, an error is reported and no request is sent.
        if (api!!.isWXAppInstalled) {
            // A new UUID is generated on each call, so a response carrying the state of an earlier
            // attempt fails the comparison in onAuthResult.
            state = UUID.randomUUID().toString()
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = state
            try {
                // If the app has no WXEntryActivity class in its wxapi package, the request is
                // redirected to DefaultWXEntryActivity through callbackClassName.
                Class.forName("${activity.packageName}.wxapi.WXEntryActivity")
            } catch (e: Throwable) {
                val className = DefaultWXEntryActivity::class.java.name
                Logger.warn("WeiXinLogin", "未配置${activity.packageName}.wxapi.WXEntryActivity，使用${className}")
                val options = SendAuth.Options().apply {
                    callbackFlags = 0
                    callbackClassName = DefaultWXEntryActivity::class.java.name
                }
                req.options = options
            }
            // Registration happens only after the request was sent, and the isRegistered check
            // keeps repeated logins from registering twice.
            if (api!!.sendReq(req)) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            } else {
                onError(-1, "拉起微信授权失败")
            }
        } else {
            onError(-1, "微信未安装")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 微信处理结果 不需要这里处理
    }

    override fun destroy() {
        super.destroy()
        // Unregistering here means a late auth result no longer reaches this destroyed instance.
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    @Subscribe
    fun onAuthResult(result: WXAuthResult) {
        // Unregisters before handling, so further auth events are ignored until login registers
        // again.
        EventBus.getDefault().unregister(this)
        when (result.resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val resp = result.resp as SendAuth.Resp
                // A state mismatch is reported as tampering, and no token is requested.
                if (state == resp.state) {
                    val code = resp.code
                    if (code.isNullOrBlank()) {
                        onError(-1, "登录失败：随机码获取失败")
                        return
                    }
                    // Exchanges the code for a WXAccessToken through MKMP's api; a null token ends
                    // the login with the server message appended.
                    val api = MKMP.instance.api()
                    api.getWeiXinAccessToken(code, object : RespDataCallback<WXAccessToken> {
                        override fun onResponse(
                            success: Boolean,
                            errorCode: Int,
                            msg: String,
                            data: WXAccessToken?
                        ) {
                            if (data != null) {
                                getUserInfo(data)
                            } else {
                                onError(-1, "登录失败：AccessToken获取失败，$msg")
                            }
                        }
                    })
                } else {
                    onError(-1, "授权被篡改")
                }
            }
            // Denial and cancellation both report onCancel and differ only in the logged message.
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL -> {
                onCancel()
                if (result.resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    Logger.warn("WeiXinLogin", "登录取消，认证被用户否决")
                } else {
                    Logger.warn("WeiXinLogin", "登录授权被用户取消")
                }
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                onError(
                    result.resp.errCode, "您的版本不支持微信登录"
                )
            }
            else -> {
                onError(result.resp.errCode, "登录失败")
            }
        }
    }

    /**
     * 处理微信返回的AccessToken，获取用户信息
     */
    private fun getUserInfo(token: WXAccessToken) {
        // Queries the profile using the access token and openid returned by the token exchange.
        val url = "https://api.weixin.qq.com/sns/userinfo" +
                "?access_token=${token.accessToken}&openid=${token.openId}"
        val delayedRunnable = DelayedRunnable(0).apply {
            delay = 5
        }
        val request = HttpRequest.create().apply {
            this.url = url
            this.delayed = delayedRunnable
            converter = MapProviderConfig(0)
        }
        request.enqueue(object : ResponseCallback<String> {
            override fun onError(t: Throwable) {
                onError(-1, "用户信息获取失败")
            }

            override fun onResponse(response: Response<ResponseBody>, data: String?, error: String?) {
                // A non-success HTTP status and an empty body both end as an error carrying the
                // response message.
                if (!response.isSuccessful) {
                    onError(-1, "登录失败：${response.message()}")
                    return
                }
                if (data.isNullOrBlank()) {
                    onError(-1, "登录失败：${response.message()}")
                    return
                }
                val json = JsonParser.parseString(data).asJsonObject
                val weixinReq = TencentLoginReq().apply {
                    clientId = appId
                    openId = token.openId
                    // The union id from the token response is preferred; the profile's unionid is
                    // used only when that one is null or blank.
                    unionId = if (token.unionId.isNullOrBlank()) {
                        json.get("unionid")?.asString
                    } else {
                        token.unionId
                    }
                    city = json.get("city")?.asString
                    province = json.get("province")?.asString
                    figureUrl = json.get("headimgurl")?.asString
                    nickname = json.get("nickname")?.asString
                    // Unlike the QQ gender text, sex is taken directly as the numeric value from
                    // the response.
                    sex = json.get("sex")?.asInt
                }
                // callback is copied to a local so the posted lambda uses the value present now;
                // when it is null, the success result is dropped.
                val callback = callback
                if (callback != null) {
                    mainHandler.post {
                        callback.onSuccess(loginType(), weixinReq)
                    }
                }
            }
        })
    }
}
