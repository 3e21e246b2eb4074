/*
 * Declares the four typed text views of the basemodule_market_app_update_dialog layout and the
 * static calls that inflate or bind it. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which pass the layout id to
 * ViewDataBinding. Whatever builds the binding must supply g, i, e and n through the constructor.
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
 * Holds the views of the basemodule_market_app_update_dialog layout: feature header and text, the later button and the market button.
 */
public abstract class BasemoduleMarketAppUpdateDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView g;
    @NonNull
    public final AppCompatTextView i;
    @NonNull
    public final AppCompatTextView e;
    @NonNull
    public final AppCompatTextView n;
    /**
     * All four view parameters share one type, so passing them out of order still compiles but
     * puts each view in the wrong field.
     */
    public BasemoduleMarketAppUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView g,
        AppCompatTextView i,
        AppCompatTextView e,
        AppCompatTextView n) {
        super(_bindingComponent, _root, _localFieldCount);
        this.g = g;
        this.i = i;
        this.e = e;
        this.n = n;
    }
    @NonNull
    public static BasemoduleMarketAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false lets root supply only layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemoduleMarketAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root without layout params until it is added to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemoduleMarketAppUpdateDialogBinding bind(@NonNull View view) {
        // view must be the root of an inflated basemodule_market_app_update_dialog layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemoduleMarketAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns its binding typed to this class.
        return ViewDataBinding.<BasemoduleMarketAppUpdateDialogBinding>inflateInternal(inflater, R.layout.basemodule_market_app_update_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemoduleMarketAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleMarketAppUpdateDialogBinding>inflateInternal(inflater, R.layout.basemodule_market_app_update_dialog, null, false, component);
    }
    @Deprecated
    public static BasemoduleMarketAppUpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding made for this layout id extends this class.
        return (BasemoduleMarketAppUpdateDialogBinding)bind(component, view, R.layout.basemodule_market_app_update_dialog);
    }
}
