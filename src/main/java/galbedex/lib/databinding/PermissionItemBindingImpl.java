/*
 * Wraps an inflated permission_item layout. The second constructor reads the array that
 * mapBindings fills, hands the text views in slots 1 to 3 to PermissionItemBinding and keeps the
 * root LinearLayout from slot 0. The dirty flag starts as all ones, invalidateAll in the
 * constructor narrows it to one bit and requests a rebind, and executeBindings only clears it. So
 * hasPendingBindings is true only until that first pass.
 */
package galbedex.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for permission_item with no variables and no expressions, so it has no values to push.
 */
public class PermissionItemBindingImpl extends PermissionItemBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These entries set the slot order. tvName goes to bindings[1], tvDesc to bindings[2] and
        // tvStatus to bindings[3], which is the order the casts in the second constructor expect.
        sViewsWithIds.put(galbedex.lib.R.id.tvName, 1);
        sViewsWithIds.put(galbedex.lib.R.id.tvDesc, 2);
        sViewsWithIds.put(galbedex.lib.R.id.tvStatus, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public PermissionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 4 because there is one slot for the root plus one for each of the three ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PermissionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because the code only ever asks whether the flag is zero or
                // not.
                mDirtyFlags = 0x1L;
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
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
