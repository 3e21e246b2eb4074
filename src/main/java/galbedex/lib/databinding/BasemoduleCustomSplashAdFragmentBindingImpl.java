/*
 * Turns an inflated splash ad view tree into a binding that keeps only a dirty flag, since no
 * values are bound. mapBindings fills an array using sViewsWithIds, and the array constructor
 * casts its slots into the parent's fields. invalidateAll sets the dirty flag, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package galbedex.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for basemodule_custom_splash_ad_fragment with no variables and no expressions, so it has no values to push.
 */
public class BasemoduleCustomSplashAdFragmentBindingImpl extends BasemoduleCustomSplashAdFragmentBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so the five ids take slots 1 to 5.
        sViewsWithIds.put(galbedex.lib.R.id.adContainer, 1);
        sViewsWithIds.put(galbedex.lib.R.id.ivAd, 2);
        sViewsWithIds.put(galbedex.lib.R.id.adLabel, 3);
        sViewsWithIds.put(galbedex.lib.R.id.skipButton, 4);
        sViewsWithIds.put(galbedex.lib.R.id.tvCountdown, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public BasemoduleCustomSplashAdFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids; a view missing from the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BasemoduleCustomSplashAdFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // A root that is not a FrameLayout makes this cast throw while the binding is built.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initialiser; invalidateAll sets it to 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Reports any variable id as set and keeps nothing, as the layout declares no
            // variables.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag to 0 is the whole binding pass; hasPendingBindings now returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
