/*
 * Declares the typed binding for one settings item layout: a final reference to its icon view and
 * a bindable title string whose setter is left abstract for the concrete subclass. Instances come
 * only through ViewDataBinding. inflateInternal or bind reaches it with the settings item layout
 * id and either a given component or the default one.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.ResourceIds;

public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * getTitle reads this field directly. Reading it does no binding work and requests no rebind.
   */
  @Bindable
  public String mTitle;

  public SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    // _localFieldCount sizes the base class's table of observed local fields for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated overloads supply DataBindingUtil's default component. The four inflate
    // variants differ only in parent handling and the component used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, ResourceIds.Layout.settings_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent means the root gets no layout parameters from a container until
    // it is added to one.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, ResourceIds.Layout.settings_item, null, false, component);
  }

  public static SettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime chooses the binding class from the layout id. The view must have been inflated
    // from the settings item layout for this cast to hold.
    return (SettingsItemBinding)bind(component, view, ResourceIds.Layout.settings_item);
  }
}
