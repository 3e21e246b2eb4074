/*
 * Declares the typed view handles and the bindable view model for the show_call_activity layout,
 * plus static factories that bind an existing view or inflate a new one. Each factory without a
 * component argument looks up the default component and falls through to a deprecated overload.
 * That overload hands the layout id to ViewDataBinding's bind or inflateInternal and casts the
 * result. The concrete subclass supplies setViewModel and the binding logic.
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

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.mock.ShowMockCallViewModel;

public abstract class ShowCallActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAnswer;

  @NonNull
  public final AppCompatImageView ivHangUp;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Read through getViewModel; writes go through setViewModel so the view model is marked dirty
   * and the views refreshed.
   */
  @Bindable
  public ShowMockCallViewModel viewModel;

  public ShowCallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAnswer, AppCompatImageView ivHangUp, AppCompatTextView tvName,
      AppCompatTextView tvPhone, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnswer = ivAnswer;
    this.ivHangUp = ivHangUp;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  public static ShowCallActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShowCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ShowMockCallViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract so the subclass can store the model, set its dirty bit and request a rebind in one
   * call.
   */
  public abstract void setViewModel(@Nullable ShowMockCallViewModel viewModel);

  @Deprecated
  public static ShowCallActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShowCallActivityBinding)bind(component, view, R.layout.show_call_activity);
  }

  @Deprecated
  @NonNull
  public static ShowCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShowCallActivityBinding)inflateInternal(inflater, R.layout.show_call_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShowCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is not attached
    // anywhere; the caller must add it or set it as content.
    return (ShowCallActivityBinding)inflateInternal(inflater, R.layout.show_call_activity, null, false, component);
  }
}
