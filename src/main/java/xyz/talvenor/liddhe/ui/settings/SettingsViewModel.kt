/*
 * Holds the settings screen's observable state: version name and ICP text are fixed at creation,
 * VIP expiry text and pay availability are recomputed by refreshVipInfo, and a loading flag is
 * toggled around the account deletion call.
 */
package xyz.talvenor.liddhe.ui.settings

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.helper.ActivityNavigator
import app.util.ToastUtil
import com.github.pelrivio.login.LoginUtil
import java.text.SimpleDateFormat
import java.util.Locale
import galbedex.lib.MKMP
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class SettingsViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val payMethodAvailable = MutableLiveData<Boolean>()
    val versionName = MutableLiveData<String>(AppUtils.getVersionName())
    val vipExpireText = MutableLiveData<String>()
    val icpApp = MutableLiveData<String>(AppUtils.getAppInfo()?.icpApp ?: "")

    /**
     * Non-VIP users get empty expiry text and no pay option; for VIP users the expiry is formatted
     * to the minute, and a missing value formats as 0 milliseconds since the epoch.
     */
    fun refreshVipInfo(context: Context) {
        if (AppUtils.isVip()) {
            val vipExpires = AppUtils.getLoginRespData()?.userInfo?.vipExpires ?: 0L
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            vipExpireText.value = "VIP到期时间：${fmt.format(vipExpires)}"
            payMethodAvailable.value = AppUtils.hasAvailablePayMethod(context)
        } else {
            vipExpireText.value = ""
            payMethodAvailable.value = false
        }
    }

    /**
     * Deletes the account on the server while loading shows; on success the login is cleared and
     * the login page opens.
     */
    fun cancelAccount(activity: Activity) {
        // Set before the call and cleared first in the callback on either outcome, so the
        // activity's dialog closes whether or not deletion succeeds.
        loading.value = true
        MKMP.getInstance().api().deleteAccount(object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    ActivityNavigator.openLoginActivity(activity)
                    LoginUtil.logout()
                    ToastUtil.show("注销成功")
                } else {
                    ToastUtil.show("注销失败")
                }
            }
        })
    }
}
