/*
 * Declares the view handles and bindable view model for the pickup point map screen layout, with
 * static factories that bind an existing view or inflate a new one. Factories without a component
 * argument fetch the default component and forward to a deprecated overload. That overload passes
 * tencent_map_pickup_point_activity to ViewDataBinding's bind or inflateInternal and casts the
 * result. The title bar is exposed as its own TitleViewBinding, so its views are reached through
 * that nested binding. setViewModel is abstract, so storing the model and refreshing views is left
 * to the concrete subclass.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel;

public abstract class TencentMapPickupPointActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLocate;

  @NonNull
  public final FrameLayout mapView;

  /**
   * A nested binding object, not a View; its own fields give access to the title bar's views.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final RoundTextView tvCurrent;

  @NonNull
  public final RoundTextView tvInput;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvPickup;

  @Bindable
  public PickupPointViewModel viewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its array of observer slots for
   * observable fields from it.
   */
  public TencentMapPickupPointActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivLocate, FrameLayout mapView,
      TitleViewBinding titleView, AppCompatTextView tvAddress, RoundTextView tvCurrent,
      RoundTextView tvInput, AppCompatTextView tvNumber, AppCompatTextView tvPickup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocate = ivLocate;
    this.mapView = mapView;
    this.titleView = titleView;
    this.tvAddress = tvAddress;
    this.tvCurrent = tvCurrent;
    this.tvInput = tvInput;
    this.tvNumber = tvNumber;
    this.tvPickup = tvPickup;
  }

  public static TencentMapPickupPointActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TencentMapPickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public PickupPointViewModel getViewModel() {
    // Returns the stored field as is; null until a model has been set.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable PickupPointViewModel viewModel);

  @Deprecated
  public static TencentMapPickupPointActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TencentMapPickupPointActivityBinding)bind(component, view, R.layout.tencent_map_pickup_point_activity);
  }

  @Deprecated
  @NonNull
  public static TencentMapPickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TencentMapPickupPointActivityBinding)inflateInternal(inflater, R.layout.tencent_map_pickup_point_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TencentMapPickupPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TencentMapPickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root is returned detached for
    // the caller to place.
    return (TencentMapPickupPointActivityBinding)inflateInternal(inflater, R.layout.tencent_map_pickup_point_activity, null, false, component);
  }
}
