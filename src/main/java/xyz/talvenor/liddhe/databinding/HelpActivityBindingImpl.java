/*
 * Concrete help_activity binding with no variables of its own: it maps the inflated views into
 * three slots and owns the included title binding. Invalidation, pending-state checks, the
 * lifecycle owner and rebinds are all passed on to that included binding. A change reported by the
 * included binding sets bit 0x1 and a full invalidation sets 0x2. executeBindings clears both and
 * only runs the included binding, because nothing here reads a dirty bit.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import xyz.talvenor.liddhe.R;

public class HelpActivityBindingImpl extends HelpActivityBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    // Three slots: 0 is the root, 1 is the included title_view (declared as an include inside slot
    // 0), and 2 is the help image, found by id.
    includedLayouts = new IncludedLayouts(3);
    includedLayouts.setIncludes(0, 
        new String[] {"title_view"},
        new int[] {1},
        new int[] { R.layout.title_view});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.ivHelp, 2);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public HelpActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 3-element array from the include table and the id map, and the
    // three-argument constructor then unpacks it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  public HelpActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed slot, slot 0, which onFieldChange routes to the included title binding.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[2]
        , (TitleViewBinding) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers titleView as a child binding, so its rebinding is driven through executeBindingsOn
    // below.
    setContainedBinding(this.titleView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    titleView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here too, so anything waiting on this
    // binding also waits for the title.
    if (titleView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleView((TitleViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleView(TitleViewBinding TitleView, int fieldId) {
    // field id 0 means every property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    executeBindingsOn(titleView);
  }
}
