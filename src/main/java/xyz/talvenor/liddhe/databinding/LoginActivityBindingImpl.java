/*
 * Concrete login binding that keeps the form views and the LoginViewModel's seven LiveData values
 * in sync in both directions. Replacing the view model or a change in an observed LiveData sets a
 * dirty bit and requests a rebind. executeBindings snapshots the bits, re-registers observers when
 * the model changes and pushes each changed value into its view. On a full rebind it also attaches
 * the text watchers, the checkbox listener and the two click listeners. Those listeners write user
 * input back or call sendCode() and login(), always through whatever mViewModel holds when they
 * fire.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.click.ViewClickListener;

import cn.wandersnail.widget.RoundImageView;

import xyz.talvenor.liddhe.BR;
import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.login.LoginViewModel;

/**
 * Dirty bits: 0x1 full rebind, 0x2 view model replaced, then one per LiveData slot (0x4 << slot): 0 phone,
 * 1 password, 2 code, 3 agreed, 4 loginEnabled, 5 verifyCodeRequired, 6 countdownText. Phone, password, code
 * and the agree box are two-way; tvSend and tvLogin call sendCode() and login() (source ids 1 and 2).
 */
public class LoginActivityBindingImpl extends LoginActivityBinding implements ViewClickListener.ClickCallback {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Views without binding expressions are located by id into slots 1 to 7 and 14; slot 0 is the
    // root.
    viewIdMap.put(R.id.iv1, 1);
    viewIdMap.put(R.id.tvAppName, 2);
    viewIdMap.put(R.id.btnWXLogin, 3);
    viewIdMap.put(R.id.tvSelectLoginType, 4);
    viewIdMap.put(R.id.layoutAgree, 5);
    viewIdMap.put(R.id.chkAgree, 6);
    viewIdMap.put(R.id.tvAgreeText, 7);
    // Slots 8 to 13 are the bound views, found by their binding_N tags.
    viewIdMap.put(R.id.tvForgetPwd, 14);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  /**
   * Created once per binding; the source id given here is what _internalCallbackOnClick switches
   * on.
   */
  @NonNull
  public final View.OnClickListener tvSendClickListener = new ViewClickListener(this, 1);

  @NonNull
  public final View.OnClickListener tvLoginClickListener = new ViewClickListener(this, 2);

  // write the typed text and the checked state back into the view model
  public InverseBindingListener etPhoneListener = () -> setValue(mViewModel == null ? null : mViewModel.getPhone(), TextViewBindingAdapter.getTextString(etPhone));
  public InverseBindingListener etPasswordListener = () -> setValue(mViewModel == null ? null : mViewModel.getPassword(), TextViewBindingAdapter.getTextString(etPassword));
  public InverseBindingListener etCodeListener = () -> setValue(mViewModel == null ? null : mViewModel.getCode(), TextViewBindingAdapter.getTextString(etCode));
  public InverseBindingListener chkAgreeListener = () -> setValue(mViewModel == null ? null : mViewModel.getAgreed(), chkAgree.isChecked());

  /**
   * The value type follows the LiveData's, so the checkbox listener writes a Boolean and the text
   * listeners a String.
   */
  private static <T> void setValue(MutableLiveData<T> liveData, T value) {
    // With no view model the edit is dropped.
    if (liveData != null) {
      liveData.setValue(value);
    }
  }

  public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots: the root, eight views mapped by id and six bound views found by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
  }
  public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven observed LiveData slots (see the class comment). Arguments follow the parameter order of the superclass constructor, not
    // the slot order, e.g. slot 3 is passed first as btnWXLogin.
    super(bindingComponent, root, 7
        , (LinearLayout) bindings[3]
        , (AppCompatCheckBox) bindings[6]
        , (RoundImageView) bindings[1]
        , (LinearLayout) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatEditText) bindings[8]
        , (AppCompatEditText) bindings[9]
        , (LinearLayout) bindings[10]
        , (AppCompatEditText) bindings[11]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[14]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The six bound views carry binding tags, which are cleared once the views are captured.
    this.etPhone.setTag(null);
    this.etPassword.setTag(null);
    this.layoutCode.setTag(null);
    this.etCode.setTag(null);
    this.tvSend.setTag(null);
    this.tvLogin.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 so the first executeBindings registers observers, fills every view and installs
    // the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The "everything" bit: it also installs the watchers and click listeners.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // BR.viewModel is the only variable handled; any other id is rejected.
      if (BR.viewModel == variableId) {
          setViewModel((LoginViewModel) variable);
          return true;
      }
      return false;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // 0x2 alone installs no listeners; it re-registers observers and refreshes every value,
        // since each mask below includes 0x3.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every slot is a LiveData; field id 0 is its value.
    if (fieldId == 0 && localFieldId >= 0 && localFieldId < 7) {
      synchronized(this) {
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
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    LoginViewModel viewModel = mViewModel;
    // Every LiveData is fetched on each pass, whatever bits are set, so a null model yields null
    // for all seven.
    MutableLiveData<String> phone = viewModel != null ? viewModel.getPhone() : null;
    MutableLiveData<String> password = viewModel != null ? viewModel.getPassword() : null;
    MutableLiveData<String> code = viewModel != null ? viewModel.getCode() : null;
    MutableLiveData<Boolean> agreed = viewModel != null ? viewModel.getAgreed() : null;
    MutableLiveData<Boolean> loginEnabled = viewModel != null ? viewModel.getLoginEnabled() : null;
    MutableLiveData<Boolean> verifyCodeRequired = viewModel != null ? viewModel.getVerifyCodeRequired() : null;
    MutableLiveData<String> countdownText = viewModel != null ? viewModel.getCountdownText() : null;
    // Re-registering on a model change moves each slot's observer from the old LiveData to the new
    // one, or clears it when the model is null; a lifecycle owner must be set on the binding for
    // LiveData observers to receive updates.
    if ((dirtyFlags & 0x3L) != 0) {
      updateLiveDataRegistration(0, phone);
      updateLiveDataRegistration(1, password);
      updateLiveDataRegistration(2, code);
      updateLiveDataRegistration(3, agreed);
      updateLiveDataRegistration(4, loginEnabled);
      updateLiveDataRegistration(5, verifyCodeRequired);
      updateLiveDataRegistration(6, countdownText);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Each mask is 0x3 plus that value's slot bit, for example 0x7 for phone and 0xb for
      // password. TextViewBindingAdapter.setText leaves the field untouched when the text is
      // unchanged, so echoing a typed value back neither resets the cursor nor loops through the
      // watcher.
      TextViewBindingAdapter.setText(this.etPhone, phone != null ? phone.getValue() : null);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.etPassword, password != null ? password.getValue() : null);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      TextViewBindingAdapter.setText(this.etCode, code != null ? code.getValue() : null);
    }
    if ((dirtyFlags & 0x23L) != 0) {
      // A null agreed value, or no view model, unboxes to false and unchecks the box.
      CompoundButtonBindingAdapter.setChecked(this.chkAgree, safeUnbox(agreed != null ? agreed.getValue() : null));
    }
    if ((dirtyFlags & 0x43L) != 0) {
      // A missing view model or a null loginEnabled leaves the login button disabled.
      this.tvLogin.setEnabled(safeUnbox(loginEnabled != null ? loginEnabled.getValue() : null));
    }
    if ((dirtyFlags & 0x83L) != 0) {
      // A null verifyCodeRequired hides the code row.
      this.layoutCode.setVisibility(safeUnbox(verifyCodeRequired != null ? verifyCodeRequired.getValue() : null) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x103L) != 0) {
      TextViewBindingAdapter.setText(this.tvSend, countdownText != null ? countdownText.getValue() : null);
    }
    // Listeners are attached only on a full rebind; they read mViewModel when they fire.
    if ((dirtyFlags & 0x1L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneListener);
      TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordListener);
      TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeListener);
      CompoundButtonBindingAdapter.setListeners(this.chkAgree, null, chkAgreeListener);
      this.tvSend.setOnClickListener(tvSendClickListener);
      this.tvLogin.setOnClickListener(tvLoginClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Reads the model at click time, so a click after setViewModel(null) does nothing.
    LoginViewModel viewModel = mViewModel;
    if (viewModel == null) {
      return;
    }
    // Source 1 is tvSend; any other id, here only 2 from tvLogin, triggers login.
    if (sourceId == 1) {
      viewModel.sendCode();
    } else {
      viewModel.login();
    }
  }
}
