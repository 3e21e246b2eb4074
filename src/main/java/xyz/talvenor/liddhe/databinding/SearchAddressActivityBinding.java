/*
 * Declares the abstract binding for the address search screen. It holds final references to the
 * search field, its rounded background, the city label, the suggestion RecyclerView and the nested
 * title binding, along with the bound SearchAddressViewModel. Entry points without a component
 * argument use DataBindingUtil.getDefaultComponent(). The others pass the search_address_activity
 * layout id to the ViewDataBinding base class, which builds the concrete subclass. The view
 * references are fixed at construction, while the view model can be replaced later through
 * setViewModel.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.search.SearchAddressViewModel;

@SuppressWarnings("unused")
public abstract class SearchAddressActivityBinding extends ViewDataBinding {
  public static SearchAddressActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Read by getViewModel and written by the subclass's setViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  public SearchAddressViewModel mViewModel;

  @NonNull
  public final RoundTextView etBg;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a nested binding for the included title layout, not a View; its own root sits inside
   * this layout's tree.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final TextView tvCity;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks. The view
   * references are assigned once here and never replaced.
   */
  public SearchAddressActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView etBg, AppCompatEditText etSearch, RecyclerView recyclerView,
      TitleViewBinding titleView, TextView tvCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBg = etBg;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvCity = tvCity;
  }

  /**
   * Abstract so that the subclass both stores the model in mViewModel and marks the views for
   * rebinding; getViewModel only reads the field.
   */
  public abstract void setViewModel(@Nullable SearchAddressViewModel viewModel);

  @Nullable
  public SearchAddressViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static SearchAddressActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchAddressActivityBinding)bind(component, view, ResourceIds.Layout.search_address_activity);
  }

  @Deprecated
  @NonNull
  public static SearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only for a layout whose id maps to a SearchAddressActivityBinding subclass.
    return (SearchAddressActivityBinding)inflateInternal(inflater, ResourceIds.Layout.search_address_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must attach or set the returned root
    // itself.
    return (SearchAddressActivityBinding)inflateInternal(inflater, ResourceIds.Layout.search_address_activity, null, false, component);
  }
}
