/*
 * Declares the binding type for basemodule_refund_activity with no view fields, so callers reach
 * the layout only through the root. Its static factories share one path. The short inflate and
 * bind overloads supply DataBindingUtil's default component and forward to the deprecated ones.
 * Those pass R.layout.basemodule_refund_activity to inflateInternal or ViewDataBinding.bind.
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
 * Holds the root of the basemodule_refund_activity layout, which no page reads views of.
 */
public abstract class BasemoduleRefundActivityBinding extends ViewDataBinding {
    public BasemoduleRefundActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static BasemoduleRefundActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root and attachToRoot pass through unchanged; with attachToRoot true, the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemoduleRefundActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemoduleRefundActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemoduleRefundActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleRefundActivityBinding>inflateInternal(inflater, R.layout.basemodule_refund_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemoduleRefundActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent, so no layout params from a container apply to the inflated root, and
        // the caller must attach it.
        return ViewDataBinding.<BasemoduleRefundActivityBinding>inflateInternal(inflater, R.layout.basemodule_refund_activity, null, false, component);
    }
    @Deprecated
    public static BasemoduleRefundActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the library's binding for the given view and this layout id, cast to this type.
        return (BasemoduleRefundActivityBinding)bind(component, view, R.layout.basemodule_refund_activity);
    }
}
