/*
 * Holds typed references to the eleven views of the phone-binding layout and to the current
 * BindPhoneViewModel. Its static entry points either inflate that layout or wrap a view already
 * inflated from it. Every route ends in ViewDataBinding's layout-keyed factory, with either the
 * default component or one the caller passes in. Subclasses implement setViewModel together with
 * all observing and rebinding.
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
import xyz.talvenor.liddhe.ui.login.BindPhoneViewModel;

public abstract class BindPhoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView codeBg;

  @NonNull
  public final AppCompatEditText etCode;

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
  public final AppCompatTextView tvBind;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Subclasses set this through setViewModel, which also schedules a rebind; writing the field
   * directly changes what getViewModel returns but does not refresh any view.
   */
  @Bindable
  public BindPhoneViewModel mViewModel;

  /**
   * The view arguments arrive already looked up, so this only stores them. _localFieldCount tells
   * the base class how many observable slots to reserve for later LiveData registrations.
   */
  public BindPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView codeBg, AppCompatEditText etCode, AppCompatEditText etPassword,
      AppCompatEditText etPhone, AppCompatImageView ivBack, AppCompatImageView ivLogo,
      RoundTextView passwordBg, RoundTextView phoneBg, AppCompatTextView tvBind,
      AppCompatTextView tvSend, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeBg = codeBg;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.passwordBg = passwordBg;
    this.phoneBg = phoneBg;
    this.tvBind = tvBind;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses decide how a new or null view model reaches the views.
   */
  public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);

  @Nullable
  public BindPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component registered through DataBindingUtil, which may be null, and honours the
    // caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id selects which binding class the factory builds, so the cast to this
    // type holds for this layout.
    return ViewDataBinding.<BindPhoneActivityBinding>inflateInternal(inflater, ResourceIds.Layout.bind_phone_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<BindPhoneActivityBinding>inflateInternal(inflater, ResourceIds.Layout.bind_phone_activity, null, false, component);
  }

  public static BindPhoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindPhoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from bind_phone_activity; the base bind looks up the binding
    // for that layout id and the result is cast to this type.
    return (BindPhoneActivityBinding)bind(component, view, ResourceIds.Layout.bind_phone_activity);
  }
}
