/*
 * Declares the binding type for my_refund_request_activity, a layout whose binding exposes no view
 * fields. Every factory resolves to R.layout.my_refund_request_activity. Inflating goes through
 * ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind. The non-deprecated
 * overloads only add DataBindingUtil's default component.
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
 * Holds the root of the my_refund_request_activity layout, which no page reads views of.
 */
public abstract class MyRefundRequestActivityBinding extends ViewDataBinding {
    /**
     * The shown subclass passes 0 for _localFieldCount, since it observes nothing.
     */
    public MyRefundRequestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static MyRefundRequestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyRefundRequestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the overload that inflates with a null parent and attachToRoot false, so the
        // returned root is not yet in any view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyRefundRequestActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyRefundRequestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MyRefundRequestActivityBinding>inflateInternal(inflater, R.layout.my_refund_request_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MyRefundRequestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MyRefundRequestActivityBinding>inflateInternal(inflater, R.layout.my_refund_request_activity, null, false, component);
    }
    @Deprecated
    public static MyRefundRequestActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the library's binding for the view under this layout id, cast to this type.
        return (MyRefundRequestActivityBinding)bind(component, view, R.layout.my_refund_request_activity);
    }
}
