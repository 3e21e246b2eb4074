/*
 * Declares the three text-view handles of the permission_item layout and the factories that create
 * the binding. The short inflate and bind overloads add DataBindingUtil's default component and
 * forward to deprecated overloads. Those pass R.layout.permission_item to
 * ViewDataBinding.inflateInternal or bind. The fields are final, set once from the constructor
 * arguments, and hold the same views for the life of the binding.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Holds the views of one permission_item row: the permission name, its purpose and whether it is granted.
 */
public abstract class PermissionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvDesc;
    @NonNull
    public final AppCompatTextView tvStatus;
    /**
     * Arguments are stored as given, so the caller decides which view becomes tvName, tvDesc or
     * tvStatus.
     */
    public PermissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView tvName,
        AppCompatTextView tvDesc,
        AppCompatTextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.tvStatus = tvStatus;
    }
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller places the row itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PermissionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PermissionItemBinding>inflateInternal(inflater, R.layout.permission_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false to inflateInternal, leaving the inflated root detached.
        return ViewDataBinding.<PermissionItemBinding>inflateInternal(inflater, R.layout.permission_item, null, false, component);
    }
    @Deprecated
    public static PermissionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for this view and layout id to this type.
        return (PermissionItemBinding)bind(component, view, R.layout.permission_item);
    }
}
