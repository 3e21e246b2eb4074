/*
 * Abstract data-binding class for the view_image_item layout that exposes its PhotoView. Each
 * static inflate and bind overload ends in the library's inflateInternal or bind with that layout
 * id, and the library supplies a concrete subclass. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import xyz.talvenor.liddhe.R;

public abstract class ViewImageItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  /**
   * _localFieldCount is the number of observed fields the concrete class tracks; photoView comes
   * from the bindings array that class maps.
   */
  public ViewImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }

  @NonNull
  public static ViewImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
   @Deprecated
  public static ViewImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the no-parent variant below; attachToRoot and root are
    // passed straight to the library.
    return ViewDataBinding.<ViewImageItemBinding>inflateInternal(inflater, R.layout.view_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
   @Deprecated
  public static ViewImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached.
    return ViewDataBinding.<ViewImageItemBinding>inflateInternal(inflater, R.layout.view_image_item, null, false, component);
  }

  public static ViewImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from view_image_item, since the library
    // picks the binding class from the layout id.
    return (ViewImageItemBinding)bind(component, view, R.layout.view_image_item);
  }
}
