/*
 * Declares typed handles for the route_history_activity layout's back icon, list, top view, clear
 * and title texts, plus the bindable view model, and leaves setViewModel to a subclass. Static
 * inflate and bind methods pass that layout id to ViewDataBinding, which returns the concrete
 * binding cast to this type.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.route.history.RouteHistoryViewModel;

public abstract class RouteHistoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel; it is null until a
   * view model is assigned.
   */
  @Bindable
  public RouteHistoryViewModel mViewModel;

  /**
   * Stores the views the subclass pulled from its bindings array; _localFieldCount is the number
   * of observable objects the subclass tracks.
   */
  public RouteHistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, RecyclerView recyclerView, View topView, AppCompatTextView tvClear,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable RouteHistoryViewModel viewModel);

  @Nullable
  public RouteHistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component; root supplies layout parameters and
   * becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static RouteHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no container layout parameters apply.
   */
  @NonNull
  public static RouteHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RouteHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, ResourceIds.Layout.route_history_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RouteHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, ResourceIds.Layout.route_history_activity, root, attachToRoot, component);
  }

  /**
   * Expects the root view of an inflated route_history_activity layout and casts the base result
   * to this type.
   */
  public static RouteHistoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteHistoryActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (RouteHistoryActivityBinding)bind(component, view, ResourceIds.Layout.route_history_activity);
  }
}
