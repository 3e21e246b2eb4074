/*
 * Holds typed references to eight text views of the mock_call_item layout and offers the same
 * inflate and bind factories as the other binding classes in this package. Each factory without a
 * component uses DataBindingUtil's default component before reaching
 * ViewDataBinding.inflateInternal or bind with the mock_call_item layout id. No variable is
 * declared here, so the binding only exposes views, which MockCallItemBindingImpl fills from its
 * mapped view array.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MockCallItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvMock;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The parameter order is not the order of the views in the layout, so MockCallItemBindingImpl
   * reorders its array to match: name comes from index 1, tvName from 2, phone from 3 and tvDelete
   * from 7.
   */
  public MockCallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView name, AppCompatTextView phone, AppCompatTextView time,
      AppCompatTextView tvDelete, AppCompatTextView tvMock, AppCompatTextView tvName,
      AppCompatTextView tvPhone, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.phone = phone;
    this.time = time;
    this.tvDelete = tvDelete;
    this.tvMock = tvMock;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MockCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call rather than cached here, so a component set
    // later through DataBindingUtil applies to bindings created after that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MockCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MockCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MockCallItemBinding>inflateInternal(inflater, xyz.talvenor.liddhe.ResourceIds.Layout.mock_call_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MockCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller is responsible for adding the returned root
    // view to a container.
    return ViewDataBinding.<MockCallItemBinding>inflateInternal(inflater, xyz.talvenor.liddhe.ResourceIds.Layout.mock_call_item, null, false, component);
  }

  public static MockCallItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MockCallItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from mock_call_item.
    return (MockCallItemBinding)bind(component, view, xyz.talvenor.liddhe.ResourceIds.Layout.mock_call_item);
  }
}
