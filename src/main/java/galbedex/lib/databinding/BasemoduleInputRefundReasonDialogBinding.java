/*
 * Declares the binding type for the refund reason dialog layout and the static calls that inflate
 * or bind it, with no view fields. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which give
 * R.layout.basemodule_input_refund_reason_dialog to ViewDataBinding.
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
 * Holds the root of the basemodule_input_refund_reason_dialog layout, which no page reads views of.
 */
public abstract class BasemoduleInputRefundReasonDialogBinding extends ViewDataBinding {
    /**
     * Only the base state is set; with no fields, views are reachable only through getRoot().
     */
    public BasemoduleInputRefundReasonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static BasemoduleInputRefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the view to root; false lets root supply only layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemoduleInputRefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no layout params until it is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemoduleInputRefundReasonDialogBinding bind(@NonNull View view) {
        // view must be the root of an inflated basemodule_input_refund_reason_dialog layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemoduleInputRefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns its binding typed to this class.
        return ViewDataBinding.<BasemoduleInputRefundReasonDialogBinding>inflateInternal(inflater, R.layout.basemodule_input_refund_reason_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemoduleInputRefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleInputRefundReasonDialogBinding>inflateInternal(inflater, R.layout.basemodule_input_refund_reason_dialog, null, false, component);
    }
    @Deprecated
    public static BasemoduleInputRefundReasonDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding made for this layout id extends this class.
        return (BasemoduleInputRefundReasonDialogBinding)bind(component, view, R.layout.basemodule_input_refund_reason_dialog);
    }
}
