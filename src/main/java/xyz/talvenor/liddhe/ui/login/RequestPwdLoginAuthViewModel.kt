package xyz.talvenor.liddhe.ui.login

import androidx.lifecycle.MutableLiveData
import galbedex.lib.ui.BaseViewModel

/**
 * Holds the content of the QR code that another, logged-in device scans to authorise password
 * login on this one.
 */
class RequestPwdLoginAuthViewModel : BaseViewModel() {
    val qrCodeContent = MutableLiveData<String>()
}
