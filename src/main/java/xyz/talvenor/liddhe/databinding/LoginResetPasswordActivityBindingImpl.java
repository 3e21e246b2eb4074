/*
 * Binds the reset screen to its view model: phone, code and password are two-way, tvSend shows
 * countdownText, and taps on tvSend and tvAction call into the view model. State changes only set
 * bits in dirtyFlags and request a rebind. executeBindings takes and clears the bits, re-registers
 * LiveData observers when the view model changes, and refreshes only the views whose bits are set.
 * The click listeners are ViewClickListener instances that report a source id back to
 * _internalCallbackOnClick, which picks the view model method to call.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.click.ViewClickListener;

import xyz.talvenor.liddhe.BR;
import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.login.ResetPasswordViewModel;

/**
 * Dirty bits: 0x1 full rebind, 0x2 view model replaced, then one per LiveData slot (0x4 << slot): 0 phone,
 * 1 code, 2 password, 3 countdownText. The three inputs are two-way; tvSend and tvAction call sendCode() and
 * reset() (source ids 1 and 2).
 */
public class LoginResetPasswordActivityBindingImpl extends LoginResetPasswordActivityBinding implements ViewClickListener.ClickCallback {

  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    // ivBack has no binding tag, so it is located by id and placed in slot 1.
    viewIdMap = new SparseIntArray();
    // Slots 2 to 6 are the bound views, found by their binding_N tags.
    viewIdMap.put(R.id.ivBack, 1);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set until the constructor's invalidateAll leaves only the full-rebind
   * bit.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final View.OnClickListener tvSendClickListener = new ViewClickListener(this, 1);

  /**
   * Source id 2 falls into the reset branch.
   */
  @NonNull
  public final View.OnClickListener tvActionClickListener = new ViewClickListener(this, 2);

  // write the typed text back into the view model
  public InverseBindingListener etPhoneListener = () -> setValue(mViewModel == null ? null : mViewModel.phone, TextViewBindingAdapter.getTextString(etPhone));
  /**
   * Works like the phone listener, but writes into the view model's code.
   */
  public InverseBindingListener etCodeListener = () -> setValue(mViewModel == null ? null : mViewModel.getCode(), TextViewBindingAdapter.getTextString(etCode));
  public InverseBindingListener etPasswordListener = () -> setValue(mViewModel == null ? null : mViewModel.password, TextViewBindingAdapter.getTextString(etPassword));

  private static void setValue(MutableLiveData<String> liveData, String value) {
    // With no view model the edit is dropped.
    if (liveData != null) {
      liveData.setValue(value);
    }
  }

  public LoginResetPasswordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root, ivBack and the five tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }
  public LoginResetPasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots, matching the four LiveData registered in executeBindings.
    super(bindingComponent, root, 4
        , (AppCompatImageView) bindings[1]
        , (AppCompatEditText) bindings[2]
        , (AppCompatEditText) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatEditText) bindings[5]
        , (AppCompatTextView) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the binding tags that the mapping used to find these views.
    this.rootLayout.setTag(null);
    this.etPhone.setTag(null);
    this.etCode.setTag(null);
    this.tvSend.setTag(null);
    this.etPassword.setTag(null);
    this.tvAction.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning drops narrower pending bits, which the full rebind covers.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // BR.viewModel is the only variable this layout accepts; any other id returns false.
      if (BR.viewModel == variableId) {
          setViewModel((ResetPasswordViewModel) variable);
          return true;
      }
      return false;
  }

  @Override
  public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // 0x2 is part of every test in executeBindings, so a new view model refreshes all four
        // observers and all four views.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every slot is a LiveData; field id 0 is its value.
    if (fieldId == 0 && localFieldId >= 0 && localFieldId < 4) {
      synchronized(this) {
          // Slot 0 sets 0x4, slot 1 sets 0x8, slot 2 sets 0x10 and slot 3 sets 0x20, matching the
          // view tests in executeBindings.
          dirtyFlags |= 0x4L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Because the flags are taken and cleared under the lock, changes made during the pass set
        // bits for the next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ResetPasswordViewModel viewModel = mViewModel;
    // All four LiveData are read on every pass, even when only one bit is set, because the view
    // tests below use them.
    MutableLiveData<String> phone = viewModel != null ? viewModel.phone : null;
    MutableLiveData<String> code = viewModel != null ? viewModel.getCode() : null;
    MutableLiveData<String> password = viewModel != null ? viewModel.password : null;
    MutableLiveData<String> countdownText = viewModel != null ? viewModel.getCountdownText() : null;
    // Observers move only when the view model is replaced or on a full rebind; a null LiveData
    // removes that slot's observer.
    if ((dirtyFlags & 0x3L) != 0) {
      updateLiveDataRegistration(0, phone);
      updateLiveDataRegistration(1, code);
      updateLiveDataRegistration(2, password);
      updateLiveDataRegistration(3, countdownText);
    }
    // 0x7 means full rebind, view model replaced or phone (0x4) changed.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.etPhone, phone != null ? phone.getValue() : null);
    }
    // 0xb is 0x1 | 0x2 | 0x8, the bits for code.
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.etCode, code != null ? code.getValue() : null);
    }
    // 0x13 adds 0x10 for password.
    if ((dirtyFlags & 0x13L) != 0) {
      TextViewBindingAdapter.setText(this.etPassword, password != null ? password.getValue() : null);
    }
    // 0x23 adds 0x20 for countdownText, which becomes tvSend's label.
    if ((dirtyFlags & 0x23L) != 0) {
      TextViewBindingAdapter.setText(this.tvSend, countdownText != null ? countdownText.getValue() : null);
    }
    // Listeners are attached only on a full rebind; they read mViewModel when they fire.
    if ((dirtyFlags & 0x1L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneListener);
      TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeListener);
      TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordListener);
      this.tvSend.setOnClickListener(tvSendClickListener);
      this.tvAction.setOnClickListener(tvActionClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ResetPasswordViewModel viewModel = mViewModel;
    // Taps before a view model is set do nothing.
    if (viewModel == null) {
      return;
    }
    // Any source id other than 1 calls reset; this binding hands out only ids 1 and 2.
    if (sourceId == 1) {
      viewModel.sendCode();
    } else {
      viewModel.reset();
    }
  }
}
