/*
 * Gives typed handles to the password dialog layout: an edit field, a spacer, a title and two
 * action text views, one of them a rounded text view from a widget library. The one-argument
 * inflate delegates to the three-argument one with no parent, which inflates and passes the view
 * to bind. bind resolves all five children before it constructs anything, so an instance it
 * returns has every field set.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;

public final class SetMaskPwdDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final Space space;

  @NonNull
  public final RoundTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  public SetMaskPwdDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etPwd, @NonNull Space space,
      @NonNull RoundTextView tvNegative, @NonNull AppCompatTextView tvPositive,
      @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.etPwd = etPwd;
    this.space = space;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SetMaskPwdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetMaskPwdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.Layout.set_mask_pwd_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetMaskPwdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order etPwd, space, tvNegative, tvPositive, tvTitle. If both space and
      // tvTitle were absent, the exception would name space, the first failure.
      id = ResourceIds.Id.etPwd;
      AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = ResourceIds.Id.space;
      // The spacer is required like any other child, so a layout without it fails binding even
      // though it shows no content.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvNegative;
      RoundTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvPositive;
      AppCompatTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SetMaskPwdDialogBinding((LinearLayout) rootView, etPwd, space, tvNegative,
          tvPositive, tvTitle);
    }
    // Resolves the id reached at the failing step into its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
