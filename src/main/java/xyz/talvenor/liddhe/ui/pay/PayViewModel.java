/*
 * Pay view model that sets options for the inherited payment flow: H5 payment is supported but not
 * forced, and both original pricing and test-only mode are off. vipStatus exposes whether the user
 * is a VIP.
 */
package xyz.talvenor.liddhe.ui.pay;

import galbedex.lib.utils.AppUtils;

public final class PayViewModel extends com.github.dormedor.pay.AbstractPayViewModel {
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> vipStatus;
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getVipStatus() {
        return vipStatus;
    }
    
    @java.lang.Override()
    public boolean forceH5() {
        return false;
    }
    
    @java.lang.Override()
    public boolean supportH5Pay() {
        return true;
    }
    
    @java.lang.Override()
    public boolean useOriginPrice() {
        return false;
    }
    
    @java.lang.Override()
    public boolean testOnly() {
        return false;
    }
    
    public PayViewModel() {
        super();
        // vipStatus is filled once here from AppUtils.isVip, so it holds the value at construction
        // time. A later change shows up only if something calls setValue or postValue on it.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> data = new androidx.lifecycle.MutableLiveData<>();
        data.setValue(AppUtils.INSTANCE.isVip());
        vipStatus = data;
    }
}
