/*
 * Concrete binding for mock_call_item. The first constructor maps the view tree into a nine-slot
 * array using sViewsWithIds, and the second casts those slots to the view fields and slot 0 to the
 * root ConstraintLayout. The layout binds no variables or expressions, so setVariable accepts any
 * id, executeBindings only clears mDirtyFlags and onFieldChange reports no change. mDirtyFlags is
 * read and written while synchronized on this, and hasPendingBindings reports it.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MockCallItemBindingImpl extends MockCallItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 reserved for the root, so
     * the eight ids fill slots 1 through 8.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.name, 1);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvName, 2);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.phone, 3);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvPhone, 4);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.time, 5);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvTime, 6);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvDelete, 7);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvMock, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MockCallItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MockCallItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the slots are passed in the superclass's parameter order, so
        // tvName takes slot 2 and tvDelete takes slot 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag left on the layout root after mapping, then setRootTag tags the
        // root view with this binding so a later bind on that view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is needed because no variables exist; 0x1L is that bit.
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
        // Nothing is stored, and every id, known or not, reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
