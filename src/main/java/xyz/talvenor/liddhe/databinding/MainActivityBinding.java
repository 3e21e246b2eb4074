/*
 * Holds typed references to the views of the main_activity layout and a bindable MainViewModel
 * slot. It also offers static factories that either inflate that layout or attach to a view that
 * is already inflated. Each overload that lacks a component fills in DataBindingUtil's default
 * component and forwards to a deprecated overload, which passes the main_activity layout id to
 * ViewDataBinding.inflateInternal or to the inherited bind. A concrete subclass implements
 * setViewModel and supplies the views, which the constructor stores in final fields.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.ui.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivMsg;

  @NonNull
  public final AppCompatImageView ivPwd;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvAlbum;

  @NonNull
  public final AppCompatTextView tvCall;

  @NonNull
  public final AppCompatTextView tvMask;

  @NonNull
  public final AppCompatTextView tvMock;

  @NonNull
  public final AppCompatTextView tvRoute;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * getViewModel returns this field directly, so it reads null until something assigns it; this
   * class leaves the setter to its subclass.
   */
  @Bindable
  public MainViewModel mViewModel;

  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, FrameLayout container, AppCompatImageView ivMsg,
      AppCompatImageView ivPwd, AppCompatImageView ivSettings, View topView,
      AppCompatTextView tvAlbum, AppCompatTextView tvCall, AppCompatTextView tvMask,
      AppCompatTextView tvMock, AppCompatTextView tvRoute, AppCompatTextView tvShare) {
    // The superclass must receive the component, root view and count of observed local fields
    // before any view field can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.ivMsg = ivMsg;
    this.ivPwd = ivPwd;
    this.ivSettings = ivSettings;
    this.topView = topView;
    this.tvAlbum = tvAlbum;
    this.tvCall = tvCall;
    this.tvMask = tvMask;
    this.tvMock = tvMock;
    this.tvRoute = tvRoute;
    this.tvShare = tvShare;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view has no container layout parameters and
    // must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, xyz.talvenor.liddhe.ResourceIds.Layout.main_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, xyz.talvenor.liddhe.ResourceIds.Layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against the main_activity layout id and casts the result to this type.
    return (MainActivityBinding)bind(component, view, xyz.talvenor.liddhe.ResourceIds.Layout.main_activity);
  }
}
