/*
 * Declares the views of the SMS-code password reset screen and its ResetPasswordViewModel slot;
 * the concrete binding supplies setViewModel and the two-way text and click wiring. inflate
 * without a component uses the default one, while the deprecated overload takes a component from
 * the caller. Both overloads inflate with no parent and never attach.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.login.ResetPasswordViewModel;

/**
 * Binding for login_reset_password_activity, the SMS-code password reset that the login screen's
 * forgot-password link opens (the settings screen's reset has its own ResetPasswordActivityBinding).
 */
public abstract class LoginResetPasswordActivityBinding extends ViewDataBinding {
  /**
   * Found by id rather than by tag; this binding sets no listener on it.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * Two-way bound to the view model's code.
   */
  @NonNull
  public final AppCompatEditText etCode;

  /** Sends the SMS code; shows the view model's countdownText. */
  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Tapping it runs the view model's reset.
   */
  @NonNull
  public final AppCompatTextView tvAction;

  /**
   * Written through setViewModel; null until that is called.
   */
  @Bindable
  public ResetPasswordViewModel mViewModel;

  public LoginResetPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatEditText etPhone, AppCompatEditText etCode,
      AppCompatTextView tvSend, AppCompatEditText etPassword, AppCompatTextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvSend = tvSend;
    this.etPassword = etPassword;
    this.tvAction = tvAction;
  }

  public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attach false, so the root has no parent layout params.
    return ViewDataBinding.<LoginResetPasswordActivityBinding>inflateInternal(inflater, R.layout.login_reset_password_activity, null, false, component);
  }

  public static LoginResetPasswordActivityBinding bind(@NonNull View view) {
    // view must be the root of an inflated login_reset_password_activity layout, since the result
    // is cast to this type.
    return (LoginResetPasswordActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_reset_password_activity);
  }
}
