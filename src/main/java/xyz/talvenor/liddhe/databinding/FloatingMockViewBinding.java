/*
 * Holds typed references to the floating bar's root and its two text buttons. inflate inflates the
 * layout and passes the root to bind. bind finds btnReturn and then btnStop by id, casts the root
 * to LinearLayout, and throws a NullPointerException naming the first view it cannot find.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.talvenor.liddhe.R;

/**
 * View binding for floating_mock_view: the stop and return buttons of the floating bar.
 */
public final class FloatingMockViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView btnReturn;

  @NonNull
  public final AppCompatTextView btnStop;

  public FloatingMockViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnReturn, @NonNull AppCompatTextView btnStop) {
    this.root = rootView;
    this.btnReturn = btnReturn;
    this.btnStop = btnStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatingMockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingMockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.floating_mock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingMockViewBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.btnReturn;
      AppCompatTextView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btnStop;
      AppCompatTextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      return new FloatingMockViewBinding((LinearLayout) rootView, btnReturn, btnStop);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
