package com.github.dormedor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.ContextUtils

/**
 * DouYin sign-in. No DouYin open SDK is part of this build, so a login ends in an error: "not
 * installed" when the DouYin app is missing, else that authorization could not be started.
 */
class DouYinLogin(context: Context, private val appId: String) : AbstractLogin(context) {

    override fun loginType(): String = "douyin"

    override fun login(activity: Activity, callback: LoginCallback) {
        super.login(activity, callback)
        if (!ContextUtils.isAppInstalled(activity, DOUYIN_PACKAGE)) {
            onError(-1, "抖音未安装")
        } else {
            onError(-1, "拉起抖音授权失败")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private companion object {
        const val DOUYIN_PACKAGE = "com.ss.android.ugc.aweme"
    }
}
