/*
 * Declares the typed view handles of basemodule_online_customer_service_activity and the static
 * entry points that create them. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.basemodule_online_customer_service_activity. Every bind overload ends in
 * ViewDataBinding.bind with the same id, so the concrete subclass is picked by the library rather
 * than here. The four view fields are final and set only by the constructor, so they stay fixed
 * for the life of the binding.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Holds the views of the basemodule_online_customer_service_activity layout: a title bar over a loading bar and a WebView.
 */
public abstract class BasemoduleOnlineCustomerServiceActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the shown subclass
     * passes 0 and supplies the views from its slots 1 to 4 in this parameter order.
     */
    public BasemoduleOnlineCustomerServiceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivBack,
        AppCompatTextView tvTitle,
        ProgressBar progressBar,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.progressBar = progressBar;
        this.webView = webView;
    }
    @NonNull
    public static BasemoduleOnlineCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // This fills in whatever default component DataBindingUtil holds, which may be null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemoduleOnlineCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // This forwards to the overload that inflates with no parent and attachToRoot false, so
        // the caller must add the returned root to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemoduleOnlineCustomerServiceActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemoduleOnlineCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleOnlineCustomerServiceActivityBinding>inflateInternal(inflater, R.layout.basemodule_online_customer_service_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemoduleOnlineCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleOnlineCustomerServiceActivityBinding>inflateInternal(inflater, R.layout.basemodule_online_customer_service_activity, null, false, component);
    }
    @Deprecated
    public static BasemoduleOnlineCustomerServiceActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the library's binding for this view and layout id, cast to this type; the view
        // should be the root inflated from this layout.
        return (BasemoduleOnlineCustomerServiceActivityBinding)bind(component, view, R.layout.basemodule_online_customer_service_activity);
    }
}
