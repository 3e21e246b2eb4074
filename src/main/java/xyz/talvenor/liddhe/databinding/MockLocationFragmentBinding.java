/*
 * Holds typed references to the views of the mock_location_fragment layout, including two
 * RoundTextView widgets and a check box, plus a bindable MockLocationViewModel slot. Static
 * inflate and bind factories use DataBindingUtil's default component when none is given. They pass
 * the mock_location_fragment layout id to ViewDataBinding.inflateInternal or to the inherited
 * bind. The constructor stores each view reference once in a final field, while a concrete
 * subclass creates the instance and implements setViewModel, and getViewModel returns the stored
 * field as-is.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ui.mocklocation.MockLocationViewModel;

public abstract class MockLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout addressView;

  @NonNull
  public final AppCompatCheckBox chkJitter;

  @NonNull
  public final ConstraintLayout ctrlView;

  /**
   * RoundTextView comes from the cn.wandersnail widget library, not AppCompat, so its styling
   * methods differ from the other text views here.
   */
  @NonNull
  public final RoundTextView editBg;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View frequencyFrame;

  @NonNull
  public final AppCompatImageView ivFrequency;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatTextView labelFrequency;

  @NonNull
  public final AppCompatTextView labelLat;

  @NonNull
  public final AppCompatTextView labelLng;

  @NonNull
  public final AppCompatTextView labelSettings;

  @NonNull
  public final ConstraintLayout layoutSettings;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvBackgroundSettings;

  @NonNull
  public final AppCompatTextView tvFrequency;

  @NonNull
  public final RoundTextView tvMockMode;

  @NonNull
  public final AppCompatTextView tvRunMock;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvVipExpire;

  @NonNull
  public final AppCompatTextView tvWatchAd;

  /**
   * getViewModel returns this field directly, so it stays null until something assigns it; this
   * class leaves the setter abstract.
   */
  @Bindable
  public MockLocationViewModel mViewModel;

  /**
   * Twenty-one view arguments are stored in parameter order, and eleven of them are
   * AppCompatTextView. Swapping two arguments of the same type would still compile but would wire
   * the wrong view into a field.
   */
  public MockLocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ConstraintLayout addressView, AppCompatCheckBox chkJitter,
      ConstraintLayout ctrlView, RoundTextView editBg, View frequencyFrame,
      AppCompatImageView ivFrequency, AppCompatImageView ivIndicator,
      AppCompatTextView labelFrequency, AppCompatTextView labelLat, AppCompatTextView labelLng,
      AppCompatTextView labelSettings, ConstraintLayout layoutSettings,
      AppCompatTextView tvAddress, AppCompatTextView tvBackgroundSettings,
      AppCompatTextView tvFrequency, RoundTextView tvMockMode, AppCompatTextView tvRunMock,
      AppCompatTextView tvTips, AppCompatTextView tvVipExpire, AppCompatTextView tvWatchAd) {
    // _localFieldCount tells the superclass how many observable local fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.addressView = addressView;
    this.chkJitter = chkJitter;
    this.ctrlView = ctrlView;
    this.editBg = editBg;
    this.frequencyFrame = frequencyFrame;
    this.ivFrequency = ivFrequency;
    this.ivIndicator = ivIndicator;
    this.labelFrequency = labelFrequency;
    this.labelLat = labelLat;
    this.labelLng = labelLng;
    this.labelSettings = labelSettings;
    this.layoutSettings = layoutSettings;
    this.tvAddress = tvAddress;
    this.tvBackgroundSettings = tvBackgroundSettings;
    this.tvFrequency = tvFrequency;
    this.tvMockMode = tvMockMode;
    this.tvRunMock = tvRunMock;
    this.tvTips = tvTips;
    this.tvVipExpire = tvVipExpire;
    this.tvWatchAd = tvWatchAd;
  }

  /**
   * Implemented by the concrete subclass, which decides how assigning the view model triggers a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MockLocationViewModel viewModel);

  @Nullable
  public MockLocationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MockLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MockLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view, typically from a
    // fragment's view-creation callback.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MockLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MockLocationFragmentBinding>inflateInternal(inflater, xyz.talvenor.liddhe.ResourceIds.Layout.mock_location_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MockLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<MockLocationFragmentBinding>inflateInternal(inflater, xyz.talvenor.liddhe.ResourceIds.Layout.mock_location_fragment, null, false, component);
  }

  public static MockLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MockLocationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from mock_location_fragment; the layout id is what
    // the inherited bind checks against.
    return (MockLocationFragmentBinding)bind(component, view, xyz.talvenor.liddhe.ResourceIds.Layout.mock_location_fragment);
  }
}
