/*
 * Binds one route history row: the item given through setItem or setVariable is shown in the text
 * view as its two name parts joined by " - ". setItem and invalidateAll record what changed in
 * mDirtyFlags under the instance lock and then request a rebind. executeBindings later takes and
 * clears those flags and pushes new text only when bit 0x1 (item set) or 0x2 (full rebind) is
 * present. The item is read as a plain field, so later edits inside a RouteHistory show only after
 * setItem or invalidateAll runs again.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.talvenor.liddhe.data.entity.RouteHistory;

public class RouteHistoryItemBindingImpl extends RouteHistoryItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public RouteHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array that the next constructor reads: slot 0 is the
    // ConstraintLayout root and slot 1 the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RouteHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange has nothing
    // to handle.
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.textView = (AppCompatTextView)bindings[1];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 means the item changed and 0x2 means a full rebind. The constructor's invalidateAll
   * replaces this starting value with 0x2.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView textView;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The plain assignment replaces any pending bits, because 0x2 alone already forces the
        // text to be recomputed.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only one variable id is accepted. Any other id returns false so the caller knows this layout
    // has no such variable.
    if (4 == variableId) {
      setItem((RouteHistory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable RouteHistory Item) {
    this.mItem = Item;
    synchronized(this) {
      // ORing keeps a pending full rebind (0x2) while adding the item bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared under the lock, so a setItem that arrives during this pass sets
    // fresh bits and triggers another rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RouteHistory item = mItem;
    java.lang.String javaLangStringXXname = null;
    java.lang.String xXnameYYname = null;
    java.lang.String yYname = null;

    // 0x3 covers an item change as well as a full rebind. With a null item both name parts stay
    // null and are still concatenated.
    if ((dirtyFlags & 0x3L) != 0) {



        // Example: an item with xName "A" and yName "B" produces "A - B".
        if (item != null) {
          // read item.xName
          javaLangStringXXname = item.getXName();
          // read item.yName
          yYname = item.getYName();
        }


        // read (item.xName) + (" - ")
        xXnameYYname = javaLangStringXXname + " - ";


        // read ((item.xName) + (" - ")) + (item.yName)
        xXnameYYname = xXnameYYname + yYname;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.textView, xXnameYYname);
    }
  }
  static {
      sIncludes = null;
      sViewsWithIds = null;
  }
}
