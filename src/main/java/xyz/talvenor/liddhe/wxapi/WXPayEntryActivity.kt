/*
 * WeChat pay entry activity that also declares IWXAPIEventHandler; its app ID is the first WeiXin
 * open-platform appKey, or null when that is absent.
 */
package xyz.talvenor.liddhe.wxapi

import com.github.dormedor.BaseWXEntryActivity
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import galbedex.lib.utils.AppUtils

class WXPayEntryActivity : BaseWXEntryActivity(), IWXAPIEventHandler {
    override fun appId(): String? {
        return AppUtils.appInfo?.openPlatformApps?.firstOrNull { it.platform == "WeiXin" }?.appKey
    }
}
