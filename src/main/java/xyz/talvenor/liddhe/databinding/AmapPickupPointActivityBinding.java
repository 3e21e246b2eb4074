/*
 * Declares the typed view holder for the pickup point screen layout. Public final fields expose
 * the map view, the included title bar binding, the locate icon and the text views, and mViewModel
 * holds the bound PickupPointViewModel. Every static inflate or bind overload passes the layout id
 * ResourceIds.Layout.amap_pickup_point_activity to ViewDataBinding, which builds the concrete
 * subclass for that layout. setViewModel is left abstract, so the subclass decides how a new model
 * schedules a rebind.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.amap.api.maps.MapView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel;

public abstract class AmapPickupPointActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLocate;

  @NonNull
  public final MapView mapView;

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
  public PickupPointViewModel mViewModel;

  /**
   * Stores only the views the subclass located. _localFieldCount tells ViewDataBinding how many
   * observable slots the subclass will register. The parameter order must match the order of the
   * casts the subclass supplies, or views land in the wrong fields.
   */
  public AmapPickupPointActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivLocate, MapView mapView, TitleViewBinding titleView,
      AppCompatTextView tvAddress, RoundTextView tvCurrent, RoundTextView tvInput,
      AppCompatTextView tvNumber, AppCompatTextView tvPickup) {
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

  public abstract void setViewModel(@Nullable PickupPointViewModel viewModel);

  @Nullable
  public PickupPointViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AmapPickupPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere, and uses the default
    // component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmapPickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AmapPickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here: inflateInternal inflates the layout id and returns the
    // binding built for it, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<AmapPickupPointActivityBinding>inflateInternal(inflater, ResourceIds.Layout.amap_pickup_point_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AmapPickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AmapPickupPointActivityBinding>inflateInternal(inflater, ResourceIds.Layout.amap_pickup_point_activity, null, false, component);
  }

  public static AmapPickupPointActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmapPickupPointActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AmapPickupPointActivityBinding)bind(component, view, ResourceIds.Layout.amap_pickup_point_activity);
  }
}
