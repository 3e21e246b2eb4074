/*
 * Declares the public view fields and the static factories for the show_wechat_activity layout,
 * with an EditChatViewModel as its one bindable variable. Every inflate and bind overload that
 * takes no component fills in DataBindingUtil.getDefaultComponent(). All of them then pass
 * R.layout.show_wechat_activity to ViewDataBinding.inflateInternal or bind, which return a
 * concrete subclass that locates the views and implements setViewModel.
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

public abstract class ShowWechatActivityBinding extends ViewDataBinding {
    /**
     * Protected so that a subclass's setViewModel can assign it. getViewModel returns whatever was
     * last assigned, which may be null.
     */
    @Bindable
    protected EditChatViewModel viewModel;
    @NonNull
    public final View bottomBg;
    @NonNull
    public final AppCompatImageView ivAdd;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivHead;
    @NonNull
    public final AppCompatImageView ivSmile;
    @NonNull
    public final AppCompatImageView ivVoice;
    /**
     * The views are located by the subclass in the inflated tree and passed in here.
     * localFieldCount sizes the superclass's table of observed fields.
     */
    protected ShowWechatActivityBinding(Object component, View root, int localFieldCount
    , View bottomBg
    , AppCompatImageView ivAdd
    , AppCompatImageView ivBack
    , AppCompatImageView ivHead
    , AppCompatImageView ivSmile
    , AppCompatImageView ivVoice
    ) {
        super(component, root, localFieldCount);
        this.bottomBg = bottomBg;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.ivSmile = ivSmile;
        this.ivVoice = ivVoice;
    }
    @Nullable
    public EditChatViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setViewModel(@Nullable EditChatViewModel viewModel);

    @NonNull
    public static ShowWechatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * container supplies layout params for the root. When attachToParent is true, the root is also
     * added to container.
     */
    @NonNull
    public static ShowWechatActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowWechatActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return (ShowWechatActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.show_wechat_activity, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ShowWechatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ShowWechatActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.show_wechat_activity, null, false, component);
    }

    /**
     * view must be the root of an inflated show_wechat_activity layout, because the layout id is
     * fixed to that resource.
     */
    public static ShowWechatActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShowWechatActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShowWechatActivityBinding)bind(component, view, R.layout.show_wechat_activity);
    }
}
