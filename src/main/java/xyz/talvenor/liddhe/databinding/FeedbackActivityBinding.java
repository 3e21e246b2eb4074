/*
 * Declares the view fields and the view model slot for the feedback screen's binding; a subclass
 * supplies setViewModel and the binding logic. The constructor takes the views already found and
 * passes the observable field count on to ViewDataBinding.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.ui.feedback.FeedbackViewModel;

/**
 * Binding for feedback_activity: the feedback text and contact edits, the submit button and the
 * included title bar, bound to a FeedbackViewModel.
 */
public abstract class FeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final AppCompatEditText etContact;

  @NonNull
  public final AppCompatEditText etContent;

  /**
   * A separate binding for the included title bar, which the subclass keeps in step with this one.
   */
  @NonNull
  public final TitleViewBinding titleBar;

  /**
   * Written only through setViewModel, which also schedules a rebind; getViewModel reads it back
   * and may return null.
   */
  @Bindable
  public FeedbackViewModel mViewModel;

  public FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnSubmit, AppCompatEditText etContact, AppCompatEditText etContent,
      TitleViewBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etContent = etContent;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }
}
