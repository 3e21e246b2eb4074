/*
 * Declares the typed view holder for the route screen layout. Public final fields expose the map
 * view, the start and end labels and backgrounds, the history container, a divider and the text
 * views, and mViewModel holds the bound RouteViewModel. Each static inflate or bind overload
 * reaches ViewDataBinding with the layout id ResourceIds.Layout.amap_route_fragment. setViewModel
 * is left for the concrete subclass to implement.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.amap.api.maps.TextureMapView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.route.RouteViewModel;

public abstract class AmapRouteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RoundTextView endBg;

  @NonNull
  public final AppCompatTextView endLabel;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RoundTextView startBg;

  @NonNull
  public final AppCompatTextView startLabel;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final RoundTextView tvRoute;

  @NonNull
  public final AppCompatTextView tvStart;

  @Bindable
  public RouteViewModel mViewModel;

  /**
   * Passes the observable slot count to ViewDataBinding, then stores the views the subclass
   * located. The subclass must supply the casts in this parameter order, or views end up in the
   * wrong fields.
   */
  public AmapRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RoundTextView endBg, AppCompatTextView endLabel, LinearLayout layoutHistory,
      TextureMapView mapView, RoundTextView startBg, AppCompatTextView startLabel,
      AppCompatTextView tvEnd, AppCompatTextView tvNumber, RoundTextView tvRoute,
      AppCompatTextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.endBg = endBg;
    this.endLabel = endLabel;
    this.layoutHistory = layoutHistory;
    this.mapView = mapView;
    this.startBg = startBg;
    this.startLabel = startLabel;
    this.tvEnd = tvEnd;
    this.tvNumber = tvNumber;
    this.tvRoute = tvRoute;
    this.tvStart = tvStart;
  }

  public abstract void setViewModel(@Nullable RouteViewModel viewModel);

  @Nullable
  public RouteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AmapRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent view that uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmapRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; the view is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AmapRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates amap_route_fragment and returns the binding that ViewDataBinding built for it.
    return ViewDataBinding.<AmapRouteFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.amap_route_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AmapRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AmapRouteFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.amap_route_fragment, null, false, component);
  }

  public static AmapRouteFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmapRouteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for this layout id to this type.
    return (AmapRouteFragmentBinding)bind(component, view, ResourceIds.Layout.amap_route_fragment);
  }
}
