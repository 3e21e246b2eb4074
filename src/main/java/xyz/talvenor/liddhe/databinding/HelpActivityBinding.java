/*
 * Data-binding base for the help_activity layout: it exposes the help image view and the included
 * title binding as final fields, and its static factories inflate that layout or bind an existing
 * view. Each inflate and bind overload without a component argument forwards to its
 * component-taking twin with DataBindingUtil.getDefaultComponent(). Those twins call
 * ViewDataBinding.inflateInternal or bind with R.layout.help_activity and cast the result to this
 * type.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;

public abstract class HelpActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Called by the concrete subclass once it has located the views; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  public HelpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivHelp, TitleViewBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
    this.titleView = titleView;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
    // returned root itself.
    return ViewDataBinding.<HelpActivityBinding>inflateInternal(inflater, R.layout.help_activity, null, false, component);
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpActivityBinding>inflateInternal(inflater, R.layout.help_activity, root, attachToRoot, component);
  }

  public static HelpActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (HelpActivityBinding)bind(component, view, R.layout.help_activity);
  }
}
