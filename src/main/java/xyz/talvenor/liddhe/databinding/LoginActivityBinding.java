/*
 * Data-binding base for login_activity that publishes fourteen child views as final fields and one
 * bindable LoginViewModel variable. The concrete subclass locates the views, passes them to the
 * constructor, and implements setViewModel to schedule the rebind. getViewModel returns the stored
 * field. The static factories resolve R.layout.login_activity through ViewDataBinding and use
 * DataBindingUtil.getDefaultComponent() when no component is supplied.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.RoundImageView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.login.LoginViewModel;

/**
 * Binding for login_activity: the WeChat-style login button, the agreement checkbox and its text,
 * the logo and the title texts, and the phone and password login bound to the viewModel variable.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnWXLogin;

  /**
   * Two-way bound by the concrete binding to the view model's agreed LiveData.
   */
  @NonNull
  public final AppCompatCheckBox chkAgree;

  @NonNull
  public final RoundImageView ivLogo;

  @NonNull
  public final LinearLayout layoutAgree;

  @NonNull
  public final AppCompatTextView tvAgreeText;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvSelectLoginType;

  /**
   * Two-way bound to the view model's phone LiveData; typing writes back through an inverse
   * listener.
   */
  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * Two-way bound to password, like etPhone.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  /** The code row, shown only while the view model's verifyCodeRequired holds true. */
  @NonNull
  public final LinearLayout layoutCode;

  /**
   * Two-way bound to the view model's code LiveData.
   */
  @NonNull
  public final AppCompatEditText etCode;

  /** Sends the SMS code; shows the view model's countdownText. */
  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Enabled from loginEnabled; a click calls login() on the current view model.
   */
  @NonNull
  public final AppCompatTextView tvLogin;

  /**
   * The concrete binding only locates it by id and sets nothing on it.
   */
  @NonNull
  public final AppCompatTextView tvForgetPwd;

  /**
   * May be null; the concrete binding then shows empty text, unchecked and disabled states, and
   * drops edits and clicks.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed LiveData slots; the concrete binding passes 7.
   */
  public LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnWXLogin, AppCompatCheckBox chkAgree, RoundImageView ivLogo,
      LinearLayout layoutAgree, AppCompatTextView tvAgreeText, AppCompatTextView tvAppName,
      AppCompatTextView tvSelectLoginType, AppCompatEditText etPhone, AppCompatEditText etPassword,
      LinearLayout layoutCode, AppCompatEditText etCode, AppCompatTextView tvSend,
      AppCompatTextView tvLogin, AppCompatTextView tvForgetPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWXLogin = btnWXLogin;
    this.chkAgree = chkAgree;
    this.ivLogo = ivLogo;
    this.layoutAgree = layoutAgree;
    this.tvAgreeText = tvAgreeText;
    this.tvAppName = tvAppName;
    this.tvSelectLoginType = tvSelectLoginType;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.layoutCode = layoutCode;
    this.etCode = etCode;
    this.tvSend = tvSend;
    this.tvLogin = tvLogin;
    this.tvForgetPwd = tvForgetPwd;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, even when the same
   * instance is passed again.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
