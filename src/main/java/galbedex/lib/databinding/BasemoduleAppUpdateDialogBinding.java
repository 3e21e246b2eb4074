/*
 * Declares the typed view fields of one dialog layout and the static calls that inflate or bind
 * it. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which hand R.layout.basemodule_app_update_dialog to ViewDataBinding. The views
 * arrive through the constructor, which BasemoduleAppUpdateDialogBindingImpl calls with bindings
 * slots 1 to 8.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Holds the views of the basemodule_app_update_dialog layout: version, size, publish time and features, the progress bar, the cancel and update buttons and the download page.
 */
public abstract class BasemoduleAppUpdateDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView q;
    @NonNull
    public final AppCompatTextView o;
    @NonNull
    public final AppCompatTextView n;
    @NonNull
    public final AppCompatTextView m;
    @NonNull
    public final ProgressBar i;
    @NonNull
    public final AppCompatTextView e;
    @NonNull
    public final AppCompatTextView p;
    @NonNull
    public final WebView r;
    /**
     * Each field is final and set once here, in parameter order; _localFieldCount counts the
     * observable fields the binding tracks, and the Impl passes 0.
     */
    public BasemoduleAppUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView q,
        AppCompatTextView o,
        AppCompatTextView n,
        AppCompatTextView m,
        ProgressBar i,
        AppCompatTextView e,
        AppCompatTextView p,
        WebView r) {
        super(_bindingComponent, _root, _localFieldCount);
        this.q = q;
        this.o = o;
        this.n = n;
        this.m = m;
        this.i = i;
        this.e = e;
        this.p = p;
        this.r = r;
    }
    @NonNull
    public static BasemoduleAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false lets root supply only layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemoduleAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view has no layout params until something adds it
        // to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemoduleAppUpdateDialogBinding bind(@NonNull View view) {
        // view must be the root of an inflated basemodule_app_update_dialog layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemoduleAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding made for it, typed to
        // this class.
        return ViewDataBinding.<BasemoduleAppUpdateDialogBinding>inflateInternal(inflater, R.layout.basemodule_app_update_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemoduleAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleAppUpdateDialogBinding>inflateInternal(inflater, R.layout.basemodule_app_update_dialog, null, false, component);
    }
    @Deprecated
    public static BasemoduleAppUpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding made for this layout id extends this class.
        return (BasemoduleAppUpdateDialogBinding)bind(component, view, R.layout.basemodule_app_update_dialog);
    }
}
