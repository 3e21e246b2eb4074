/*
 * Declares the typed view holder for the share location layout. Public final fields expose the map
 * view, the avatar and unbind icons, the address and request text views, the share and unbind
 * backgrounds and a divider, and mViewModel holds the bound ShareLocationViewModel. All static
 * inflate and bind overloads pass the layout id ResourceIds.Layout.amap_share_location_fragment to
 * ViewDataBinding, which builds the concrete subclass for that layout. setViewModel is left
 * abstract, so that subclass decides how a new model is applied.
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

import com.amap.api.maps.TextureMapView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.share.ShareLocationViewModel;

public abstract class AmapShareLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivFriendHead;

  @NonNull
  public final AppCompatImageView ivMyHead;

  @NonNull
  public final AppCompatImageView ivMyHead1;

  @NonNull
  public final AppCompatImageView ivUnbind;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final AppCompatTextView tvFriendAddress;

  @NonNull
  public final AppCompatTextView tvMyAddress;

  @NonNull
  public final AppCompatTextView tvMyAddress1;

  @NonNull
  public final AppCompatTextView tvMyAddressPioName;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvRequest;

  @NonNull
  public final RoundTextView tvShare;

  @NonNull
  public final RoundTextView unbindBg;

  @Bindable
  public ShareLocationViewModel mViewModel;

  /**
   * Passes the observable slot count up first, then stores each of the fourteen views the subclass
   * found. The arguments arrive in field order, so a subclass that supplies them in another order
   * would put views of the same type into the wrong fields.
   */
  public AmapShareLocationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, AppCompatImageView ivFriendHead,
      AppCompatImageView ivMyHead, AppCompatImageView ivMyHead1, AppCompatImageView ivUnbind,
      TextureMapView mapView, AppCompatTextView tvFriendAddress, AppCompatTextView tvMyAddress,
      AppCompatTextView tvMyAddress1, AppCompatTextView tvMyAddressPioName,
      AppCompatTextView tvNumber, AppCompatTextView tvRequest, RoundTextView tvShare,
      RoundTextView unbindBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivFriendHead = ivFriendHead;
    this.ivMyHead = ivMyHead;
    this.ivMyHead1 = ivMyHead1;
    this.ivUnbind = ivUnbind;
    this.mapView = mapView;
    this.tvFriendAddress = tvFriendAddress;
    this.tvMyAddress = tvMyAddress;
    this.tvMyAddress1 = tvMyAddress1;
    this.tvMyAddressPioName = tvMyAddressPioName;
    this.tvNumber = tvNumber;
    this.tvRequest = tvRequest;
    this.tvShare = tvShare;
    this.unbindBg = unbindBg;
  }

  public abstract void setViewModel(@Nullable ShareLocationViewModel viewModel);

  @Nullable
  public ShareLocationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AmapShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmapShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; the view is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AmapShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with this layout id, which returns the binding
    // built for the inflated view.
    return ViewDataBinding.<AmapShareLocationFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.amap_share_location_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AmapShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the four-argument form, but with no parent and no attachment.
    return ViewDataBinding.<AmapShareLocationFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.amap_share_location_fragment, null, false, component);
  }

  public static AmapShareLocationFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmapShareLocationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for this layout id to this type.
    return (AmapShareLocationFragmentBinding)bind(component, view, ResourceIds.Layout.amap_share_location_fragment);
  }
}
