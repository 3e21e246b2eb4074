/*
 * Holds the views of privacy_settings_activity and the PrivacySettingsViewModel slot; a subclass
 * supplies the views through the constructor and implements setViewModel.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.ui.settings.PrivacySettingsViewModel;

/**
 * Binding for privacy_settings_activity: the personalised-ads switch, the container of the
 * permission list and the included title bar, bound to a PrivacySettingsViewModel.
 */
public abstract class PrivacySettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivPersonalAds;

  /**
   * The included title bar's own binding, which the subclass registers as a contained binding.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvPerMgrTip;

  @NonNull
  public final AppCompatTextView tvPersonalAds;

  /**
   * Read through getViewModel; it stays null until setViewModel stores a model.
   */
  @Bindable
  public PrivacySettingsViewModel mViewModel;

  public PrivacySettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatImageView ivPersonalAds, TitleViewBinding titleView,
      AppCompatTextView tvPerMgrTip, AppCompatTextView tvPersonalAds) {
    // super runs first with the number of local fields the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivPersonalAds = ivPersonalAds;
    this.titleView = titleView;
    this.tvPerMgrTip = tvPerMgrTip;
    this.tvPersonalAds = tvPersonalAds;
  }

  public abstract void setViewModel(@Nullable PrivacySettingsViewModel viewModel);

  @Nullable
  public PrivacySettingsViewModel getViewModel() {
    return mViewModel;
  }
}
