/*
 * Writes two LiveData strings from PickupPointViewModel into primaryText and hintText, and keeps
 * the included title binding in step with this one. Every source of change sets a bit in
 * mDirtyFlags: setViewModel, invalidateAll, and the LiveData or title callbacks that arrive
 * through onFieldChange. requestRebind then schedules executeBindings. That pass takes and clears
 * the bits under the object's lock, re-reads only the LiveData whose bits are set, moves the
 * observers onto them and writes the values into the text views. A null view model is allowed and
 * yields null text.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;

public class PickupPointActivityBindingImpl extends PickupPointActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. Slot 0 is the root, slot 3 holds the included title_view binding,
        // slots 1 and 2 are the tagged text views and slots 4 to 8 are the id views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {3},
            new int[] {R.layout.title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 4);
        sViewsWithIds.put(R.id.tvInput, 5);
        sViewsWithIds.put(R.id.ivLocate, 6);
        sViewsWithIds.put(R.id.tvCurrent, 7);
        sViewsWithIds.put(R.id.tvNumber, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PickupPointActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a nine-entry array indexed by those
        // slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PickupPointActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 is the title binding, and slots 1 and 2 are the two observed
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.amap.api.maps.MapView) bindings[4]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[7]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags that mapBindings read are cleared. setRootTag then links the root view
        // back to this binding.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleView);
        this.primaryText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate-all bit alone. Every mask in
                // executeBindings includes 0x10, so the next pass re-reads everything.
                mDirtyFlags = 0x10L;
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
        // Pending work in the included title binding also counts as pending here.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id that setViewModel also passes to notifyPropertyChanged is accepted. Any
        // other id returns false, meaning the layout has no such variable.
        if (5 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of both 0x1a and 0x1c, so replacing the view model re-reads both
            // LiveData and moves both observer registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
            case 1 :
                return onPrimaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSecondaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(xyz.talvenor.liddhe.databinding.TitleViewBinding Title, int fieldId) {
        // Only field id 0 marks the title dirty. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPrimaryTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> PrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives while the
            // views are being written sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel viewModel = this.viewModel;
        java.lang.String viewModelPrimaryTextGetValue = null;
        java.lang.String viewModelSecondaryTextGetValue = null;

        // 0x1e covers the view-model, both LiveData and invalidate-all bits. A pass triggered only
        // by the title bit 0x1 skips every view-model read.
        if ((dirtyFlags & 0x1eL) != 0) {
                if ((dirtyFlags & 0x1aL) != 0) {
                    // Example: only getAddressLiveData firing sets 0x2, which passes 0x1a but not
                    // 0x1c, so hintText is left as it was. With a null view model, slot 1's
                    // registration becomes null and primaryText gets null.
                    androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryText = viewModel != null ? viewModel.getAddressLiveData() : null;
                    updateLiveDataRegistration(1, viewModelPrimaryText);
                    if (viewModelPrimaryText != null) {
                        viewModelPrimaryTextGetValue = viewModelPrimaryText.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryText = viewModel != null ? viewModel.getCoordinates() : null;
                    updateLiveDataRegistration(2, viewModelSecondaryText);
                    if (viewModelSecondaryText != null) {
                        viewModelSecondaryTextGetValue = viewModelSecondaryText.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelPrimaryTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelSecondaryTextGetValue);
        }
        // The included title binding runs its own pending bindings on every pass, whatever bits
        // were set here.
        executeBindingsOn(titleView);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x10
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): viewModel.primaryText
        flag 2 (0x4L): viewModel.secondaryText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
