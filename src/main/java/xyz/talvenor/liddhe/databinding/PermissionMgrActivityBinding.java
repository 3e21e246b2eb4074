/*
 * Holds the three views of the permission manager layout and offers static entry points to create
 * the binding. Every inflate overload ends in inflateInternal with
 * R.layout.permission_mgr_activity. The bind overloads attach to a view that is already inflated
 * from that layout.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;

public abstract class PermissionMgrActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView statusText;

  protected PermissionMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TitleViewBinding titleView, AppCompatTextView statusText) {
    // _localFieldCount tells the base class how many observed fields the implementing subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.statusText = statusText;
  }

  @NonNull
  public static PermissionMgrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, like every overload that takes no component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionMgrActivityBinding>inflateInternal(inflater, R.layout.permission_mgr_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PermissionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root view is inflated without being
    // attached to any parent.
    return ViewDataBinding.<PermissionMgrActivityBinding>inflateInternal(inflater, R.layout.permission_mgr_activity, null, false, component);
  }

  public static PermissionMgrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionMgrActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from permission_mgr_activity, whose layout
    // id is passed along.
    return (PermissionMgrActivityBinding)bind(component, view, R.layout.permission_mgr_activity);
  }
}
