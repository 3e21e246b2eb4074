/*
 * Seeds two on/off settings from the app's MMKV store so a screen can observe them.
 */
package xyz.talvenor.liddhe.ui.settings

import androidx.lifecycle.MutableLiveData
import galbedex.lib.ui.BaseViewModel
import xyz.talvenor.liddhe.MyApplication

class DevModeViewModel : BaseViewModel() {

    val developmentMode = MutableLiveData<Boolean>().apply {
        // Read once at construction; decodeBool without a default makes a missing key read as
        // false.
        this.value = MyApplication.mmkv().decodeBool("development_mode_enabled")
    }

    val logEnabled = MutableLiveData<Boolean>().apply {
        this.value = MyApplication.mmkv().decodeBool("log_enabled")
    }
}
