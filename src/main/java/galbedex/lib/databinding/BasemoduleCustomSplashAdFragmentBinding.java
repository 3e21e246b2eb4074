/*
 * Declares the typed views of the splash ad layout and the static calls that inflate or bind it.
 * The overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which pass R.layout.basemodule_custom_splash_ad_fragment to ViewDataBinding.
 * BasemoduleCustomSplashAdFragmentBindingImpl supplies the five views from bindings slots 1 to 5,
 * in the order adContainer, ivAd, adLabel, skipButton, tvCountdown.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Holds the views of the basemodule_custom_splash_ad_fragment layout: the ad image in its container, the ad label and the skip button with its countdown.
 */
public abstract class BasemoduleCustomSplashAdFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppCompatImageView ivAd;
    @NonNull
    public final AppCompatTextView adLabel;
    @NonNull
    public final AppCompatTextView skipButton;
    @NonNull
    public final AppCompatTextView tvCountdown;
    /**
     * Sets every final field once; swapping two arguments of the same type, such as adLabel and
     * skipButton, would still compile but put the wrong view in each field.
     */
    public BasemoduleCustomSplashAdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout adContainer,
        AppCompatImageView ivAd,
        AppCompatTextView adLabel,
        AppCompatTextView skipButton,
        AppCompatTextView tvCountdown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.ivAd = ivAd;
        this.adLabel = adLabel;
        this.skipButton = skipButton;
        this.tvCountdown = tvCountdown;
    }
    @NonNull
    public static BasemoduleCustomSplashAdFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasemoduleCustomSplashAdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view carries no layout params until it is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BasemoduleCustomSplashAdFragmentBinding bind(@NonNull View view) {
        // view must be the root of an inflated basemodule_custom_splash_ad_fragment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BasemoduleCustomSplashAdFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding made for it, typed to
        // this class.
        return ViewDataBinding.<BasemoduleCustomSplashAdFragmentBinding>inflateInternal(inflater, R.layout.basemodule_custom_splash_ad_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BasemoduleCustomSplashAdFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BasemoduleCustomSplashAdFragmentBinding>inflateInternal(inflater, R.layout.basemodule_custom_splash_ad_fragment, null, false, component);
    }
    @Deprecated
    public static BasemoduleCustomSplashAdFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding made for this layout id extends this class.
        return (BasemoduleCustomSplashAdFragmentBinding)bind(component, view, R.layout.basemodule_custom_splash_ad_fragment);
    }
}
