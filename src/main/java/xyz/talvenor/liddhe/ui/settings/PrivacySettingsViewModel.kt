/*
 * Seeds two LiveData flags for a privacy screen: a stored ad-personalisation choice and whether
 * MKMP reports that ads may be shown.
 */
package xyz.talvenor.liddhe.ui.settings

import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.ui.BaseViewModel
import xyz.talvenor.liddhe.MyApplication

class PrivacySettingsViewModel : BaseViewModel() {
    val personalAdsEnabled = MutableLiveData<Boolean>().apply {
        // The explicit true default means personalised ads count as enabled until a choice is
        // stored.
        this.value = MyApplication.mmkv().decodeBool("personal_ads_enabled", true)
    }

    val canShowAd = MutableLiveData<Boolean>().apply {
        this.value = MKMP.getInstance().canShowAd()
    }
}
