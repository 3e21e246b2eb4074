/*
 * Gives callers a RefundRequestItemBinding for refund_request_item, either by inflating the layout
 * or by binding a view that is already inflated. The three-argument inflate, the one-argument
 * inflate and the one-argument bind each add DataBindingUtil's default component and delegate to
 * their deprecated twins. Those twins hand R.layout.refund_request_item to ViewDataBinding's
 * inflateInternal or bind. The public constructor just forwards to ViewDataBinding.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Holds the root of the refund_request_item layout, which no page reads views of.
 */
public abstract class RefundRequestItemBinding extends ViewDataBinding {
    public RefundRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static RefundRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RefundRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RefundRequestItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RefundRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the item root gets that parent's layout params,
        // and adding it is left to the caller.
        return ViewDataBinding.<RefundRequestItemBinding>inflateInternal(inflater, R.layout.refund_request_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static RefundRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout_ attributes on the root are not applied when it is inflated.
        return ViewDataBinding.<RefundRequestItemBinding>inflateInternal(inflater, R.layout.refund_request_item, null, false, component);
    }
    @Deprecated
    public static RefundRequestItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (RefundRequestItemBinding)bind(component, view, R.layout.refund_request_item);
    }
}
