/*
 * Connects the phone login screen to PhoneLoginViewModel in both directions. Three LiveData slots
 * are observed: canLogin (0), phone (1) and password (2). A change to any of them, a new view
 * model or invalidateAll sets a bit in dirtyFlags and requests a rebind. executeBindings then
 * copies phone and password into their edit texts and canLogin into tvLogin's enabled state. Text
 * watchers installed on the full pass write typed text back into the same LiveData, and a click on
 * tvLogin calls the view model's login().
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.widget.textview.RoundTextView;

import app.click.ViewClickListener;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.login.PhoneLoginViewModel;

public class PhoneLoginActivityBindingImpl extends PhoneLoginActivityBinding implements ViewClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // IDs mapped to slots 4 to 8; the constructor reads slots 0 to 3 directly, for 9 slots in all.
    sViewsWithIds.put(ResourceIds.Id.ivBack, 4);

    sViewsWithIds.put(ResourceIds.Id.tvTitle, 5);

    sViewsWithIds.put(ResourceIds.Id.ivLogo, 6);

    sViewsWithIds.put(ResourceIds.Id.phoneBg, 7);

    sViewsWithIds.put(ResourceIds.Id.passwordBg, 8);

  }

  /**
   * Created once in the constructor, with source id 1 and this binding as its callback.
   */
  @Nullable
  public final View.OnClickListener clickListener;

  @NonNull
  public final ConstraintLayout rootLayout;

  // writes the password typed by the user back into the view model
  public InverseBindingListener passwordListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the view model at each change, not at install time, so a model set later is still
      // updated; with no model or no LiveData the text is dropped.
      String viewModelPassword = TextViewBindingAdapter.getTextString(etPassword);
      PhoneLoginViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> password = viewModel.password;
        if (password != null) {
          // setValue marks the password bit and triggers a rebind that writes the same text back;
          // TextViewBindingAdapter.setText leaves unchanged text alone, which ends the round trip.
          password.setValue(viewModelPassword);
        }
      }
    }
  };

  // writes the phone number typed by the user back into the view model
  public InverseBindingListener phoneListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String viewModelPhone = TextViewBindingAdapter.getTextString(etPhone);
      PhoneLoginViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> phone = viewModel.phone;
        if (phone != null) {
          phone.setValue(viewModelPhone);
        }
      }
    }
  };

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10. Bits:
   * 0x1 canLogin, 0x2 phone, 0x4 password, 0x8 view model, 0x10 full pass.
   */
  public long dirtyFlags = -1L;

  public PhoneLoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects 9 views (slots 0 to 8) before the main constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public PhoneLoginActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observed LiveData slots, the ids handled in onFieldChange.
    super(bindingComponent, root, 3
        , (AppCompatEditText) bindings[2]
        , (AppCompatEditText) bindings[1]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[6]
        , (RoundTextView) bindings[8]
        , (RoundTextView) bindings[7]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[5]
        );
    this.etPassword.setTag(null);
    this.etPhone.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvLogin.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so that the first pass has a listener to give tvLogin.
    clickListener = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x10 alone, which hits every mask in executeBindings, including the 0x10-only step
      // that installs the watchers and the click listener.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 11 reaches setViewModel; other ids return false.
    if (11 == variableId) {
      setViewModel((PhoneLoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PhoneLoginViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x8 makes the next pass re-read all three LiveData from the new model and move the
      // observers; the watchers need no reinstall because they read mViewModel each time they
      // fire.
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCanLoginChanged((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onPhoneChanged((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onPasswordChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  public final boolean onCanLoginChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
    // Only fieldId 0, the value itself, marks its bit; a true return makes the base class schedule
    // a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onPhoneChanged(MutableLiveData<String> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onPasswordChanged(MutableLiveData<String> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copied and cleared under the lock, so a change during this pass gets its own later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PhoneLoginViewModel viewModel = mViewModel;
    boolean viewModelCanLoginGetValue = false;
    String viewModelPhoneGetValue;
    String viewModelPasswordGetValue;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
          LiveData<Boolean> viewModelCanLogin = null;
          if (viewModel != null) {
            viewModelCanLogin = viewModel.canLogin;
          }
          updateLiveDataRegistration(0, viewModelCanLogin);
          // safeUnbox maps a null value, a null LiveData or a missing view model to false, so
          // tvLogin stays disabled until canLogin holds true.
          viewModelCanLoginGetValue = ViewDataBinding.safeUnbox(
              viewModelCanLogin != null ? viewModelCanLogin.getValue() : null);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
          LiveData<String> viewModelPhone = null;
          if (viewModel != null) {
            viewModelPhone = viewModel.phone;
          }
          updateLiveDataRegistration(1, viewModelPhone);

          if (viewModelPhone != null) {
            viewModelPhoneGetValue = viewModelPhone.getValue();
          } else {
            viewModelPhoneGetValue = null;
          }
      } else {
          viewModelPhoneGetValue = null;
      }
      if ((dirtyFlags & 0x1cL) != 0) {
          LiveData<String> viewModelPassword = null;
          if (viewModel != null) {
            viewModelPassword = viewModel.password;
          }
          updateLiveDataRegistration(2, viewModelPassword);

          if (viewModelPassword != null) {
            viewModelPasswordGetValue = viewModelPassword.getValue();
          } else {
            viewModelPasswordGetValue = null;
          }
      } else {
          viewModelPasswordGetValue = null;
      }
    } else {
      viewModelPasswordGetValue = null;
      viewModelPhoneGetValue = null;
    }
    // The password text is written only for its own bit, the view model bit or the full pass, so a
    // canLogin change never resets what the user is typing.
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGetValue);
    }
    // Only the full pass installs the watchers and the click listener; both read the view model
    // when they fire, so a new model does not need them again.
    if ((dirtyFlags & 0x10L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, passwordListener);
      TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, phoneListener);
      this.tvLogin.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
    }
    // Example: a phone change (dirty 0x2) hits only 0x1a, so only etPhone is rewritten; tvLogin's
    // enabled state changes only on a canLogin (0x1), view model or full pass.
    if ((dirtyFlags & 0x19L) != 0) {
      this.tvLogin.setEnabled(viewModelCanLoginGetValue);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // sourceId is not checked; in this class only tvLogin carries clickListener. With no view
    // model the click does nothing.
    PhoneLoginViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.login();
    }
  }
}
