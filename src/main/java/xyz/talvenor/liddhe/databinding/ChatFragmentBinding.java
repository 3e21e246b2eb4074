/*
 * Declares typed handles to the views of the chat_fragment layout plus a bindable ChatViewModel,
 * and offers static factories that either inflate that layout or bind to a view already inflated
 * from it. Every factory ends in a ViewDataBinding helper called with R.layout.chat_fragment. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass such as
 * ChatFragmentBindingImpl resolves the views, hands them to the protected constructor and decides
 * what setViewModel does, while getViewModel only reads the shared field.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.chat.ChatViewModel;

public abstract class ChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alipayView;

  @NonNull
  public final FrameLayout customBannerContainer;

  @NonNull
  public final RoundTextView editAlipayBg;

  @NonNull
  public final RoundTextView editWechatBg;

  @NonNull
  public final AppCompatImageView ivAlipay;

  @NonNull
  public final AppCompatImageView ivWechat;

  @NonNull
  public final ConstraintLayout wechatView;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it stays null
   * until a model is supplied.
   */
  @Bindable
  protected ChatViewModel viewModel;

  /**
   * Only assigns the view references the subclass has already resolved. _localFieldCount goes to
   * ViewDataBinding, which uses it to size the observer slots the subclass may register.
   */
  protected ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout alipayView, FrameLayout customBannerContainer, RoundTextView editAlipayBg,
      RoundTextView editWechatBg, AppCompatImageView ivAlipay, AppCompatImageView ivWechat,
      ConstraintLayout wechatView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayView = alipayView;
    this.customBannerContainer = customBannerContainer;
    this.editAlipayBg = editAlipayBg;
    this.editWechatBg = editWechatBg;
    this.ivAlipay = ivAlipay;
    this.ivWechat = ivWechat;
    this.wechatView = wechatView;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Same as the four-argument form, using the default binding component; attachToRoot decides
   * whether the inflated root is added to root.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding type comes from the layout, so this cast assumes chat_fragment maps to a
    // ChatFragmentBinding subclass.
    return ViewDataBinding.<ChatFragmentBinding>inflateInternal(inflater, R.layout.chat_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatFragmentBinding>inflateInternal(inflater, R.layout.chat_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from chat_fragment instead of inflating a new one; the result is
   * cast to ChatFragmentBinding.
   */
  public static ChatFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatFragmentBinding)bind(component, view, R.layout.chat_fragment);
  }
}
