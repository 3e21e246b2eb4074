package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.talvenor.liddhe.ui.settings.SettingsViewModel;

/**
 * Binding for settings_fragment (the older settings page): account text, activate and logout
 * buttons and the menu grid, with a SettingsViewModel variable.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnActivate;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAccount;

  @Bindable
  public SettingsViewModel mViewModel;

  public SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnActivate, AppCompatTextView btnLogout, RecyclerView recyclerView,
      AppCompatTextView tvAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivate = btnActivate;
    this.btnLogout = btnLogout;
    this.recyclerView = recyclerView;
    this.tvAccount = tvAccount;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }
}
