/*
 * Concrete binding for the web-view screen. It binds no variables and observes one field, the
 * included title binding, so its work is to wire in that child and forward invalidation, the
 * lifecycle owner and rebinds to it. Construction maps four slots (the root in slot 0, the title
 * binding in 1, webView in 2 and progressBar in 3), registers the child and marks itself dirty.
 * executeBindings just clears the flags and runs the child's pending bindings.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebViewActivityBindingImpl extends WebViewActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout 0, the root, includes title_view into slot 1 of the 4-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {1},
            new int[] {xyz.talvenor.liddhe.R.layout.title_view});
        // webView and progressBar are found by id at slots 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.R.id.webView, 2);
        sViewsWithIds.put(xyz.talvenor.liddhe.R.id.progressBar, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WebViewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public WebViewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: field 0 is titleView, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleView as a child binding so that its rebinds run through this binding.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any earlier bits. The child is invalidated too, so both
                // report pending work.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the child alone is enough to return true.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so that any LiveData it observes follows this lifecycle.
        this.titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleViewChanged((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleViewChanged(xyz.talvenor.liddhe.databinding.TitleViewBinding TitleView, int fieldId) {
        // A fieldId 0 change from the child sets 0x1, which keeps hasPendingBindings true until
        // the next executeBindings clears it.
        if (fieldId == 0) {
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
            // With no expressions of its own, clearing the flags is all this binding does before
            // delegating.
            mDirtyFlags = 0;
        }
        // Runs on every pass; the child applies only its own pending changes.
        executeBindingsOn(titleView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
