/*
 * Declares typed handles for the views of the route_fragment layout and a slot for a
 * RouteViewModel, built on ViewDataBinding. The static inflate and bind methods all pass
 * R.layout.route_fragment to inflateInternal or bind, so the runtime picks the concrete subclass
 * for that layout. The view fields are final and set in the constructor. Only the view model,
 * written by a subclass's setViewModel, changes after that.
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

import com.amap.api.maps.TextureMapView;
import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.route.RouteViewModel;

public abstract class RouteFragmentBinding extends ViewDataBinding {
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
  public final AppCompatTextView startAddress;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final RoundTextView submitButton;

  @NonNull
  public final AppCompatTextView endAddress;

  /**
   * Null until setViewModel runs, and getViewModel only returns what was stored.
   */
  @Bindable
  protected RouteViewModel viewModel;

  /**
   * Stores the eleven views passed in; they arrive already cast from the array that mapBindings
   * built. _localFieldCount sizes the base table of observed values.
   */
  protected RouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RoundTextView endBg, AppCompatTextView endLabel, LinearLayout layoutHistory,
      TextureMapView mapView, RoundTextView startBg, AppCompatTextView startLabel,
      AppCompatTextView startAddress, AppCompatTextView tvNumber, RoundTextView submitButton,
      AppCompatTextView endAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.endBg = endBg;
    this.endLabel = endLabel;
    this.layoutHistory = layoutHistory;
    this.mapView = mapView;
    this.startBg = startBg;
    this.startLabel = startLabel;
    this.startAddress = startAddress;
    this.tvNumber = tvNumber;
    this.submitButton = submitButton;
    this.endAddress = endAddress;
  }

  /**
   * A subclass implements this, because storing the model must also set dirty bits and request a
   * rebind.
   */
  public abstract void setViewModel(@Nullable RouteViewModel viewModel);

  @Nullable
  public RouteViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless the app has set one.
   */
  @NonNull
  public static RouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the container here when the layout parameters of the root must come from it. The default
   * component is still used.
   */
  @NonNull
  public static RouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The four-argument form carries an explicit component. attachToRoot has effect only when root
   * is non-null.
   */
  @Deprecated
  @NonNull
  public static RouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RouteFragmentBinding>inflateInternal(inflater, R.layout.route_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, which is the same as calling the four-argument form with
   * null and false.
   */
  @Deprecated
  @NonNull
  public static RouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RouteFragmentBinding>inflateInternal(inflater, R.layout.route_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from route_fragment instead of inflating it again.
   */
  public static RouteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view's layout matching R.layout.route_fragment.
   */
  @Deprecated
  public static RouteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RouteFragmentBinding)bind(component, view, R.layout.route_fragment);
  }
}
