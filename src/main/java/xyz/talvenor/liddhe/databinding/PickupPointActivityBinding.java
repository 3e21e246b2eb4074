/*
 * Declares typed handles for the views of the pickup_point_activity layout and a slot for a
 * PickupPointViewModel, on top of the data binding library's ViewDataBinding. Callers get an
 * instance from one of the static inflate or bind methods. Each of these passes
 * R.layout.pickup_point_activity to ViewDataBinding.inflateInternal or bind, so the runtime builds
 * the concrete subclass for that layout. After that, setViewModel hands the binding its view
 * model. The view fields are final and set once in the constructor; only the view model can change
 * later.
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

import com.amap.api.maps.MapView;
import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel;

public abstract class PickupPointActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView locateImage;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final RoundTextView currentButton;

  @NonNull
  public final RoundTextView inputButton;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Stays null until setViewModel stores a model. getViewModel only reads it back, so the binding
   * never creates a model of its own.
   */
  @Bindable
  protected PickupPointViewModel viewModel;

  /**
   * Receives views already picked out of the inflated tree and stores them. _localFieldCount sizes
   * the base class's table of observed values, which a subclass fills.
   */
  protected PickupPointActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView locateImage, MapView mapView, TitleViewBinding titleView,
      AppCompatTextView primaryText, RoundTextView currentButton, RoundTextView inputButton,
      AppCompatTextView numberText, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locateImage = locateImage;
    this.mapView = mapView;
    this.titleView = titleView;
    this.primaryText = primaryText;
    this.currentButton = currentButton;
    this.inputButton = inputButton;
    this.numberText = numberText;
    this.hintText = hintText;
  }

  /**
   * Abstract because storing the model must also mark the binding dirty and schedule a rebind, and
   * that depends on the layout's expressions.
   */
  public abstract void setViewModel(@Nullable PickupPointViewModel viewModel);

  @Nullable
  public PickupPointViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent and the default binding component, which stays null unless the app has
   * set one through DataBindingUtil.
   */
  @NonNull
  public static PickupPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument form below. The layout is added to
   * root only when root is non-null and attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static PickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickupPointActivityBinding>inflateInternal(inflater, R.layout.pickup_point_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PickupPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PickupPointActivityBinding>inflateInternal(inflater, R.layout.pickup_point_activity, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, for example one an activity set as its content, instead
   * of inflating a new one.
   */
  public static PickupPointActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from pickup_point_activity, whose id is
   * passed to the base bind.
   */
  @Deprecated
  public static PickupPointActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PickupPointActivityBinding)bind(component, view, R.layout.pickup_point_activity);
  }
}
