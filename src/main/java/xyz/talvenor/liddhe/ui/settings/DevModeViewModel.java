/*
 * View model with two observable flags, development mode and logging. Each flag is read once from
 * the app's MMKV store when the view model is built.
 */
package xyz.talvenor.liddhe.ui.settings;

import xyz.talvenor.liddhe.MyApplication;

public final class DevModeViewModel extends galbedex.lib.ui.BaseViewModel {
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> developmentMode;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> logEnabled;
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getDevelopmentMode() {
        return developmentMode;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getLogEnabled() {
        return logEnabled;
    }
    
    public DevModeViewModel() {
        super();
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> data = new androidx.lifecycle.MutableLiveData<>();
        MyApplication.Companion companion = MyApplication.Companion;
        // decodeBool without a default returns false when the key was never stored, so development
        // mode starts off on a fresh install.
        data.setValue(companion.mmkv().decodeBool("development_mode_enabled"));
        developmentMode = data;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> logData = new androidx.lifecycle.MutableLiveData<>();
        // Logging follows the same false default. Both values are snapshots, and setting either
        // LiveData in this class does not write it back to the store.
        logData.setValue(companion.mmkv().decodeBool("log_enabled"));
        logEnabled = logData;
    }
}
