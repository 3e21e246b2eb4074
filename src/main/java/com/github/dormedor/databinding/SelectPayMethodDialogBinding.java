/*
 * Gives typed access to the views of the select_pay_method_dialog layout and to two nullable
 * Boolean variables, agree and showAgree, that the layout binds. The static inflate and bind
 * methods pass this layout's id to ViewDataBinding, which returns the concrete subclass that
 * implements the abstract setters. The overloads that take no component fill in DataBindingUtil's
 * default component. Callers change the variables through the setters, and the getters read back
 * the protected fields that those setters store.
 */
package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.R;

public abstract class SelectPayMethodDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnPay;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout layoutAgree;

    @NonNull
    public final LinearLayout layoutMorePayMethod;

    @NonNull
    public final LinearLayout layoutNormalPayMethod;

    @NonNull
    public final FrameLayout layoutShowMoreMethod;

    @NonNull
    public final AppCompatTextView tvAgreeText;

    @NonNull
    public final AppCompatTextView tvMoreMethodTitle;

    @NonNull
    public final AppCompatTextView tvShowMoreMethod;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Last value passed to setAgree, null until one is set; getAgree returns it unchanged.
     */
    @Bindable
    protected Boolean mAgree;

    /**
     * Last value passed to setShowAgree, null until one is set; getShowAgree returns it unchanged.
     */
    @Bindable
    protected Boolean mShowAgree;

    /**
     * Receives views the subclass has already located and stores each in its public final field;
     * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding.
     */
    public SelectPayMethodDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btnPay, AppCompatImageView ivClose, LinearLayout layoutAgree,
            LinearLayout layoutMorePayMethod, LinearLayout layoutNormalPayMethod,
            FrameLayout layoutShowMoreMethod, AppCompatTextView tvAgreeText,
            AppCompatTextView tvMoreMethodTitle, AppCompatTextView tvShowMoreMethod,
            AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPay = btnPay;
        this.ivClose = ivClose;
        this.layoutAgree = layoutAgree;
        this.layoutMorePayMethod = layoutMorePayMethod;
        this.layoutNormalPayMethod = layoutNormalPayMethod;
        this.layoutShowMoreMethod = layoutShowMoreMethod;
        this.tvAgreeText = tvAgreeText;
        this.tvMoreMethodTitle = tvMoreMethodTitle;
        this.tvShowMoreMethod = tvShowMoreMethod;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so that the implementation can flag the agree-dependent views for an update and
     * schedule a rebind, not just store the value.
     */
    public abstract void setAgree(@Nullable Boolean agree);

    @Nullable
    public Boolean getAgree() {
        return mAgree;
    }

    /**
     * Same contract as setAgree, but for the flag that decides whether the agreement row is shown.
     */
    public abstract void setShowAgree(@Nullable Boolean showAgree);

    @Nullable
    public Boolean getShowAgree() {
        return mShowAgree;
    }

    @NonNull
    public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers that never configure one need not
        // pass it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent view and never attaches, which is the four-argument overload
        // called with a null root and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (SelectPayMethodDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.select_pay_method_dialog, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (SelectPayMethodDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.select_pay_method_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one; the
     * default component is filled in as for inflate.
     */
    public static SelectPayMethodDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectPayMethodDialogBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (SelectPayMethodDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.select_pay_method_dialog);
    }
}
