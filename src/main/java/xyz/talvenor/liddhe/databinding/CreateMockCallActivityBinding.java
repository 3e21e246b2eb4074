/*
 * Declares the binding type for the create-mock-call screen. It holds the views the layout gives
 * ids to, including the nested title binding, plus a view model slot that subclasses fill through
 * setViewModel. The static inflate overloads end in ViewDataBinding.inflateInternal, and the bind
 * overloads end in ViewDataBinding.bind, all with the create_mock_call_activity layout id. The
 * shorter forms only supply DataBindingUtil's default component and, for the one-argument inflate,
 * a null parent with no attaching.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.mock.CreateMockCallViewModel;

public abstract class CreateMockCallActivityBinding extends ViewDataBinding {
  /**
   * Read by getViewModel and written by the subclass's setViewModel, which decides whether the
   * views are refreshed.
   */
  @Bindable
  public CreateMockCallViewModel mViewModel;

  @NonNull
  public final RoundTextView nameBg;

  @NonNull
  public final RoundTextView phoneBg;

  @NonNull
  public final RoundTextView timeBg;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * _localFieldCount sizes the parent's table of observed objects. The subclass passes how many
   * LiveData values and nested bindings it watches.
   */
  public CreateMockCallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView nameBg, RoundTextView phoneBg, RoundTextView timeBg, TitleViewBinding titleView,
      AppCompatTextView tvName, AppCompatTextView tvPhone, AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameBg = nameBg;
    this.phoneBg = phoneBg;
    this.timeBg = timeBg;
    this.titleView = titleView;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSave = tvSave;
  }

  public abstract void setViewModel(@Nullable CreateMockCallViewModel viewModel);

  @Nullable
  public CreateMockCallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreateMockCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the inflated view is not attached, so the caller must add the
    // returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateMockCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateMockCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated, and the result of inflateInternal is cast to this
    // type.
    return ViewDataBinding.<CreateMockCallActivityBinding>inflateInternal(inflater, ResourceIds.Layout.create_mock_call_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreateMockCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateMockCallActivityBinding>inflateInternal(inflater, ResourceIds.Layout.create_mock_call_activity, null, false, component);
  }

  public static CreateMockCallActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateMockCallActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that is already inflated. The cast is needed because the
    // parent's bind returns the base binding type.
    return (CreateMockCallActivityBinding)bind(component, view, ResourceIds.Layout.create_mock_call_activity);
  }
}
