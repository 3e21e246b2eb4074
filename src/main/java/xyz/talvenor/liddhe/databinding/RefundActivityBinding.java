/*
 * Holds the container and the title child of refund_activity for a subclass that fills them from
 * its bindings array and forwards each lifecycle step to the title binding.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for refund_activity: the included title bar and the container of the refund fragment.
 */
public abstract class RefundActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleViewBinding titleView;

  public RefundActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TitleViewBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
  }
}
