/*
 * Binds the call-mock fragment layout to a CallMockViewModel. The constructor finds the root
 * ConstraintLayout and the views with ids tvAdd, recyclerView and tvEmpty through mapBindings,
 * then hands them to the parent binding. Because the layout binds no expressions, the dirty flags
 * only move between the full-rebind bit set by invalidateAll and zero after executeBindings. The
 * view model is kept without any view ever being refreshed from it.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CallMockFragmentBindingImpl extends CallMockFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids
        // fill slots 1 to 3, which is why mapBindings is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvAdd, 1);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.recyclerView, 2);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvEmpty, 3);
    }
    // 0x2: full rebind; this layout binds no expressions
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public CallMockFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CallMockFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing the tag removes the marker that mapBindings used to find the root. setRootTag
        // then attaches this binding to the root view so it can be looked up from the view.
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // The constructor starts with the full-rebind bit set, so hasPendingBindings reports true
        // until the first executeBindings pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            if (11 == variableId) {
                setViewModel((xyz.talvenor.liddhe.ui.mock.CallMockViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.mock.CallMockViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
}
