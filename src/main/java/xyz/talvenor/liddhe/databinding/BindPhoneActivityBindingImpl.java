/*
 * Keeps the view model's eight LiveData fields and the phone-binding views in step in both
 * directions. Changes are recorded as bits in mDirtyFlags: one bit per LiveData slot 0–7, bit 8
 * for a new view model and bit 9 for a full refresh. setViewModel and invalidateAll set their bits
 * and request a rebind themselves, while onFieldChange returns true so the base class requests it.
 * executeBindings then takes and clears the bits, re-reads and re-registers only the affected
 * LiveData, and pushes the values into the views. The reverse path uses four inverse listeners
 * that copy edited text or the check state back into LiveData, plus two click listeners that call
 * submit or sendCode.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.click.ViewClickListener;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.login.BindPhoneViewModel;

/**
 * The two ViewClickListener instances built in the constructor receive this object and a numeric
 * source id, which _internalCallbackOnClick switches on.
 */
public class BindPhoneActivityBindingImpl extends BindPhoneActivityBinding implements ViewClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These are views with no binding expression, keyed by view id to their slots in the array
    // mapBindings fills. Bound views occupy slots 0–8 by their binding tags, and these fill 9–13,
    // giving 14 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.ivBack, 9);
    sViewsWithIds.put(ResourceIds.Id.tvTitle, 10);
    sViewsWithIds.put(ResourceIds.Id.ivLogo, 11);
    sViewsWithIds.put(ResourceIds.Id.phoneBg, 12);
    sViewsWithIds.put(ResourceIds.Id.passwordBg, 13);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final android.view.View.OnClickListener tvBindClickListener;

  @Nullable
  public final android.view.View.OnClickListener tvSendClickListener;

  /**
   * Two-way path for the code field: on each text change it copies etCode's current text into
   * viewModel.code. If the view model or that LiveData is null, the edit stays only in the view.
   */
  public InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.code
      String callbackArg0 = TextViewBindingAdapter.getTextString(etCode);
      BindPhoneViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.code != null
      boolean viewModelCodeJavaLangObjectNull = false;
      // viewModel.code
      MutableLiveData<String> viewModelCode = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelCode = viewModel.code;
        viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
        if (viewModelCodeJavaLangObjectNull) {

          viewModelCode.setValue(((java.lang.String) (callbackArg0)));
        }
      }
    }
  };
  /**
   * Same inverse path as for etCode, writing into viewModel.password.
   */
  public InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.password
      String callbackArg0 = TextViewBindingAdapter.getTextString(etPassword);
      BindPhoneViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.password != null
      boolean viewModelPasswordJavaLangObjectNull = false;
      // viewModel.password
      MutableLiveData<String> viewModelPassword = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPassword = viewModel.password;
        viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
        if (viewModelPasswordJavaLangObjectNull) {

          viewModelPassword.setValue(((java.lang.String) (callbackArg0)));
        }
      }
    }
  };
  /**
   * Same inverse path, writing into viewModel.phone. That write sets dirty bit 3 and leads to a
   * rebind whose setText finds the text unchanged.
   */
  public InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.phone
      String callbackArg0 = TextViewBindingAdapter.getTextString(etPhone);
      BindPhoneViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.phone != null
      boolean viewModelPhoneJavaLangObjectNull = false;
      // viewModel.phone
      MutableLiveData<String> viewModelPhone = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPhone = viewModel.phone;
        viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
        if (viewModelPhoneJavaLangObjectNull) {

          viewModelPhone.setValue(((java.lang.String) (callbackArg0)));
        }
      }
    }
  };
  /**
   * Reverse path for the checkbox: its checked state is boxed and written into
   * viewModel.passwordVisible. executeBindings reads that same LiveData back into checkBox under
   * bit 6.
   */
  public InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.passwordVisible
      boolean callbackArg0 = checkBox.isChecked();
      // viewModel.passwordVisible != null
      boolean viewModelPasswordVisibleJavaLangObjectNull = false;
      // viewModel
      BindPhoneViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passwordVisible
      MutableLiveData<Boolean> viewModelPasswordVisible = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPasswordVisible = viewModel.passwordVisible;
        viewModelPasswordVisibleJavaLangObjectNull = (viewModelPasswordVisible) != (null);
        if (viewModelPasswordVisibleJavaLangObjectNull) {

          viewModelPasswordVisible.setValue(((java.lang.Boolean) (callbackArg0)));
        }
      }
    }
  };

  public BindPhoneActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 14-slot array. Tagged views go in by their tag index
    // and the ids in sViewsWithIds go in at the slots given there.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public BindPhoneActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 8 reserves observer slots 0–7 for updateLiveDataRegistration. The indices must
    // match the layout's tags: for example, slot 1 is etPhone, 2 is etPassword, 5 is etCode, 6 is
    // tvSend and 7 is tvBind.
    super(bindingComponent, root, 8
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[13]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
    // The tags were only needed to find views during mapBindings, so each one is cleared once its
    // view is stored.
    this.codeBg.setTag(null);
    this.etCode.setTag(null);
    this.etPassword.setTag(null);
    this.etPhone.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
    this.checkBox.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[8];
    this.progressBar.setTag(null);
    this.tvBind.setTag(null);
    this.tvSend.setTag(null);
    // Ties this binding to the root view so later lookups of a binding from that view return this
    // instance.
    setRootTag(root);
    // listeners
    tvBindClickListener = new ViewClickListener(this, 2);
    // tvBind gets source id 2 and tvSend gets 1. Neither listener reaches its view until a full
    // rebind with bit 9 attaches it.
    tvSendClickListener = new ViewClickListener(this, 1);
    // This runs after the field initializers, so it replaces the all-ones initial mDirtyFlags with
    // bit 9 alone. It then schedules the first executeBindings, which refreshes every section and
    // attaches all listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 9 alone is enough because every section mask in executeBindings contains 0x200, and
      // only this bit attaches the watchers and listeners.
      mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do; reading under the same lock as the
      // writers gives a consistent snapshot.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 11 is accepted, and it routes to setViewModel; any other id changes nothing
    // and returns false. A value of another type fails the cast with ClassCastException.
    if (11 == variableId) {
      setViewModel((xyz.talvenor.liddhe.ui.login.BindPhoneViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.login.BindPhoneViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Each section mask from 0x301 to 0x380 contains 0x100, so every LiveData is re-read from
      // the new view model. Listeners are guarded by 0x200 only and are not attached again.
      mDirtyFlags |= 0x100L;
    }
    // Notifies observers of this binding's own viewModel property before scheduling the rebind
    // that applies bit 8.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when the LiveData registered in slot localFieldId reports a change. Slot n goes to
    // one handler that sets bit 1<<n; a true result makes the base class schedule executeBindings,
    // and unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onViewModelCheckingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onViewModelCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onViewModelCanNextChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onViewModelPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onViewModelSendTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onViewModelPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 6 :
        return onViewModelShowPwdChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onViewModelCodeRequiredChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelCheckingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelChecking, int fieldId) {
    // Only fieldId 0 sets bit 0 and asks for a rebind; any other field id returns false and
    // nothing is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * executeBindings registers slot 2 against viewModel.submitEnabled, so bit 0x4 here drives
   * tvBind's enabled state.
   */
  public final boolean onViewModelCanNextChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanNext, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelSendTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelShowPwdChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPwd, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelCodeRequiredChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCodeRequired, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked step means a change arriving while views are
    // updated sets fresh bits. That triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelCheckingGetValueViewVISIBLEViewGONE = 0;
    java.lang.String viewModelCodeGetValue = null;
    boolean viewModelCanNextGetValue = false;
    java.lang.String ViewModelTextTVBind = null;
    java.lang.String viewModelPhoneGetValue = null;
    java.lang.String viewModelSendButtonTextGetValue = null;
    int viewModelCodeRequiredGetValueViewVISIBLEViewGONE = 0;
    boolean viewModelCheckingGetValue = false;
    java.lang.String viewModelPasswordGetValue = null;
    boolean viewModelPasswordVisibleGetValue = false;

    xyz.talvenor.liddhe.ui.login.BindPhoneViewModel viewModel = mViewModel;
    // 0x3ff spans bits 0–9. With none of them set, every read is skipped and every view section
    // below also finds its mask clear.
    if ((dirtyFlags & 0x3ffL) != 0) {

      // This section runs when checkingPhone changed (bit 0), the view model was replaced (bit 8)
      // or a full refresh was asked for (bit 9). For example, setViewModel leaves 0x100, and 0x100
      // & 0x301 is non-zero, so the new model's LiveData is read.
      if ((dirtyFlags & 0x301L) != 0) {

            // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.checkingPhone
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelChecking = null;
      // A null view model leaves the LiveData null. The registration below then drops any previous
      // observer in slot 0, and safeUnbox turns the missing value into false.
      if (viewModelJavaLangObjectNull) {
        viewModelChecking = viewModel.checkingPhone;
      }

      // Re-registering on every pass follows a replaced view model or LiveData, and later changes
      // return through onFieldChange case 0. From the boolean, progressBar becomes VISIBLE or
      // GONE, and tvBind's label is empty while checking and a fixed label otherwise.
      updateLiveDataRegistration(0, viewModelChecking);


      // read viewModel.checkingPhone.getValue()
      viewModelCheckingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChecking != null ? viewModelChecking.getValue() : null);
    if((dirtyFlags & 0x301L) != 0) {
      if(viewModelCheckingGetValue) {
                dirtyFlags |= 0x2800L;
      }
      else {
                dirtyFlags |= 0x1400L;
      }
    }
        // read viewModel.checkingPhone.getValue() ? View.VISIBLE : View.GONE
        viewModelCheckingGetValueViewVISIBLEViewGONE = ((viewModelCheckingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.checkingPhone.getValue() ? "" : "绑定"
        ViewModelTextTVBind = ((viewModelCheckingGetValue) ? ("") : ("绑定"));


      }
      // Same read-and-register pattern for viewModel.code in slot 1. A null LiveData or null value
      // leaves viewModelCodeGetValue null for the setText below.
      if ((dirtyFlags & 0x302L) != 0) {

            // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.code
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
      if (viewModelJavaLangObjectNull) {
        viewModelCode = viewModel.code;
      }

      updateLiveDataRegistration(1, viewModelCode);


      if (viewModelCode != null) {
        // read viewModel.code.getValue()
        viewModelCodeGetValue = viewModelCode.getValue();
      }
      }
      // submitEnabled is observed in slot 2 and unboxed with safeUnbox, so a missing value
      // disables tvBind rather than throwing.
      if ((dirtyFlags & 0x304L) != 0) {

            // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.submitEnabled
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
      if (viewModelJavaLangObjectNull) {
        viewModelSubmitEnabled = viewModel.submitEnabled;
      }

      updateLiveDataRegistration(2, viewModelSubmitEnabled);


      // read viewModel.submitEnabled.getValue()
      viewModelCanNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
      }
      // Phone uses slot 3. When bit 3 alone is set, flags 0x8 match 0x308 and no other section
      // mask, so only this read and etPhone's setText run.
      if ((dirtyFlags & 0x308L) != 0) {

            // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.phone
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
      if (viewModelJavaLangObjectNull) {
        viewModelPhone = viewModel.phone;
      }

      updateLiveDataRegistration(3, viewModelPhone);


      if (viewModelPhone != null) {
        // read viewModel.phone.getValue()
        viewModelPhoneGetValue = viewModelPhone.getValue();
      }
      }
      // sendButtonText in slot 4 supplies tvSend's label, which stays null when the LiveData or
      // its value is missing.
      if ((dirtyFlags & 0x310L) != 0) {

            // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.sendButtonText
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendButtonText = null;
      if (viewModelJavaLangObjectNull) {
        viewModelSendButtonText = viewModel.sendButtonText;
      }

      updateLiveDataRegistration(4, viewModelSendButtonText);


      if (viewModelSendButtonText != null) {
        // read viewModel.sendButtonText.getValue()
        viewModelSendButtonTextGetValue = viewModelSendButtonText.getValue();
      }
      }
      // password in slot 5 feeds etPassword's text.
      if ((dirtyFlags & 0x320L) != 0) {

            // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.password
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
      if (viewModelJavaLangObjectNull) {
        viewModelPassword = viewModel.password;
      }

      updateLiveDataRegistration(5, viewModelPassword);


      if (viewModelPassword != null) {
        // read viewModel.password.getValue()
        viewModelPasswordGetValue = viewModelPassword.getValue();
      }
      }
      // passwordVisible in slot 6 unboxes to false when absent, which leaves the checkbox
      // unchecked.
      if ((dirtyFlags & 0x340L) != 0) {

            // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.passwordVisible
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPasswordVisible = null;
      if (viewModelJavaLangObjectNull) {
        viewModelPasswordVisible = viewModel.passwordVisible;
      }

      updateLiveDataRegistration(6, viewModelPasswordVisible);


      // read viewModel.passwordVisible.getValue()
      viewModelPasswordVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordVisible != null ? viewModelPasswordVisible.getValue() : null);
      }
      // verifyCodeRequired in slot 7 yields one shared visibility: VISIBLE when true, GONE when
      // false or missing. It is applied below to codeBg, etCode and tvSend together.
      if ((dirtyFlags & 0x380L) != 0) {

            // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.verifyCodeRequired
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVerifyCodeRequired = null;
      if (viewModelJavaLangObjectNull) {
        viewModelVerifyCodeRequired = viewModel.verifyCodeRequired;
      }

      updateLiveDataRegistration(7, viewModelVerifyCodeRequired);


      // read viewModel.verifyCodeRequired.getValue()
      boolean viewModelVerifyCodeRequiredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVerifyCodeRequired != null ? viewModelVerifyCodeRequired.getValue() : null);
    if((dirtyFlags & 0x380L) != 0) {
      if(viewModelVerifyCodeRequiredGetValue) {
                dirtyFlags |= 0x8000L;
      }
      else {
                dirtyFlags |= 0x4000L;
      }
    }
        // read viewModel.verifyCodeRequired.getValue() ? View.VISIBLE : View.GONE
        viewModelCodeRequiredGetValueViewVISIBLEViewGONE = ((viewModelVerifyCodeRequiredGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


      }
    }
    // With GONE the three code-entry views take no space in the layout rather than just being
    // hidden.
    if ((dirtyFlags & 0x380L) != 0) {

      this.codeBg.setVisibility(viewModelCodeRequiredGetValueViewVISIBLEViewGONE);
      this.etCode.setVisibility(viewModelCodeRequiredGetValueViewVISIBLEViewGONE);
      this.tvSend.setVisibility(viewModelCodeRequiredGetValueViewVISIBLEViewGONE);
    }
    // TextViewBindingAdapter.setText returns without touching the view when the new text equals
    // the current one. That stops the watcher's write-back into viewModel.code from re-setting the
    // text in a loop.
    if ((dirtyFlags & 0x302L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGetValue);
    }
    // Only a full refresh (bit 9) attaches the three text watchers, the checkbox listener and both
    // click listeners. They stay attached across view model changes and read mViewModel at event
    // time.
    if ((dirtyFlags & 0x200L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
      this.tvBind.setOnClickListener(tvBindClickListener);
      this.tvSend.setOnClickListener(tvSendClickListener);
    }
    if ((dirtyFlags & 0x320L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGetValue);
    }
    if ((dirtyFlags & 0x308L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
    }
    // CompoundButtonBindingAdapter.setChecked skips the call when the state already matches, so
    // the inverse listener's write does not bounce back.
    if ((dirtyFlags & 0x340L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelPasswordVisibleGetValue);
    }
    // Both values come from checkingPhone as computed in the first section, and they change
    // together.
    if ((dirtyFlags & 0x301L) != 0) {

      this.progressBar.setVisibility(viewModelCheckingGetValueViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBind, ViewModelTextTVBind);
    }
    // tvBind is enabled only while submitEnabled holds true; null or false disables it.
    if ((dirtyFlags & 0x304L) != 0) {

      this.tvBind.setEnabled(viewModelCanNextGetValue);
    }
    // tvSend's label follows sendButtonText, including null when no value is present.
    if ((dirtyFlags & 0x310L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSend, viewModelSendButtonTextGetValue);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId 2 comes from tvBindClickListener and 1 from tvSendClickListener; any other id does
    // nothing.
    switch(sourceId) {
      case 2: {
        // viewModel
        xyz.talvenor.liddhe.ui.login.BindPhoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a tap on tvBind is dropped without any call.
        if (viewModelJavaLangObjectNull) {




          viewModel.submit();
        }
        break;
      }
      case 1: {
        // viewModel
        xyz.talvenor.liddhe.ui.login.BindPhoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Same null guard for tvSend: sendCode runs only when a view model is present.
        if (viewModelJavaLangObjectNull) {




          viewModel.sendCode();
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.checkingPhone
      flag 1 (0x2L): viewModel.code
      flag 2 (0x4L): viewModel.submitEnabled
      flag 3 (0x8L): viewModel.phone
      flag 4 (0x10L): viewModel.sendButtonText
      flag 5 (0x20L): viewModel.password
      flag 6 (0x40L): viewModel.passwordVisible
      flag 7 (0x80L): viewModel.verifyCodeRequired
      flag 8 (0x100L): viewModel
      flag 9 (0x200L): null
    flag mapping end*/
}
