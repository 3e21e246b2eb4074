/*
 * Declares the binding type for the title layout. It holds the back, end, top and title views as
 * final fields that a subclass constructor passes in. The plain inflate and bind helpers add
 * DataBindingUtil's default component and forward to deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with ResourceIds.Layout.title_view and return the result
 * as this type.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.ResourceIds;

public abstract class TitleViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivEnd;
    @NonNull
    public final View topView;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * _localFieldCount goes to the base class as the number of observed fields, and the view
     * arguments are stored exactly as given.
     */
    public TitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack,
        AppCompatImageView ivEnd, View topView, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivEnd = ivEnd;
        this.topView = topView;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Follows LayoutInflater's rules: root supplies layout parameters, and attachToRoot
        // decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TitleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TitleViewBinding>inflateInternal(inflater, ResourceIds.Layout.title_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the view itself.
        return ViewDataBinding.<TitleViewBinding>inflateInternal(inflater, ResourceIds.Layout.title_view, null, false, component);
    }
    @Deprecated
    public static TitleViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library build the binding for a view that is already inflated,
        // and the cast returns it as this type.
        return (TitleViewBinding)bind(component, view, ResourceIds.Layout.title_view);
    }
}
