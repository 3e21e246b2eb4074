/*
 * Concrete binding for the result dialog: it locates the root layout and the three text views
 * once, at construction, and hands them to the base class. There are no variables and no
 * observable fields, so a binding pass only clears the dirty flag.
 */
package com.github.dormedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.R;

public class H5payResultConfirmDialogBindingImpl extends H5payResultConfirmDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each ID maps to a slot in the array that mapBindings returns; slot 0 holds the root, so the
    // three views take slots 1 to 3.
    sViewsWithIds.put(R.id.tvComplete, 1);
    sViewsWithIds.put(R.id.tvNotPay, 2);
    sViewsWithIds.put(R.id.tvPayCanceled, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Nonzero means a pass is pending; both the starting -1 and the 1 set by invalidateAll count.
   */
  private long mDirtyFlags = -1L;

  public H5payResultConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private H5payResultConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks a pass pending, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
