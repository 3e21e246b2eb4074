package xyz.talvenor.liddhe.ui.pay

import androidx.lifecycle.MutableLiveData
import com.github.dormedor.pay.AbstractPayViewModel
import galbedex.lib.utils.AppUtils

class PayViewModel : AbstractPayViewModel() {
    /**
     * The username is read once, when the view model is created.
     */
    val accountInfo = MutableLiveData("当前账号：${AppUtils.getUsername()}")

    /**
     * VIP status, read once when the view model is created: the page offers renewal to a VIP.
     */
    val renew = MutableLiveData(AppUtils.isVip())

    override fun forceH5(): Boolean {
        return false
    }

    override fun testOnly(): Boolean {
        return false
    }

    override fun supportH5Pay(): Boolean {
        return true
    }

    override fun useOriginPrice(): Boolean {
        return false
    }
}
