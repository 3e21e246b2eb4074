/*
 * Base binding for the SMS mock layout. It keeps typed references to eight views, including two
 * text views, and an SmsMockViewModel variable, and leaves setViewModel and the update logic to a
 * subclass. The static inflate methods pass this layout's id to ViewDataBinding.inflateInternal,
 * and bind passes it to ViewDataBinding.bind. Both use the default DataBindingComponent unless a
 * component is given.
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

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.mock.SmsMockViewModel;

public abstract class ShowSmsActivityBinding extends ViewDataBinding {

    @NonNull
    public final View topView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView smileButton;

    @NonNull
    public final AppCompatImageView addButton;

    @NonNull
    public final AppCompatImageView voiceButton;

    @NonNull
    public final View bottomView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView sendText;

    /**
     * _localFieldCount is handed to the superclass to reserve observer slots. The eight views are
     * stored as passed, so a subclass must give them in this parameter order.
     */
    protected ShowSmsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View topView, AppCompatImageView backButton, AppCompatImageView smileButton,
        AppCompatImageView addButton, AppCompatImageView voiceButton, View bottomView,
        AppCompatTextView titleText, AppCompatTextView sendText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.topView = topView;
      this.backButton = backButton;
      this.smileButton = smileButton;
      this.addButton = addButton;
      this.voiceButton = voiceButton;
      this.bottomView = bottomView;
      this.titleText = titleText;
      this.sendText = sendText;
    }

    @Nullable
    public SmsMockViewModel getViewModel() {
      return mViewModel;
    }

    public abstract void setViewModel(@Nullable SmsMockViewModel viewModel);

    @Bindable
    protected SmsMockViewModel mViewModel;

    /**
     * Inflates with no parent and no attachment, delegating to the overload that takes a
     * component.
     */
    @NonNull
    public static ShowSmsActivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowSmsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShowSmsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Every inflate overload ends here. inflateInternal builds the view tree from this layout
      // and returns the matching binding.
      return ViewDataBinding.<ShowSmsActivityBinding>inflateInternal(inflater, R.layout.show_sms_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ShowSmsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<ShowSmsActivityBinding>inflateInternal(inflater, R.layout.show_sms_activity, null, false, component);
    }

    /**
     * Attaches a binding to an already inflated view of this layout, using the default component.
     */
    public static ShowSmsActivityBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShowSmsActivityBinding bind(@NonNull View view, @Nullable Object component) {
      return (ShowSmsActivityBinding)bind(component, view, R.layout.show_sms_activity);
    }
  }
