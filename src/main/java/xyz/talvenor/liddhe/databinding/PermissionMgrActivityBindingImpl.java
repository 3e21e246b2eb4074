/*
 * Wires permission_mgr_activity to its included title_view layout. Each step (invalidate, pending
 * check, lifecycle owner, rebind) is forwarded to the child TitleViewBinding, so the two stay in
 * step. Local field 0 is that child: its change callback sets bit 0x1, while 0x2 marks a full
 * rebind.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import xyz.talvenor.liddhe.R;

/**
 * No variables: only the included title binding has anything to bind.
 */
public class PermissionMgrActivityBindingImpl extends PermissionMgrActivityBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, the included title 1, container 2, statusText 3.
        sIncludes = new IncludedLayouts(4);
        // Index 0 means the include sits directly under the root view; its binding lands in slot
        // 1.
        sIncludes.setIncludes(0,
            new String[] {"title_view"},
            new int[] {1},
            new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.statusText, 3);
    }
    @NonNull
    public final View mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public PermissionMgrActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PermissionMgrActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included title binding.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (TitleViewBinding) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the child report to this binding, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both rebind on the next pass.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the child has work left.
        return titleView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child's LiveData observers follow the same lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read: whichever bit was set, the only work is
            // the child's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleView);
    }
}
