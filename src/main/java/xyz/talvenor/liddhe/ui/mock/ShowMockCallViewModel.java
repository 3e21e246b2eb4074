/*
 * View model with two observable strings, a contact name and a phone number, that the screen can
 * read, observe and set. Each MutableLiveData is created without a value, so both read as null
 * until something sets them.
 */
package xyz.talvenor.liddhe.ui.mock;

public final class ShowMockCallViewModel extends galbedex.lib.ui.BaseViewModel {
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> contactName = new androidx.lifecycle.MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> phone = new androidx.lifecycle.MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getContactName() {
        return contactName;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getPhone() {
        return phone;
    }
    
    public ShowMockCallViewModel() {
        super();
    }
}
