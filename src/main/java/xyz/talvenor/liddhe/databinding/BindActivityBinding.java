/*
 * Binds the bind_activity layout to a BindViewModel, exposing the layout's views as final fields
 * and offering static factories that inflate the layout or attach to an already inflated view. The
 * overloads without a component pass DataBindingUtil's default component on to the overload that
 * takes one, and that overload hands the work to ViewDataBinding. Storing the model and scheduling
 * a rebind are left to a subclass through the abstract setViewModel, while getViewModel only reads
 * back mViewModel.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.share.BindViewModel;

public abstract class BindActivityBinding extends ViewDataBinding {
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final RoundTextView inputBg;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvAuthTip;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a model has
   * been set.
   */
  @Bindable
  protected BindViewModel mViewModel;

  /**
   * The views arrive already located in the inflated layout, and the constructor only stores them;
   * _localFieldCount is passed straight to ViewDataBinding unchanged.
   */
  protected BindActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText phoneEdit, RoundTextView inputBg, TitleViewBinding titleView,
      AppCompatTextView tvAdd, AppCompatTextView tvAuthTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneEdit = phoneEdit;
    this.inputBg = inputBg;
    this.titleView = titleView;
    this.tvAdd = tvAdd;
    this.tvAuthTip = tvAuthTip;
  }

  /**
   * Implementations must store the model in mViewModel and request a rebind, or the views keep
   * showing the old model's values.
   */
  public abstract void setViewModel(@Nullable BindViewModel viewModel);

  @Nullable
  public BindViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.bind_activity into root, adding the view to root only when attachToRoot is
    // true.
    return ViewDataBinding.<BindActivityBinding>inflateInternal(inflater, R.layout.bind_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the inflated view is not attached to any parent.
    return ViewDataBinding.<BindActivityBinding>inflateInternal(inflater, R.layout.bind_activity, null, false, component);
  }

  public static BindActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bind_activity, since that layout id is what
    // ViewDataBinding.bind is asked to match.
    return (BindActivityBinding)bind(component, view, R.layout.bind_activity);
  }
}
