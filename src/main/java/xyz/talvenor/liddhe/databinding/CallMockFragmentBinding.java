/*
 * Abstract data-binding holder for the call_mock_fragment layout. It keeps typed references to a
 * RecyclerView, a RoundTextView and an AppCompatTextView together with the current
 * CallMockViewModel. Its static inflate and bind helpers create the binding through
 * ViewDataBinding's layout-keyed factory, with the default binding component or an explicit one.
 * Subclasses provide setViewModel and the logic that moves values into the views.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.mock.CallMockViewModel;

public abstract class CallMockFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * This stays null until a view model is assigned, and getViewModel returns it unchanged.
   */
  @Bindable
  public CallMockViewModel mViewModel;

  /**
   * The three views are found before construction and only stored here. _localFieldCount is handed
   * to the base class so it can size its table of observed fields.
   */
  public CallMockFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RoundTextView tvAdd, AppCompatTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Abstract; the concrete binding decides how a new or null view model reaches the views.
   */
  public abstract void setViewModel(@Nullable CallMockViewModel viewModel);

  @Nullable
  public CallMockViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CallMockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil, which may be null, and keeps the
    // caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallMockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the factory which binding to build, which is why the generic result can
    // be typed as this class.
    return ViewDataBinding.<CallMockFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.call_mock_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CallMockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallMockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<CallMockFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.call_mock_fragment, null, false, component);
  }

  public static CallMockFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallMockFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from call_mock_fragment, and the cast holds because the lookup
    // is keyed by that layout id.
    return (CallMockFragmentBinding)bind(component, view, ResourceIds.Layout.call_mock_fragment);
  }
}
