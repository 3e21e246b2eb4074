/*
 * Declares typed handles for the share_location_fragment layout: a divider view, four image icons,
 * a TextureMapView, five text views and two RoundTextView buttons, plus a ShareLocationViewModel
 * slot. The static inflate and bind methods all pass R.layout.share_location_fragment to
 * ViewDataBinding.inflateInternal or bind, so callers never name the concrete subclass.
 * setViewModel is abstract, so storing the model and pushing its values into these views is left
 * to a subclass. The view references are final and fixed once the constructor has run.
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

import com.amap.api.maps.TextureMapView;
import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.share.ShareLocationViewModel;

public abstract class ShareLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView centerIcon;

  @NonNull
  public final AppCompatImageView zoomIcon;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final RoundTextView confirmButton;

  @NonNull
  public final RoundTextView cancelButton;

  /**
   * Protected so a subclass can write it in setViewModel. getViewModel returns it as stored, and
   * it is null until then.
   */
  @Bindable
  protected ShareLocationViewModel viewModel;

  /**
   * Stores the thirteen views in the order they are passed; a subclass supplies them from the tree
   * it has mapped. _localFieldCount goes to the base class to size its observer table.
   */
  protected ShareLocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView backIcon, AppCompatImageView shareIcon,
      AppCompatImageView centerIcon, AppCompatImageView zoomIcon, TextureMapView mapView,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView addressText,
      AppCompatTextView timeText, AppCompatTextView statusText, RoundTextView confirmButton,
      RoundTextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.centerIcon = centerIcon;
    this.zoomIcon = zoomIcon;
    this.mapView = mapView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.addressText = addressText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  /**
   * Each subclass decides which view-model values feed which views and how the rebind is
   * scheduled.
   */
  public abstract void setViewModel(@Nullable ShareLocationViewModel viewModel);

  @Nullable
  public ShareLocationViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent, using DataBindingUtil's default component, which is null unless the
   * app has set one.
   */
  @NonNull
  public static ShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the container that will hold the fragment's view so the layout parameters of the root are
   * built for it.
   */
  @NonNull
  public static ShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflating overloads end here or in the two-argument form. The layout is attached only when
   * root is non-null and attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareLocationFragmentBinding>inflateInternal(inflater, R.layout.share_location_fragment, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false, so the result is
   * detached.
   */
  @Deprecated
  @NonNull
  public static ShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareLocationFragmentBinding>inflateInternal(inflater, R.layout.share_location_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, such as the one a fragment has inflated.
   */
  public static ShareLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from R.layout.share_location_fragment, the id passed to
   * the base bind.
   */
  @Deprecated
  public static ShareLocationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareLocationFragmentBinding)bind(component, view, R.layout.share_location_fragment);
  }
}
