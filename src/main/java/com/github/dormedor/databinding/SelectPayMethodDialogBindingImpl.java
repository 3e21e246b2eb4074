/*
 * Implements the pay-method dialog binding. It maps the layout's views into a bindings array and
 * tracks changed variables as bits in mDirtyFlags: 0x1 for agree, 0x2 for showAgree and 0x4 for a
 * full refresh. Setters and invalidateAll set bits under the object lock and request a rebind.
 * executeBindings later takes and clears the bits under the same lock. It then updates only the
 * views whose bits are set: agree drives the tint and icon of the image view mboundView2, and
 * showAgree drives layoutAgree's visibility.
 */
package com.github.dormedor.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.github.dormedor.BR;
import com.github.dormedor.R;

public class SelectPayMethodDialogBindingImpl extends SelectPayMethodDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to their slot in the bindings array for mapBindings; slots 0 to 2 are not
     * listed here and hold the root, layoutAgree and mboundView2, the views that the binding
     * expressions update.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.layoutNormalPayMethod, 5);
        sViewsWithIds.put(R.id.layoutShowMoreMethod, 6);
        sViewsWithIds.put(R.id.tvShowMoreMethod, 7);
        sViewsWithIds.put(R.id.tvMoreMethodTitle, 8);
        sViewsWithIds.put(R.id.layoutMorePayMethod, 9);
        sViewsWithIds.put(R.id.btnPay, 10);
        sViewsWithIds.put(R.id.tvAgreeText, 11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public SelectPayMethodDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Twelve slots cover indices 0 through 11, the highest being tvAgreeText at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SelectPayMethodDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Resets the tags of the expression-bound views to null after mapping. setRootTag then
        // ties this binding to the root, and invalidateAll queues the first full binding.
        this.layoutAgree.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit: both masks 0x5 and 0x6 include it, so the next
                // executeBindings refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, including the catch-all 0x4, means that a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the value was
        // ignored; a non-Boolean value fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.agree == variableId) {
            setAgree((Boolean) variable);
        }
        else if (BR.showAgree == variableId) {
            setShowAgree((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgree(@Nullable Boolean Agree) {
        // The field is written before bit 0x1 is set, so a rebind that sees the bit also reads the
        // new value.
        this.mAgree = Agree;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.agree first, then requests the rebind that applies the change
        // to the views.
        notifyPropertyChanged(BR.agree);
        super.requestRebind();
    }
    @Override
    public void setShowAgree(@Nullable Boolean ShowAgree) {
        this.mShowAgree = ShowAgree;
        synchronized(this) {
            // Bit 0x2 selects only the visibility update in executeBindings, leaving the icon
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showAgree);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound variable is observable, so field-change callbacks never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a setter running meanwhile sets
            // new bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean agree = mAgree;
        java.lang.Boolean showAgree = mShowAgree;

        int agreeTintColor = 0;
        Drawable agreeDrawable = null;
        int layoutAgreeVisibility = 0;

        // Mask 0x5 runs this for a changed agree or a full refresh; safeUnbox turns null into
        // false, so a null agree shows the unchecked colour and icon.
        if ((dirtyFlags & 0x5L) != 0) {
                // read safeUnbox(agree)
                boolean androidxLogicBooleanAgree = ViewDataBinding.safeUnbox(agree);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxLogicBooleanAgree) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xA0L;
                }
            }

                // checked state picks both the tint colour and the icon
                agreeTintColor = getColorFromResource(mboundView2,
                        androidxLogicBooleanAgree ? R.color.dormedorCheckedColor : R.color.dormedorUncheckColor);
                agreeDrawable = AppCompatResources.getDrawable(mboundView2.getContext(),
                        androidxLogicBooleanAgree ? R.drawable.dormedor_check_circle_24 : R.drawable.dormedor_unchecked_24);
        }
        // Mask 0x6 covers a changed showAgree or a full refresh; null unboxes to false, so
        // layoutAgree becomes GONE and takes up no space.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(showAgree)
                boolean androidxLogicBooleanShowAgree = ViewDataBinding.safeUnbox(showAgree);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxLogicBooleanShowAgree) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                layoutAgreeVisibility = ((androidxLogicBooleanShowAgree) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are touched only when their bits were taken, so setting agree alone leaves
        // layoutAgree's visibility as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutAgree.setVisibility(layoutAgreeVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setImageTintList exists only from API 21, so older devices get just the drawable
            // change with no tint.
            if (getBuildSdkInt() >= 21) {
                this.mboundView2.setImageTintList(Converters.convertColorToColorStateList(agreeTintColor));
            }
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, agreeDrawable);
        }
    }
}
