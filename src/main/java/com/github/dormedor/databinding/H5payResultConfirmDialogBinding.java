/*
 * Holds the three text views of the h5pay_result_confirm_dialog layout and builds instances either
 * by binding a view that already shows that layout or by inflating it. Each short overload fills
 * in DataBindingUtil.getDefaultComponent() and delegates to the matching deprecated overload. That
 * overload calls ViewDataBinding's bind or inflateInternal with the layout ID and casts the result
 * to this type. The view references are final and are set once in the constructor.
 */
package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.R;

/**
 * H5Pay 结果确认对话框的 DataBinding 基类。
 */
public abstract class H5payResultConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final AppCompatTextView tvNotPay;

  @NonNull
  public final AppCompatTextView tvPayCanceled;

  /**
   * Called by the subclass with views already found in the layout; _localFieldCount is handed
   * unchanged to ViewDataBinding.
   */
  public H5payResultConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvComplete, AppCompatTextView tvNotPay, AppCompatTextView tvPayCanceled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComplete = tvComplete;
    this.tvNotPay = tvNotPay;
    this.tvPayCanceled = tvPayCanceled;
  }

  /**
   * 绑定已存在的 View。
   */
  public static H5payResultConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * 填充新的 View 并绑定当前实例。
   */
  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static H5payResultConfirmDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (H5payResultConfirmDialogBinding) bind(component, view, R.layout.h5pay_result_confirm_dialog);
  }

  @Deprecated
  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (H5payResultConfirmDialogBinding) inflateInternal(inflater, R.layout.h5pay_result_confirm_dialog, root, attachToRoot, component);
  }

  /**
   * 快速填充新的 View 并绑定当前实例。
   */
  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the returned view has no parent, and LayoutInflater
    // ignores the layout parameters of the layout's root element.
    return (H5payResultConfirmDialogBinding) inflateInternal(inflater, R.layout.h5pay_result_confirm_dialog, null, false, component);
  }
}
