/*
 * Declares the view fields and factory methods for the share-location fragment layout, bound to a
 * ShareLocationViewModel. The constructor stores fourteen views passed in by a subclass, which
 * must also implement setViewModel; getViewModel returns the last stored model. The inflate and
 * bind overloads create a binding for the tencent_map_share_location_fragment layout, or attach
 * one to an existing view. They use the default binding component unless one is given.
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

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.share.ShareLocationViewModel;

public abstract class TencentMapShareLocationFragmentBinding extends ViewDataBinding {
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
  public final FrameLayout mapView;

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
   * The view arguments must follow this order. _localFieldCount tells the base class how many
   * observable fields the subclass will register.
   */
  public TencentMapShareLocationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, AppCompatImageView ivFriendHead,
      AppCompatImageView ivMyHead, AppCompatImageView ivMyHead1, AppCompatImageView ivUnbind,
      FrameLayout mapView, AppCompatTextView tvFriendAddress, AppCompatTextView tvMyAddress,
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

  /**
   * Inflates using parent for layout parameters. The root is added to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static TencentMapShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root is returned detached and without container layout parameters.
   */
  @NonNull
  public static TencentMapShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the binding component as a plain Object. The non-deprecated ones
   * pass DataBindingUtil.getDefaultComponent() instead.
   */
  @NonNull
  @Deprecated
  public static TencentMapShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TencentMapShareLocationFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.tencent_map_share_location_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TencentMapShareLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TencentMapShareLocationFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.tencent_map_share_location_fragment, parent, attachToParent, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one. The result is
   * cast to this binding type.
   */
  @NonNull
  public static TencentMapShareLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TencentMapShareLocationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TencentMapShareLocationFragmentBinding)bind(component, view, ResourceIds.Layout.tencent_map_share_location_fragment);
  }
}
