/*
 * Declares the typed binding for the settings screen on top of the data binding runtime. It holds
 * final references to the layout's named views, a nested binding for an included title layout, and
 * a bindable view model field. The static inflate and bind methods don't construct it themselves.
 * They go through ViewDataBinding with the settings layout id and a component, and the runtime
 * returns the concrete subclass that implements setViewModel.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.settings.SettingsViewModel;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRenew;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a binding object for an included layout, not a view. The subclass forwards
   * invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvIcp;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvRenew;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * The subclass's setViewModel writes this field and also marks the view model dirty and
   * schedules a rebind. getViewModel only reads it and does neither.
   */
  @Bindable
  public SettingsViewModel mViewModel;

  public SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRenew, RecyclerView recyclerView, TitleViewBinding titleView,
      AppCompatTextView tvIcp, AppCompatTextView tvLogout, AppCompatTextView tvRenew,
      AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRenew = layoutRenew;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvIcp = tvIcp;
    this.tvLogout = tvLogout;
    this.tvRenew = tvRenew;
    this.tvVersion = tvVersion;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated overloads fill in DataBindingUtil's default component. Every inflate path
    // ends in inflateInternal with the same layout id.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, ResourceIds.Layout.settings_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, ResourceIds.Layout.settings_activity, null, false, component);
  }

  public static SettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding class from the layout id passed here. The view must have been
    // inflated from the settings layout for the cast to hold.
    return (SettingsActivityBinding)bind(component, view, ResourceIds.Layout.settings_activity);
  }
}
