/*
 * Gives the WeChat entry activity its app ID: the appKey of the first WeiXin open-platform app,
 * else null.
 */
package xyz.talvenor.liddhe.wxapi

import com.github.dormedor.BaseWXEntryActivity
import galbedex.lib.utils.AppUtils

class WXEntryActivity : BaseWXEntryActivity() {
    override fun appId(): String? {
        return AppUtils.appInfo?.openPlatformApps?.firstOrNull { it.platform == "WeiXin" }?.appKey
    }
}
