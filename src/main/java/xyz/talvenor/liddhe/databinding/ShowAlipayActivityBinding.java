/*
 * Base binding for a chat-style layout. It holds typed references to seven views and an
 * EditChatViewModel variable, and leaves setViewModel and the update logic to a subclass. Every
 * static inflate and bind call ends in ViewDataBinding with this layout's id, using the default
 * DataBindingComponent unless one is passed in.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.chat.EditChatViewModel;

public abstract class ShowAlipayActivityBinding extends ViewDataBinding {

    @NonNull
    public final View bottomBg;

    @NonNull
    public final AppCompatImageView addButton;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView headImage;

    @NonNull
    public final AppCompatImageView smileButton;

    @NonNull
    public final AppCompatImageView voiceButton;

    @NonNull
    public final View topView;

    /**
     * _localFieldCount tells the superclass how many observer slots to reserve. The views are
     * stored as passed, so a subclass must supply them in this parameter order.
     */
    protected ShowAlipayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomBg, AppCompatImageView addButton, AppCompatImageView backButton,
        AppCompatImageView headImage, AppCompatImageView smileButton, AppCompatImageView voiceButton,
        View topView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.bottomBg = bottomBg;
      this.addButton = addButton;
      this.backButton = backButton;
      this.headImage = headImage;
      this.smileButton = smileButton;
      this.voiceButton = voiceButton;
      this.topView = topView;
    }

    @Nullable
    public EditChatViewModel getViewModel() {
      return mViewModel;
    }

    public abstract void setViewModel(@Nullable EditChatViewModel viewModel);

    @Bindable
    protected EditChatViewModel mViewModel;

    /**
     * Inflates with no parent and no attachment, through the overload that takes a component.
     */
    @NonNull
    public static ShowAlipayActivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowAlipayActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShowAlipayActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ShowAlipayActivityBinding>inflateInternal(inflater, R.layout.show_alipay_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ShowAlipayActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<ShowAlipayActivityBinding>inflateInternal(inflater, R.layout.show_alipay_activity, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from this layout, using the default component.
     */
    public static ShowAlipayActivityBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShowAlipayActivityBinding bind(@NonNull View view, @Nullable Object component) {
      return (ShowAlipayActivityBinding)bind(component, view, R.layout.show_alipay_activity);
    }
  }
