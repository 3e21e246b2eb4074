package xyz.talvenor.liddhe.ui.mock;

/**
 * Both LiveData fields start with no value. Observers get nothing until a contact name and phone
 * number are set.
 */
public final class ShowMockCallViewModel extends galbedex.lib.ui.BaseViewModel {
    @a6.d_2()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> contactName = new androidx.lifecycle.MutableLiveData<>();
    @a6.d_2()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> phone = new androidx.lifecycle.MutableLiveData<>();
    
    @a6.d_2()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getContactName() {
        return contactName;
    }
    
    @a6.d_2()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> getPhone() {
        return phone;
    }
    
    public ShowMockCallViewModel() {
        super();
    }
}
