package com.github.dormedor.auth

import android.app.Activity
import android.os.Looper
import galbedex.lib.entity.OpenPlatformUserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat, QQ and DouYin sign-in run to the answer the host gives: the app is not installed. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartySignInTest {
    @Test
    fun eachSignInAnswersNotInstalled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = ArrayList<String>()
        val callback = object : LoginCallback {
            override fun onSuccess(loginType: String, userInfo: OpenPlatformUserInfo) { answers.add("$loginType ok") }
            override fun onError(loginType: String, errCode: Int, message: String?) { answers.add("$loginType $message") }
            override fun onCancel(loginType: String) { answers.add("$loginType cancel") }
        }
        WXLogin(activity, "wx-app").login(activity, callback)
        QQLogin(activity, "qq-app").login(activity, callback)
        DouYinLogin(activity, "dy-app").login(activity, callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("weixin 微信未安装", "qq QQ未安装", "douyin 抖音未安装"), answers)
    }
}
