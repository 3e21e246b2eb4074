/*
 * Declares the abstract binding for the route history row layout, holding the bound RouteHistory
 * in mItem and offering static bind and inflate entry points. Each entry point without a component
 * argument forwards to its overload with DataBindingUtil.getDefaultComponent(). Those overloads
 * pass the route_history_item layout id to the ViewDataBinding base class and cast the binding it
 * builds back to this type. setItem is abstract, so the concrete subclass decides how assigning an
 * item marks the row for rebinding.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.data.entity.RouteHistory;

@SuppressWarnings("unused")
public abstract class RouteHistoryItemBinding extends ViewDataBinding {
  public static RouteHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RouteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Read by getItem and written by the subclass's setItem; it stays null until an item is set.
   */
  @Bindable
  public RouteHistory mItem;

  public RouteHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RouteHistory item);

  @Nullable
  public RouteHistory getItem() {
    return mItem;
  }

  @Deprecated
  public static RouteHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from route_history_item, because the base
    // class picks the binding class from that layout id.
    return (RouteHistoryItemBinding)bind(component, view, ResourceIds.Layout.route_history_item);
  }

  @Deprecated
  @NonNull
  public static RouteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RouteHistoryItemBinding)inflateInternal(inflater, ResourceIds.Layout.route_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static RouteHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RouteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the returned root view itself.
    return (RouteHistoryItemBinding)inflateInternal(inflater, ResourceIds.Layout.route_history_item, null, false, component);
  }
}
