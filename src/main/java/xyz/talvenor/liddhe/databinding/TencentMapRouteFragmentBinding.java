/*
 * Declares the view fields and factory methods for the route fragment layout, bound to a
 * RouteViewModel. The constructor only stores the views handed over by a concrete subclass, which
 * also implements setViewModel. The static inflate and bind methods create a binding for the
 * tencent_map_route_fragment layout, or attach one to an existing view, through ViewDataBinding,
 * using either the default binding component or one passed in.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.route.RouteViewModel;

public abstract class TencentMapRouteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RoundTextView endBg;

  @NonNull
  public final AppCompatTextView endLabel;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final FrameLayout mapView;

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
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in this fixed order, and a subclass must pass them to match.
   */
  public TencentMapRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RoundTextView endBg, AppCompatTextView endLabel, LinearLayout layoutHistory,
      FrameLayout mapView, RoundTextView startBg, AppCompatTextView startLabel, AppCompatTextView tvEnd,
      AppCompatTextView tvNumber, RoundTextView tvRoute, AppCompatTextView tvStart) {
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

  /**
   * parent supplies the layout parameters. attachToParent decides whether the inflated root is
   * also added to parent.
   */
  @NonNull
  public static TencentMapRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root comes back detached.
   */
  @NonNull
  public static TencentMapRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TencentMapRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, like the one-argument overload but with an explicit
    // component.
    return ViewDataBinding.<TencentMapRouteFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.tencent_map_route_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TencentMapRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TencentMapRouteFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.tencent_map_route_fragment, parent, attachToParent, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The view must
   * be that layout's root.
   */
  @NonNull
  public static TencentMapRouteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TencentMapRouteFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TencentMapRouteFragmentBinding)bind(component, view, ResourceIds.Layout.tencent_map_route_fragment);
  }
}
