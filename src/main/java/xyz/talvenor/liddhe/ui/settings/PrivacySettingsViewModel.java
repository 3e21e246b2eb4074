/*
 * View model with one observable flag for personalized ads, read from the MMKV store when the view
 * model is created.
 */
package xyz.talvenor.liddhe.ui.settings;

import xyz.talvenor.liddhe.MyApplication;

public final class PrivacySettingsViewModel extends galbedex.lib.ui.BaseViewModel {
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> personalAdsEnabled;
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getPersonalAdsEnabled() {
        return personalAdsEnabled;
    }
    
    public PrivacySettingsViewModel() {
        super();
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> data = new androidx.lifecycle.MutableLiveData<>();
        // The explicit default true means a key that was never saved counts as enabled. Without
        // it, decodeBool would yield false.
        data.setValue(MyApplication.Companion.mmkv().decodeBool("personal_ads_enabled", true));
        personalAdsEnabled = data;
    }
}
