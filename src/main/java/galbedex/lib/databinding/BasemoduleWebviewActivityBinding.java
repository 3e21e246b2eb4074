/*
 * Declares the typed view handles of basemodule_webview_activity and the factories that build
 * them. The short inflate and bind overloads fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass R.layout.basemodule_webview_activity to
 * ViewDataBinding.inflateInternal or bind. The four fields are final and assigned once in the
 * constructor, in the order the subclass casts them from its binding slots.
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
 * Holds the views of the basemodule_webview_activity layout: a title bar over a loading bar and a WebView.
 */
public abstract class BasemoduleWebviewActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    /**
     * The subclass passes 0 for _localFieldCount and the views from slots 1 to 4 in this parameter
     * order.
     */
    public BasemoduleWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemoduleWebviewActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleWebviewActivityBinding>inflateInternal(inflater, R.layout.basemodule_webview_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller adds the returned root to
        // a container.
        return ViewDataBinding.<BasemoduleWebviewActivityBinding>inflateInternal(inflater, R.layout.basemodule_webview_activity, null, false, component);
    }
    @Deprecated
    public static BasemoduleWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the library's binding for this view and layout id, cast to this type.
        return (BasemoduleWebviewActivityBinding)bind(component, view, R.layout.basemodule_webview_activity);
    }
}
