/*
 * Declares the views and the view model slot of the phone login screen, leaving setViewModel to a
 * subclass. The inflate and bind overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout ID phone_login_activity to
 * the library's inflateInternal or bind.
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

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.login.PhoneLoginViewModel;

public abstract class PhoneLoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RoundTextView passwordBg;

  @NonNull
  public final RoundTextView phoneBg;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * PhoneLoginActivityBindingImpl's setViewModel stores into this field, and getViewModel returns
   * it; it stays null until a model is set.
   */
  @Bindable
  public PhoneLoginViewModel mViewModel;

  public PhoneLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etPassword, AppCompatEditText etPhone, AppCompatImageView ivBack,
      AppCompatImageView ivLogo, RoundTextView passwordBg, RoundTextView phoneBg,
      AppCompatTextView tvLogin, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.passwordBg = passwordBg;
    this.phoneBg = phoneBg;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  /**
   * In PhoneLoginActivityBindingImpl this stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

  @Nullable
  public PhoneLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarded with the default component, so callers that pass none get the library's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from the login layout instead of inflating a new one.
   */
  public static PhoneLoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoneLoginActivityBinding>inflateInternal(inflater, ResourceIds.Layout.phone_login_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhoneLoginActivityBinding>inflateInternal(inflater, ResourceIds.Layout.phone_login_activity, null, false, component);
  }

  @Deprecated
  public static PhoneLoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by layout ID, and the result is cast to this type.
    return (PhoneLoginActivityBinding)bind(component, view, ResourceIds.Layout.phone_login_activity);
  }
}
