/*
 * Declares the views of oppo_main_activity and the OppoMainViewModel slot, and offers inflate and
 * bind factories that all go through ViewDataBinding's internal helpers with the
 * oppo_main_activity layout id. Subclasses pass the views in through the constructor and implement
 * setViewModel. The overloads that take no component use DataBindingUtil's default component.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.main.OppoMainViewModel;

/**
 * Abstract binding for oppo_main_activity: the mode label bar, the settings button, the three tabs
 * and the fragment container. The subclass fills the views from bindings slots 8, 10, 3, 4, 6
 * and 1; labelContainer, which it shows and hides but is not handed, is looked up by its id.
 */
public abstract class OppoMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout firstTab;

  @NonNull
  public final ConstraintLayout labelContainer;

  @NonNull
  public final ConstraintLayout secondTab;

  @NonNull
  public final AppCompatImageView settings;

  @NonNull
  public final ConstraintLayout thirdTab;

  @NonNull
  public final View view2;

  /**
   * Set by the subclass's setViewModel; getViewModel only returns it, so it reads null until a
   * model is set.
   */
  @Bindable
  public OppoMainViewModel mViewModel;

  public OppoMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout firstTab, FrameLayout container, AppCompatImageView settings,
      ConstraintLayout secondTab, ConstraintLayout thirdTab, View view2) {
    // super must run first; it takes the count of local fields the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstTab = firstTab;
    // Found by id on the root rather than passed in; findViewById searches the root and all its
    // descendants.
    this.labelContainer = _root.findViewById(R.id.labelContainer);
    this.secondTab = secondTab;
    this.settings = settings;
    this.thirdTab = thirdTab;
    this.view2 = view2;
  }

  public abstract void setViewModel(@Nullable OppoMainViewModel viewModel);

  @Nullable
  public OppoMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OppoMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OppoMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attached and non-attached overloads both end up here or in the no-root variant below,
    // each with the same layout id.
    return ViewDataBinding.<OppoMainActivityBinding>inflateInternal(inflater, R.layout.oppo_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OppoMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OppoMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the root view gets no layout params from a parent.
    return ViewDataBinding.<OppoMainActivityBinding>inflateInternal(inflater, R.layout.oppo_main_activity, null, false, component);
  }

  public static OppoMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OppoMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was laid out from oppo_main_activity; the layout id picks
    // which binding class is built.
    return (OppoMainActivityBinding)bind(component, view, R.layout.oppo_main_activity);
  }
}
