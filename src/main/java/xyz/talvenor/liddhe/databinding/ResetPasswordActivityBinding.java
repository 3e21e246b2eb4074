/*
 * Declares typed handles for the reset_password_activity layout's views plus the bindable view
 * model, and leaves setViewModel to a subclass. The static inflate and bind methods pass that
 * layout id to ViewDataBinding, which builds the matching concrete binding and returns it cast to
 * this type.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.settings.ResetPasswordViewModel;

public abstract class ResetPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final RoundTextView passwordBg;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvAction;

  /**
   * Holds the view model that the subclass stores in setViewModel; it is null until one is set,
   * and getViewModel returns it unchanged.
   */
  @Bindable
  public ResetPasswordViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will track.
   */
  public ResetPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etPassword, RoundTextView passwordBg, TitleViewBinding titleView,
      AppCompatTextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.passwordBg = passwordBg;
    this.titleView = titleView;
    this.tvAction = tvAction;
  }

  public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached.
   */
  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, ResourceIds.Layout.reset_password_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, ResourceIds.Layout.reset_password_activity, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated reset_password_activity layout; the result of the
   * base bind is cast to this type.
   */
  public static ResetPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetPasswordActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ResetPasswordActivityBinding)bind(component, view, ResourceIds.Layout.reset_password_activity);
  }
}
