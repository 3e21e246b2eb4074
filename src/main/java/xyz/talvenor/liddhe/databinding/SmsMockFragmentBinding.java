/*
 * Declares the public view fields and the static factories for the sms_mock_fragment layout, with
 * an SmsMockViewModel as its bindable variable. Every inflate and bind overload without a
 * component substitutes DataBindingUtil.getDefaultComponent(). They all pass
 * R.layout.sms_mock_fragment to ViewDataBinding.inflateInternal or bind. The result is cast to
 * this type, and a concrete subclass supplies the eleven views and implements setViewModel.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.mock.SmsMockViewModel;

public abstract class SmsMockFragmentBinding extends ViewDataBinding {
    /**
     * Protected so that a subclass's setViewModel can store it. getViewModel only returns this
     * field, which may be null.
     */
    @Bindable
    protected SmsMockViewModel viewModel;
    @NonNull
    public final RoundTextView textRound1;
    @NonNull
    public final RoundTextView textRound2;
    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView textLabel1;
    @NonNull
    public final RoundTextView textRound3;
    @NonNull
    public final RoundTextView textRound4;
    @NonNull
    public final RoundTextView textRound5;
    @NonNull
    public final AppCompatTextView textLabel2;
    @NonNull
    public final AppCompatTextView textLabel3;
    @NonNull
    public final AppCompatTextView textLabel4;
    /**
     * The eleven views arrive already located by the subclass, in the declared order.
     * localFieldCount sizes the superclass's table of observed fields.
     */
    protected SmsMockFragmentBinding(Object component, View root, int localFieldCount
    , RoundTextView textRound1
    , RoundTextView textRound2
    , AppCompatEditText inputEdit
    , AppCompatImageView iconImage
    , AppCompatTextView textLabel1
    , RoundTextView textRound3
    , RoundTextView textRound4
    , RoundTextView textRound5
    , AppCompatTextView textLabel2
    , AppCompatTextView textLabel3
    , AppCompatTextView textLabel4
    ) {
        super(component, root, localFieldCount);
        this.textRound1 = textRound1;
        this.textRound2 = textRound2;
        this.inputEdit = inputEdit;
        this.iconImage = iconImage;
        this.textLabel1 = textLabel1;
        this.textRound3 = textRound3;
        this.textRound4 = textRound4;
        this.textRound5 = textRound5;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
    }
    @Nullable
    public SmsMockViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setViewModel(@Nullable SmsMockViewModel viewModel);

    @NonNull
    public static SmsMockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmsMockFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SmsMockFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return (SmsMockFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sms_mock_fragment, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static SmsMockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SmsMockFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sms_mock_fragment, null, false, component);
    }

    /**
     * view must be the root of an inflated sms_mock_fragment layout, because the layout id passed
     * on is fixed to that resource.
     */
    public static SmsMockFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SmsMockFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SmsMockFragmentBinding)bind(component, view, R.layout.sms_mock_fragment);
    }
}
