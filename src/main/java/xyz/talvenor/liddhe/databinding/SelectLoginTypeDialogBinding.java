/*
 * Wraps the login-type dialog layout and gives typed access to its LinearLayout root, two option
 * rows and two text views. Both inflate overloads inflate the layout and then call bind. Callers
 * with a view that is already inflated can call bind directly. bind looks up every child by id and
 * builds an instance only when all four are found, so an instance returned by bind has no null
 * fields.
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

import xyz.talvenor.liddhe.ResourceIds;

public final class SelectLoginTypeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout itemDouYin;

  @NonNull
  public final LinearLayout itemQQ;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTest;

  public SelectLoginTypeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDouYin, @NonNull LinearLayout itemQQ,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvTest) {
    this.root = rootView;
    this.itemDouYin = itemDouYin;
    this.itemQQ = itemQQ;
    this.tvCancel = tvCancel;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because an attaching inflate returns the parent instead
    // of the inflated view. The parent is still passed so the root's layout parameters come from
    // it.
    View root = inflater.inflate(ResourceIds.Layout.select_login_type_dialog, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLoginTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up. A failed lookup breaks out with id still
    // naming that view, so the exception reports the first missing child in field order.
    missingId: {
      id = ResourceIds.Id.itemDouYin;
      LinearLayout itemDouYin = ViewBindings.findChildViewById(rootView, id);
      if (itemDouYin == null) {
        break missingId;
      }

      id = ResourceIds.Id.itemQQ;
      LinearLayout itemQQ = ViewBindings.findChildViewById(rootView, id);
      if (itemQQ == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTest;
      AppCompatTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new SelectLoginTypeDialogBinding((LinearLayout) rootView, itemDouYin, itemQQ, tvCancel,
          tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
