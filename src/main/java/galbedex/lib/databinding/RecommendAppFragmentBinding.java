/*
 * Static entry points that turn the recommend_app_fragment layout into a
 * RecommendAppFragmentBinding. The short inflate and bind overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take an explicit component. Those
 * overloads hand R.layout.recommend_app_fragment to ViewDataBinding's inflateInternal or bind,
 * which return the binding for that layout id. The constructor only forwards its arguments to
 * ViewDataBinding.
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
 * Holds the root of the recommend_app_fragment layout, which no page reads views of.
 */
public abstract class RecommendAppFragmentBinding extends ViewDataBinding {
    public RecommendAppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static RecommendAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommendAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendAppFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecommendAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the root still takes its layout params from the
        // parent, but the caller must add it, as with LayoutInflater.
        return ViewDataBinding.<RecommendAppFragmentBinding>inflateInternal(inflater, R.layout.recommend_app_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static RecommendAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent here, so the root gets no layout params from a container at inflate
        // time.
        return ViewDataBinding.<RecommendAppFragmentBinding>inflateInternal(inflater, R.layout.recommend_app_fragment, null, false, component);
    }
    @Deprecated
    public static RecommendAppFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view is the root of an inflated recommend_app_fragment.
        return (RecommendAppFragmentBinding)bind(component, view, R.layout.recommend_app_fragment);
    }
}
