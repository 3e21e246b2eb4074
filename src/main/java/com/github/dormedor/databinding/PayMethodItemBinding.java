/*
 * Declares the state of one pay-method row: three nullable bindable variables, plus the icon and
 * name views. Getters return the stored variables as they are, including null. The setters are
 * abstract; PayMethodItemBindingImpl implements them by storing the value, marking it dirty and
 * requesting a rebind, so the views change only after executeBindings runs. Instances come from
 * bind or inflate, where the short overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call bind or inflateInternal with R.layout.pay_method_item.
 */
package com.github.dormedor.databinding;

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

import com.github.dormedor.R;

/**
 * 支付方式列表项的 DataBinding 基类。
 */
public abstract class PayMethodItemBinding extends ViewDataBinding {

    /**
     * May be null. The implementation unboxes null to 0, which selects the dormedor_alipay icon and
     * its name.
     */
    @Bindable
    protected Integer mPayMethod;

    /**
     * May be null; the implementation unboxes null to false, which sets the image view in binding
     * slot 3 to GONE.
     */
    @Bindable
    protected Boolean mRecommend;

    /**
     * May be null; it is unboxed to false, which gives the unchecked drawable and the
     * dormedorUncheckColor tint.
     */
    @Bindable
    protected Boolean mSelected;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Only the icon and name views are passed here; the other bound views stay in the subclass.
     */
    public PayMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatImageView ivIcon, AppCompatTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    /**
     * 绑定已存在的 View。
     */
    public static PayMethodItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 填充新的 View 并绑定当前实例。
     */
    @NonNull
    public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Integer getPayMethod() {
        // Returns the value last set, not what the views show; a new value reaches the views only
        // after the next binding pass.
        return mPayMethod;
    }

    @Nullable
    public Boolean getRecommend() {
        return mRecommend;
    }

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    public abstract void setPayMethod(@Nullable Integer payMethod);

    public abstract void setRecommend(@Nullable Boolean recommend);

    public abstract void setSelected(@Nullable Boolean selected);

    @Deprecated
    public static PayMethodItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PayMethodItemBinding) bind(component, view, R.layout.pay_method_item);
    }

    @Deprecated
    @NonNull
    public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot,
                                               @Nullable Object component) {
        return (PayMethodItemBinding) inflateInternal(inflater,
                R.layout.pay_method_item, root, attachToRoot, component);
    }

    /**
     * 快速填充新的 View 并绑定当前实例。
     */
    @NonNull
    public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Inflates without a parent, so the returned view is detached.
        return (PayMethodItemBinding) inflateInternal(inflater,
                R.layout.pay_method_item, null, false, component);
    }
}
