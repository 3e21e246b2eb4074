/*
 * Wraps the frequency picker dialog layout, whose root view is itself the ListView, so rootView
 * and lv refer to the same view. inflate builds the layout unattached, adds it to the parent by
 * hand when asked, and passes the root to bind. bind only checks for null and casts.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.talvenor.liddhe.ResourceIds;

public final class SelectFrequencyDialogBinding implements ViewBinding {
  @NonNull
  public final ListView rootView;

  @NonNull
  public final ListView lv;

  public SelectFrequencyDialogBinding(@NonNull ListView rootView, @NonNull ListView lv) {
    this.rootView = rootView;
    this.lv = lv;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFrequencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFrequencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, or the addView call that follows throws.
    View root = inflater.inflate(ResourceIds.Layout.select_frequency_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFrequencyDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, bind can fail only here on a null view, or at the cast below when the
    // root is not a ListView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the list, so both fields receive the same object.
    ListView lv = (ListView) rootView;

    return new SelectFrequencyDialogBinding((ListView) rootView, lv);
  }
}
