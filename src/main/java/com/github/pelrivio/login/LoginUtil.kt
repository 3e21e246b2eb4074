/*
 * Holds login helpers. It initialises the Mob SDK at most once, after policy agreement, and picks
 * the SMS template for an app key. It turns Mob event callbacks into VerifyCodeHandleCallback
 * calls on the main thread. It also handles logout and auto-login through an MMKV flag.
 */
package com.github.pelrivio.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.util.Logger
import app.util.ToastUtil
import galbedex.lib.MKMP
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

object LoginUtil {
    const val MMKV_KEY_SMS_LAST_SEND_TIME = "sms_last_send_time"
    /**
     * Written as true after a successful password login, removed by logout, and read by
     * tryAutoLogin.
     */
    const val MMKV_KEY_AUTO_LOGIN = "auto_login"

    /**
     * Mob的sdk是否已初始化
     */
    private var isMobInited = false

    fun isMobInited(): Boolean {
        return isMobInited
    }

    /**
     * 获取appKey对应的短信模板
     */
    fun getMobSMSTmpCode(appKey: String?): String {
        // The default app's template is used only when appKey matches the default app's key. A
        // null or different key uses the config app's template, and an empty string is returned
        // when a value is missing.
        return if (appKey != null && appKey == AppUtils.getDefaultMobApp()?.appKey) {
            AppUtils.getDefaultMobApp()?.tempCode ?: ""
        } else {
            AppUtils.getAppConfig()?.mobTechApp?.tempCode ?: ""
        }
    }

    /**
     * 处理mob事件
     */
    fun handleMobEvent(event: Int, result: Int, data: Any?, callback: VerifyCodeHandleCallback) {
        // Posted to the main looper, so toasts and callback methods run on the main thread
        // whatever thread delivers the Mob event.
        Handler(Looper.getMainLooper()).post {
            if (data is Throwable) {
                callback.dismissSending()
                val t = data.message
                // 错误提示
                if (t != null) {
                    try {
                        // If the message is not JSON or has no int "status", the exception is
                        // caught and printed. In that case only dismissSending has run.
                        val obj = JSONObject(t)
                        Logger.log("LoginViewModel", "mob error: $obj")
                        // Several listed statuses, and any unlisted one, still end in
                        // promptSuccess. The user then sees the "sent" toast and onSendSuccess
                        // fires.
                        when (obj.getInt("status")) {
                            603, 457 -> ToastUtil.show("手机号格式错误")
                            464, 472, 478 -> {
                                promptSuccess(callback)
                            }
                            468 -> ToastUtil.show("验证码错误")
                            477 -> {
                                promptSuccess(callback)
                            }
                            467 -> ToastUtil.show("验证码已过期，请重新获取")
                            463, 465 -> {
                                promptSuccess(callback)
                            }
                            else -> {
                                Logger.log("LoginViewModel", "Mob平台受限了")
                                promptSuccess(callback)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // For the get-code event, sending is dismissed and then promptSuccess runs
                // whatever the result. For the submit event, the result picks success or error.
                // Other events are ignored.
                if (event == callback.getVerificationEventCode()) {
                    callback.dismissSending()
                    if (result == callback.resultCompleteCode()) {
                        promptSuccess(callback)
                    } else {
                        promptSuccess(callback)
                    }
                } else if (event == callback.submitVerificationEventCode()) {
                    if (result == callback.resultCompleteCode()) {
                        callback.onVerifySuccess()
                    } else {
                        callback.onVerifyError()
                        ToastUtil.show("验证码错误")
                    }
                }
            }
        }
    }

    /**
     * 提示发送成功
     */
    private fun promptSuccess(callback: VerifyCodeHandleCallback) {
        ToastUtil.show("验证码已发送");
        callback.onSendSuccess();
    }

    /**
     * 初始化Mob sdk
     */
    fun initMobSdk(callback: (appKey: String, appSecret: String) -> Unit) {
        // Returns without calling the callback if the SDK is already initialised or the policy is
        // not yet agreed. This lets callers try again after agreement.
        if (isMobInited) {
            return
        }
        if (!MKMP.getInstance().isPolicyAgreed()) {
            return
        }
        // Falls back to the default Mob app when the config app is missing or has an empty key or
        // secret.
        var mobApp = AppUtils.getAppConfig()?.mobTechApp
        if (TextUtils.isEmpty(mobApp?.appKey) || TextUtils.isEmpty(mobApp?.appSecret)) {
            mobApp = AppUtils.getDefaultMobApp()
        }
        callback(mobApp!!.appKey!!, mobApp.appSecret!!)
        // The flag is set only after the callback returns, so an exception in the callback leaves
        // the SDK uninitialised for the next call.
        isMobInited = true
    }

    /**
     * 注销
     */
    fun logout() {
        // The flag is removed first, so a later tryAutoLogin reports false without a network call.
        MKMP.getInstance().mmkv.remove(MMKV_KEY_AUTO_LOGIN)
        MKMP.getInstance().api().logout()
        AppUtils.clearLoginRespData()
    }

    /**
     * 尝试自动登录
     */
    fun tryAutoLogin(callback: (ok: Boolean) -> Unit) {
        // MMKV returns false for an absent key, so a user who never logged in takes the else
        // branch.
        if (MKMP.getInstance().mmkv.decodeBool(MMKV_KEY_AUTO_LOGIN)) {
            MKMP.getInstance().api().loginByToken(object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    // Forwards only the success flag of the token login. The code and message are
                    // dropped.
                    callback(success)
                }
            })
        } else { // 未登录
            // Posted rather than called directly, so the callback runs asynchronously in both
            // branches.
            Handler(Looper.getMainLooper()).post {
                callback.invoke(false)
            }
        }
    }
}
