/*
 * Declares the views of request_pwd_login_auth_activity and a protected
 * RequestPwdLoginAuthViewModel slot. Its factories inflate or bind the layout by the id held in
 * ResourceIds.Layout, with DataBindingUtil's default component. A subclass passes the views into
 * the constructor and implements setViewModel.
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

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.login.RequestPwdLoginAuthViewModel;

/**
 * Holds the views of request_pwd_login_auth_activity (the QR code, its hint and tips, the title
 * bar) plus the bound RequestPwdLoginAuthViewModel.
 */
public abstract class RequestPwdLoginAuthActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Protected, so only subclasses set it; getViewModel returns null until they do.
   */
  @Bindable
  protected RequestPwdLoginAuthViewModel mViewModel;

  protected RequestPwdLoginAuthActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivQrCode, TitleViewBinding titleView,
      AppCompatTextView tvHint, AppCompatTextView tvTips) {
    // super runs first with the count of local fields the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.titleView = titleView;
    this.tvHint = tvHint;
    this.tvTips = tvTips;
  }

  public abstract void setViewModel(@Nullable RequestPwdLoginAuthViewModel viewModel);

  @Nullable
  public RequestPwdLoginAuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RequestPwdLoginAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id comes from ResourceIds.Layout; bind uses the same id, so both paths build the
    // same binding class.
    return ViewDataBinding.<RequestPwdLoginAuthActivityBinding>inflateInternal(inflater,
        ResourceIds.Layout.request_pwd_login_auth_activity, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RequestPwdLoginAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static RequestPwdLoginAuthActivityBinding bind(@NonNull View view) {
    // The cast holds only when the view was laid out from this layout, since the layout id picks
    // which binding class is built.
    return (RequestPwdLoginAuthActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        ResourceIds.Layout.request_pwd_login_auth_activity);
  }
}
