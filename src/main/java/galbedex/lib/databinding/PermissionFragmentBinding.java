/*
 * Declares the binding type for permission_fragment, with no view fields of its own. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.permission_fragment. Every bind
 * overload ends in ViewDataBinding.bind with that id. The short overloads add DataBindingUtil's
 * default component.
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
 * Holds the root list of the permission_fragment layout.
 */
public abstract class PermissionFragmentBinding extends ViewDataBinding {
    /**
     * Receives the root and an observed-field count, which the shown subclass sets to 0.
     */
    public PermissionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root and attachToRoot pass through unchanged, and root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PermissionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PermissionFragmentBinding>inflateInternal(inflater, R.layout.permission_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the inflated root gets no layout params from a container, and the
        // caller must attach it.
        return ViewDataBinding.<PermissionFragmentBinding>inflateInternal(inflater, R.layout.permission_fragment, null, false, component);
    }
    @Deprecated
    public static PermissionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for this view and layout id to this type.
        return (PermissionFragmentBinding)bind(component, view, R.layout.permission_fragment);
    }
}
