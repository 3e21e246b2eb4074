/*
 * View binding for a layout whose root view is itself the ViewPager, so rootView and imagePager
 * are the same object. The inflate overloads build the view and pass it to bind, which wraps it.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import xyz.talvenor.liddhe.R;

public final class ViewImageDialogBinding implements ViewBinding {
  @NonNull
  public final ViewPager rootView;

  @NonNull
  public final ViewPager imagePager;

  public ViewImageDialogBinding(@NonNull ViewPager rootView, @NonNull ViewPager imagePager) {
    this.rootView = rootView;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterward, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageDialogBinding bind(@NonNull View rootView) {
    // Throws on a null root before the cast; a root that is not a ViewPager fails at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager imagePager = (ViewPager) rootView;

    // The single view fills both fields.
    return new ViewImageDialogBinding(imagePager, imagePager);
  }
}
