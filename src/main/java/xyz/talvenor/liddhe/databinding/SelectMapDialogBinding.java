/*
 * Binds the map-choice dialog layout: three text views under a LinearLayout root, each found by id
 * once and kept in a final field. inflate inflates the layout and hands it to bind. bind fails
 * fast with a NullPointerException that names the first id it can't find, checking tvAMap, then
 * tvBaiDu, then tvTencent.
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

public final class SelectMapDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvAMap;

  @NonNull
  public final AppCompatTextView tvBaiDu;

  @NonNull
  public final AppCompatTextView tvTencent;

  public SelectMapDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAMap,
      @NonNull AppCompatTextView tvBaiDu, @NonNull AppCompatTextView tvTencent) {
    this.root = rootView;
    this.tvAMap = tvAMap;
    this.tvBaiDu = tvBaiDu;
    this.tvTencent = tvTencent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the inflated layout; an attaching
    // inflate would return the parent instead.
    View root = inflater.inflate(ResourceIds.Layout.select_map_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMapDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception
    // below, with id still set to the lookup that returned null.
    missingId: {
      id = ResourceIds.Id.tvAMap;
      AppCompatTextView tvAMap = ViewBindings.findChildViewById(rootView, id);
      if (tvAMap == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvBaiDu;
      AppCompatTextView tvBaiDu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiDu == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTencent;
      AppCompatTextView tvTencent = ViewBindings.findChildViewById(rootView, id);
      if (tvTencent == null) {
        break missingId;
      }

      return new SelectMapDialogBinding((LinearLayout) rootView, tvAMap, tvBaiDu, tvTencent);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
