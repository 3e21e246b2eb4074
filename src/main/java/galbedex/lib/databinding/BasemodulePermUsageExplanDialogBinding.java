/*
 * Declares the binding type for basemodule_perm_usage_explan_dialog, which exposes no view fields
 * and offers the root only through ViewDataBinding. The inflate overloads narrow down to
 * inflateInternal with R.layout.basemodule_perm_usage_explan_dialog. The bind overloads narrow
 * down to ViewDataBinding.bind with the same id. Each short overload fills the missing component
 * from DataBindingUtil's default.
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
 * Holds the root of the basemodule_perm_usage_explan_dialog layout, which no page reads views of.
 */
public abstract class BasemodulePermUsageExplanDialogBinding extends ViewDataBinding {
    /**
     * Takes only the root and the observed-field count; the subclass supplies 0.
     */
    public BasemodulePermUsageExplanDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static BasemodulePermUsageExplanDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemodulePermUsageExplanDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // This goes through the two-argument overload, which inflates with no parent and without
        // attaching, leaving placement to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemodulePermUsageExplanDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemodulePermUsageExplanDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BasemodulePermUsageExplanDialogBinding>inflateInternal(inflater, R.layout.basemodule_perm_usage_explan_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemodulePermUsageExplanDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BasemodulePermUsageExplanDialogBinding>inflateInternal(inflater, R.layout.basemodule_perm_usage_explan_dialog, null, false, component);
    }
    @Deprecated
    public static BasemodulePermUsageExplanDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library result to this type; the view passed is expected to be the root of
        // this layout.
        return (BasemodulePermUsageExplanDialogBinding)bind(component, view, R.layout.basemodule_perm_usage_explan_dialog);
    }
}
