/*
 * Declares the typed views of the basemodule_manual_down_pgyer_app_dialog layout and the static
 * calls that inflate or bind it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand the layout id to
 * ViewDataBinding. BasemoduleManualDownPgyerAppDialogBindingImpl fills d and f from bindings slots
 * 1 and 2.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.webkit.WebView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Holds the views of the basemodule_manual_down_pgyer_app_dialog layout: the close button and the download page.
 */
public abstract class BasemoduleManualDownPgyerAppDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView d;
    @NonNull
    public final WebView f;
    /**
     * d and f are final and set once here, in parameter order.
     */
    public BasemoduleManualDownPgyerAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView d,
        WebView f) {
        super(_bindingComponent, _root, _localFieldCount);
        this.d = d;
        this.f = f;
    }
    @NonNull
    public static BasemoduleManualDownPgyerAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemoduleManualDownPgyerAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view lacks layout params until it is added to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemoduleManualDownPgyerAppDialogBinding bind(@NonNull View view) {
        // view must be the root of an inflated basemodule_manual_down_pgyer_app_dialog layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemoduleManualDownPgyerAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns its binding typed to this class.
        return ViewDataBinding.<BasemoduleManualDownPgyerAppDialogBinding>inflateInternal(inflater, R.layout.basemodule_manual_down_pgyer_app_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemoduleManualDownPgyerAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleManualDownPgyerAppDialogBinding>inflateInternal(inflater, R.layout.basemodule_manual_down_pgyer_app_dialog, null, false, component);
    }
    @Deprecated
    public static BasemoduleManualDownPgyerAppDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding made for this layout id extends this class.
        return (BasemoduleManualDownPgyerAppDialogBinding)bind(component, view, R.layout.basemodule_manual_down_pgyer_app_dialog);
    }
}
