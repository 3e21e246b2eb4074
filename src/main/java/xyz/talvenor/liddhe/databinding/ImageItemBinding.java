/*
 * Data-binding base for the image_item layout: it holds the round image view, the top spacer and
 * two bindable variables, item and selectMode. Subclasses must implement both setters so that a
 * new value schedules a rebind, while the getters just return the stored fields. The static
 * inflate and bind factories resolve R.layout.image_item and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.RoundImageView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.album.PrivateImageItem;

public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final Space topSpace;

  /**
   * Read during executeBindings for its selected, flagged and featured flags; assign it through
   * setItem so that a rebind is scheduled.
   */
  @Bindable
  public PrivateImageItem item;

  /**
   * A Boolean, so it may be null; the concrete binding unboxes null to false, which hides the
   * check icon.
   */
  @Bindable
  public Boolean selectMode;

  public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView iv, Space topSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = iv;
    this.topSpace = topSpace;
  }

  public abstract void setItem(@Nullable PrivateImageItem item);

  @Nullable
  public PrivateImageItem getItem() {
    return this.item;
  }

  public abstract void setSelectMode(@Nullable Boolean selectMode);

  @Nullable
  public Boolean getSelectMode() {
    return this.selectMode;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root.
    return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, R.layout.image_item, null, false, component);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, R.layout.image_item, root, attachToRoot, component);
  }

  public static ImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageItemBinding)bind(component, view, R.layout.image_item);
  }
}
