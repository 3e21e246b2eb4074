/*
 * Holds the views of the address_tip_item layout, a title and a subtitle text view, together with
 * the SuggestionItem they show. Every static factory ends in the library's inflateInternal or bind
 * with that same layout id. Where an argument is left out, it fills in the default binding
 * component, a null parent and attachToRoot false. The concrete subclass implements setItem and
 * copies the item's text into the two views.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.entity.SuggestionItem;

public abstract class AddressTipItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subTitleView;

  @Bindable
  public SuggestionItem mItem;

  /**
   * Subclasses pass in the two text views already found in the inflated tree; the subTitle
   * argument is stored as subTitleView.
   */
  public AddressTipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatTextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subTitleView = subTitle;
  }

  /**
   * The subclass stores the item in mItem, which getItem returns, and schedules a rebind.
   */
  public abstract void setItem(@Nullable SuggestionItem item);

  @Nullable
  public SuggestionItem getItem() {
    return mItem;
  }

  @NonNull
  public static AddressTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressTipItemBinding>inflateInternal(inflater, ResourceIds.Layout.address_tip_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressTipItemBinding>inflateInternal(inflater, ResourceIds.Layout.address_tip_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static AddressTipItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressTipItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddressTipItemBinding)bind(component, view, ResourceIds.Layout.address_tip_item);
  }
}
