/*
 * Declares the binding type for the developer-mode settings screen. It holds two ConstraintLayout
 * rows, two image views and the nested title binding, plus a DevModeViewModel slot that subclasses
 * fill through setViewModel. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with the dev_mode_activity layout id. The shorter forms
 * only add DataBindingUtil's default component, or a null parent with no attaching.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.settings.DevModeViewModel;

public abstract class DevModeActivityBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel and assigned by the subclass's setViewModel, which also decides
   * whether a rebind follows.
   */
  @Bindable
  public DevModeViewModel mViewModel;

  @NonNull
  public final ConstraintLayout itemDevMode;

  @NonNull
  public final ConstraintLayout itemLog;

  @NonNull
  public final AppCompatImageView ivDevMode;

  @NonNull
  public final AppCompatImageView ivLogEnabled;

  @NonNull
  public final TitleViewBinding titleView;

  /**
   * The views arrive already cast by the subclass from its bindings array. _localFieldCount is the
   * number of observed objects the subclass watches.
   */
  public DevModeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemDevMode, ConstraintLayout itemLog, AppCompatImageView ivDevMode,
      AppCompatImageView ivLogEnabled, TitleViewBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDevMode = itemDevMode;
    this.itemLog = itemLog;
    this.ivDevMode = ivDevMode;
    this.ivLogEnabled = ivLogEnabled;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable DevModeViewModel viewModel);

  @Nullable
  public DevModeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DevModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes what is inflated, and the result of inflateInternal is cast to this
    // type.
    return ViewDataBinding.<DevModeActivityBinding>inflateInternal(inflater, ResourceIds.Layout.dev_mode_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DevModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DevModeActivityBinding>inflateInternal(inflater, ResourceIds.Layout.dev_mode_activity, null, false, component);
  }

  public static DevModeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevModeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the parent's bind returns the base binding type for any layout.
    return (DevModeActivityBinding)bind(component, view, ResourceIds.Layout.dev_mode_activity);
  }
}
