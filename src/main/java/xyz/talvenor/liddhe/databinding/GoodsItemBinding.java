/*
 * Declares the three text views of a goods card and the Goods they show; a subclass supplies
 * setGoods and the view updates. Both inflate and bind go through ViewDataBinding with the default
 * binding component and the goods_item layout id.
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

import galbedex.lib.entity.Goods;
import xyz.talvenor.liddhe.ResourceIds;

/**
 * Binding for goods_item: one card of the pay page's goods grid, bound to a Goods.
 */
public abstract class GoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Read by getGoods; written through setGoods, which also schedules a rebind.
   */
  @Bindable
  public Goods mGoods;

  public GoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvName, AppCompatTextView tvOriginPrice, AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
  }

  public abstract void setGoods(@Nullable Goods goods);

  @Nullable
  public Goods getGoods() {
    return mGoods;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the card is added to root as it is inflated; root may be null only
    // when attachToRoot is false.
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, ResourceIds.Layout.goods_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * view must be the root of an inflated goods_item layout, since the result is cast to this type.
   */
  public static GoodsItemBinding bind(@NonNull View view) {
    return (GoodsItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, ResourceIds.Layout.goods_item);
  }
}
