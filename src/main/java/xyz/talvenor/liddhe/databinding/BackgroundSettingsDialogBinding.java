/*
 * Holds typed references to the views of the background settings dialog layout, so callers need no
 * repeated findViewById calls. A binding comes from inflate, which inflates the layout and passes
 * its root to bind, or from bind on a view that is already inflated. bind looks up each required
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The root must be a LinearLayout, since bind casts it to one. All fields are final and are
 * set once, in the constructor.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.talvenor.liddhe.R;

/**
 * View binding for background_settings_dialog: the four switch icons and the scrolling content.
 */
public final class BackgroundSettingsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivBackgroundMock;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final AppCompatImageView ivOverlay;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ScrollView scrollView;

  public BackgroundSettingsDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBackgroundMock, @NonNull AppCompatImageView ivBattery, @NonNull AppCompatImageView ivNotification, @NonNull AppCompatImageView ivOverlay, @NonNull LinearLayout layoutContent, @NonNull ScrollView scrollView) {
    this.root = rootView;
    this.ivBackgroundMock = ivBackgroundMock;
    this.ivBattery = ivBattery;
    this.ivNotification = ivNotification;
    this.ivOverlay = ivOverlay;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
  }

  /**
   * Returns the LinearLayout that bind received; this is the view a caller places in the dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackgroundSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // the view is added separately below. attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.background_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundSettingsDialogBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing view in the error.
    int id;
    missingId: {
      id = R.id.ivBackgroundMock;
      AppCompatImageView ivBackgroundMock = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundMock == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      AppCompatImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new BackgroundSettingsDialogBinding((LinearLayout) rootView, ivBackgroundMock, ivBattery, ivNotification, ivOverlay, layoutContent, scrollView);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
