/*
 * Declares the binding type for the user center screen. It keeps three item layouts, a head image,
 * a username text and a nested TitleViewBinding for the title bar, all passed in by a subclass
 * constructor, plus the bound UserCenterViewModel. setViewModel is abstract, so the concrete
 * binding decides how a new model reaches the views, while getViewModel only returns the stored
 * field. The static inflate and bind helpers forward to deprecated overloads with
 * DataBindingUtil's default component, and those use ResourceIds.Layout.user_center_activity.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.RoundImageView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.settings.UserCenterViewModel;

public abstract class UserCenterActivityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemAuthPwdLoginDev;
    @NonNull
    public final ConstraintLayout itemCancelUser;
    @NonNull
    public final ConstraintLayout itemResetPwd;
    @NonNull
    public final RoundImageView ivHead;
    /**
     * This is an included layout's binding object rather than a view, so its views are reached
     * through it, such as titleView.tvTitle.
     */
    @NonNull
    public final TitleViewBinding titleView;
    @NonNull
    public final AppCompatTextView tvUsername;
    @Bindable
    public UserCenterViewModel mViewModel;
    public UserCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout itemAuthPwdLoginDev, ConstraintLayout itemCancelUser, ConstraintLayout itemResetPwd,
        RoundImageView ivHead, TitleViewBinding titleView, AppCompatTextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAuthPwdLoginDev = itemAuthPwdLoginDev;
        this.itemCancelUser = itemCancelUser;
        this.itemResetPwd = itemResetPwd;
        this.ivHead = ivHead;
        this.titleView = titleView;
        this.tvUsername = tvUsername;
    }
    /**
     * getViewModel reads mViewModel directly, so it shows only what the implementation of this
     * method stores there.
     */
    public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);
    @Nullable
    public UserCenterViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Follows LayoutInflater's rules: root gives layout parameters, and attachToRoot decides
        // whether the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UserCenterActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserCenterActivityBinding>inflateInternal(inflater, ResourceIds.Layout.user_center_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the view itself.
        return ViewDataBinding.<UserCenterActivityBinding>inflateInternal(inflater, ResourceIds.Layout.user_center_activity, null, false, component);
    }
    @Deprecated
    public static UserCenterActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library build the binding for an already inflated view, and the
        // cast returns it as this type.
        return (UserCenterActivityBinding)bind(component, view, ResourceIds.Layout.user_center_activity);
    }
}
