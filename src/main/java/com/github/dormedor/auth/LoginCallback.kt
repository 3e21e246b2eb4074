package com.github.dormedor.auth

import galbedex.lib.entity.OpenPlatformUserInfo

/**
 * Outcome of a third-party sign-in; loginType is the signing-in platform ("qq", "weixin", "douyin").
 */
interface LoginCallback {
    fun onSuccess(loginType: String, userInfo: OpenPlatformUserInfo)

    fun onError(loginType: String, errCode: Int, message: String?)

    fun onCancel(loginType: String)
}
