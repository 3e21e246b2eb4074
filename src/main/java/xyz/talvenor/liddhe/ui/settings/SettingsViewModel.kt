package xyz.talvenor.liddhe.ui.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class SettingsViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val payMethodAvailable = MutableLiveData<Boolean>()
    val versionName = MutableLiveData<String>(AppUtils.getVersionName())
    val vipExpireText = MutableLiveData<String>()
    val icpApp = MutableLiveData<String>(AppUtils.getAppInfo()?.icpApp ?: "")

    fun refreshVipInfo(context: Context) {
        if (AppUtils.isVip()) {
            // A missing expiry falls back to 0, which formats as the epoch in the device time
            // zone.
            val vipExpires = AppUtils.getLoginRespData()?.userInfo?.vipExpires ?: 0L
            // DateFormat.format accepts a Long as epoch milliseconds. Locale.ENGLISH keeps the
            // digits ASCII.
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            vipExpireText.value = "VIP到期时间：${fmt.format(vipExpires)}"
            payMethodAvailable.value = AppUtils.hasAvailablePayMethod(context)
        } else {
            vipExpireText.value = ""
            payMethodAvailable.value = false
        }
    }

}
