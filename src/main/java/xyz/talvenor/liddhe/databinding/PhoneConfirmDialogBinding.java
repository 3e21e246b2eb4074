/*
 * Holds the views of the phone confirmation dialog. inflate builds the view tree without attaching
 * it, bind looks up the four child views by ID, and the constructor only stores them. A missing
 * child makes bind throw a NullPointerException that names the first absent ID.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;

public final class PhoneConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final RoundTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPositive;

  public PhoneConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull Space space,
      @NonNull RoundTextView tvNegative, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvPositive) {
    this.rootView = rootView;
    this.space = space;
    this.tvNegative = tvNegative;
    this.tvPhone = tvPhone;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added by hand afterwards; with attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout.phone_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the labelled block
    // leaves id naming the view not found. Lookups run in the order space, tvNegative, tvPhone,
    // tvPositive, so only the first missing one is reported.
    missingId: {
      id = ResourceIds.Id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvNegative;
      RoundTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvPositive;
      AppCompatTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose root is another type fails with
      // ClassCastException.
      return new PhoneConfirmDialogBinding((LinearLayout) rootView, space, tvNegative, tvPhone,
          tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
