/*
 * Exposes typed references to the views of edit_chat_activity, including titleView as the nested
 * binding of an included layout, plus a bindable EditChatViewModel. Static inflate and bind
 * overloads route through ViewDataBinding with R.layout.edit_chat_activity and fill in
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass resolves the views,
 * passes them to the protected constructor and supplies setViewModel, while getViewModel reads
 * back the shared field.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.chat.EditChatViewModel;

public abstract class EditChatActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView badgeView;

  @NonNull
  public final RoundTextView bg;

  @NonNull
  public final RoundTextView contentBg;

  @NonNull
  public final AppCompatEditText editTitle;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView labelContent;

  @NonNull
  public final AppCompatTextView labelNick;

  @NonNull
  public final RoundTextView nickBg;

  /**
   * This is a binding object for the included title layout, not a View, and its own fields give
   * access to the title bar's views.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvGenerate;

  /**
   * Set by the subclass's setViewModel and null until a model is supplied;
   * EditChatActivityBindingImpl checks for null before each read.
   */
  @Bindable
  protected EditChatViewModel viewModel;

  /**
   * Only assigns fields. _localFieldCount goes to ViewDataBinding, which sizes the slots the
   * subclass fills when it observes data.
   */
  protected EditChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView badgeView, RoundTextView bg, RoundTextView contentBg,
      AppCompatEditText editTitle, AppCompatImageView ivImage,
      AppCompatTextView labelContent, AppCompatTextView labelNick, RoundTextView nickBg,
      TitleViewBinding titleView, AppCompatTextView tvGenerate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.bg = bg;
    this.contentBg = contentBg;
    this.editTitle = editTitle;
    this.ivImage = ivImage;
    this.labelContent = labelContent;
    this.labelNick = labelNick;
    this.nickBg = nickBg;
    this.titleView = titleView;
    this.tvGenerate = tvGenerate;
  }

  public abstract void setViewModel(@Nullable EditChatViewModel viewModel);

  @Nullable
  public EditChatViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated root is added to
   * root.
   */
  @NonNull
  public static EditChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding type returned depends on the layout, so this cast assumes edit_chat_activity
    // binds to an EditChatActivityBinding subclass.
    return ViewDataBinding.<EditChatActivityBinding>inflateInternal(inflater, R.layout.edit_chat_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return ViewDataBinding.<EditChatActivityBinding>inflateInternal(inflater, R.layout.edit_chat_activity, null, false, component);
  }

  /**
   * Attaches to a view already inflated from edit_chat_activity instead of inflating a new one.
   */
  public static EditChatActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditChatActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditChatActivityBinding)bind(component, view, R.layout.edit_chat_activity);
  }
}
