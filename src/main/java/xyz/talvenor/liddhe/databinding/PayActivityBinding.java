/*
 * Declares the pay screen's data binding: ten view references, a bindable PayViewModel and static
 * factories that inflate or bind the pay_activity layout. The factories without a component
 * argument pass DataBindingUtil's default component to the deprecated ones. Those call into
 * ViewDataBinding, which yields an instance of a concrete subclass. That subclass implements
 * setViewModel and fills mViewModel.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.pay.PayViewModel;

public abstract class PayActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView problemIcon;

  @NonNull
  public final ConstraintLayout goodsLayout;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final RoundTextView payButton;

  @NonNull
  public final RoundTextView tipText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final WebView webContent;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; null until a model is set.
   */
  @Bindable
  public PayViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observation slots the subclass will
   * use.
   */
  public PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, AppCompatImageView problemIcon, ConstraintLayout goodsLayout,
      RecyclerView goodsList, ConstraintLayout titleLayout, View topDivider, RoundTextView payButton,
      RoundTextView tipText, AppCompatTextView titleText, WebView webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.problemIcon = problemIcon;
    this.goodsLayout = goodsLayout;
    this.goodsList = goodsList;
    this.titleLayout = titleLayout;
    this.topDivider = topDivider;
    this.payButton = payButton;
    this.tipText = tipText;
    this.titleText = titleText;
    this.webContent = webContent;
  }

  public abstract void setViewModel(@Nullable PayViewModel viewModel);

  @Nullable
  public PayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Names the layout by its resource id and lets the base class inflate it and build the binding.
   */
  @Deprecated
  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, ResourceIds.Layout.pay_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, ResourceIds.Layout.pay_activity, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the layout id tells the base class which binding to
   * create for it, and the result is cast to this type.
   */
  @Deprecated
  public static PayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PayActivityBinding)bind(component, view, ResourceIds.Layout.pay_activity);
  }
}
