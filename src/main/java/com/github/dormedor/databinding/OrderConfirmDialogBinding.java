/*
 * Holds five text views of the order_confirm_dialog layout and creates instances by binding an
 * existing view or by inflating the layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call ViewDataBinding's
 * bind or inflateInternal with R.layout.order_confirm_dialog and cast the result. The constructor
 * takes the views in its own parameter order, which differs from the slot order used in
 * OrderConfirmDialogBindingImpl.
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
 * 订单确认对话框的 DataBinding 基类。
 */
public abstract class OrderConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvGoodsName;

    @NonNull
    public final AppCompatTextView tvPay;

    @NonNull
    public final AppCompatTextView tvUsername;

    /**
     * Each view goes into a final field; because all five share one type, passing them in the
     * wrong order would swap, for example, the amount and username views without any error.
     */
    public OrderConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AppCompatTextView tvAmount, AppCompatTextView tvCancel,
                                        AppCompatTextView tvGoodsName, AppCompatTextView tvPay,
                                        AppCompatTextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvCancel = tvCancel;
        this.tvGoodsName = tvGoodsName;
        this.tvPay = tvPay;
        this.tvUsername = tvUsername;
    }

    /**
     * 绑定已存在的 View。
     */
    public static OrderConfirmDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 填充新的 View 并绑定当前实例。
     */
    @NonNull
    public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; with attachToRoot true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (OrderConfirmDialogBinding) bind(component, view, R.layout.order_confirm_dialog);
    }

    @Deprecated
    @NonNull
    public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object component) {
        return (OrderConfirmDialogBinding) inflateInternal(inflater,
                R.layout.order_confirm_dialog, root, attachToRoot, component);
    }

    /**
     * 快速填充新的 View 并绑定当前实例。
     */
    @NonNull
    public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null root and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // With a null root and attachToRoot false the returned view has no parent, and the root
        // element's layout parameters from the XML are not applied.
        return (OrderConfirmDialogBinding) inflateInternal(inflater,
                R.layout.order_confirm_dialog, null, false, component);
    }
}
