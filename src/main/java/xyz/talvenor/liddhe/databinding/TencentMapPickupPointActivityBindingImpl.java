/*
 * Binds the pickup-point screen layout to a PickupPointViewModel. It wires the views found in the
 * inflated layout, including an included title_view binding, and keeps two text views in step with
 * two LiveData strings of the view model. Changes arrive through setViewModel, setVariable or
 * LiveData callbacks routed by onFieldChange; each of these only ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits, re-reads only the LiveData
 * whose bits are set, moves its observer registration and writes the values into tvAddress and
 * tvPickup. The title_view binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.talvenor.liddhe.ResourceIds;

public class TencentMapPickupPointActivityBindingImpl extends TencentMapPickupPointActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in total. Slot 0 (the root) contains one include, title_view, whose
        // binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {3},
            new int[] {ResourceIds.Layout.title_view});
        // Maps view ids to their slots 4 to 8 in the bindings array; slots 1 and 2 are not listed
        // in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.mapView, 4);
        sViewsWithIds.put(ResourceIds.Id.tvInput, 5);
        sViewsWithIds.put(ResourceIds.Id.ivLocate, 6);
        sViewsWithIds.put(ResourceIds.Id.tvCurrent, 7);
        sViewsWithIds.put(ResourceIds.Id.tvNumber, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TencentMapPickupPointActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 9-element array using sIncludes and
        // sViewsWithIds. The second constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TencentMapPickupPointActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields: 0 for the coordinates LiveData, 1 for
        // titleView and 2 for the confirm-text LiveData, matching the cases in onFieldChange. The
        // slot order here must match the parent constructor's parameter order.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (TitleViewBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[7]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included title binding as a child of this binding.
        setContainedBinding(this.titleView);
        this.tvAddress.setTag(null);
        this.tvPickup.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Bit 4 (0x10) alone makes every mask tested in
                // executeBindings match; for example, 0x10 & 0x19 != 0.
                mDirtyFlags = 0x10L;
        }
        // The child title binding keeps its own flags, so it must be invalidated separately.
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
        // Pending work in the included title binding also counts, even when this binding's own
        // flags are zero.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 11 is handled. Any other id leaves the binding unchanged and returns
        // false. A value of the wrong type fails the cast.
        boolean variableSet = true;
        // 11 is the id of the viewModel variable
        if (11 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 3 (0x8) is part of both text masks, so the next pass re-reads both LiveData from
            // the new view model. A null model leads to both texts being set to null and both
            // observers being dropped.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that property 11 changed, then schedules the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration (0, 1 or 2). Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLatlng((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleView((TitleViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelOkText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for a whole-object change, after setting bit 0 so the address text is
     * refreshed. Other field ids return false and leave the flags alone.
     */
    private boolean onChangeViewModelLatlng(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLatlng, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) is not in any mask tested by executeBindings. The title view is refreshed
     * through executeBindingsOn on every pass.
     */
    private boolean onChangeTitleView(TitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4), which drives the tvPickup text.
     */
    private boolean onChangeViewModelOkText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOkText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Changes arriving during this pass then set
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLatlngGet = null;
        java.lang.String viewModelOkTextGet = null;
        xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLatlng = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOkText = null;

        // 0x1d covers bits 0, 2, 3 and 4. A dirty value of only 0x2 (title view) skips all view
        // model reads.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x19 = coordinates (0x1) | viewModel (0x8) | invalidateAll (0x10). If only
            // confirmText changed (0x4), then 0x4 & 0x19 = 0, so the address is neither re-read
            // nor re-set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coordinates
                        viewModelLatlng = viewModel.getCoordinates();
                    }
                    // Moves the slot-0 observer to the current LiveData. With a null view model,
                    // null is passed, which drops the old registration, and the address text
                    // becomes null.
                    updateLiveDataRegistration(0, viewModelLatlng);


                if (viewModelLatlng != null) {
                    // read viewModel.coordinates.getValue()
                    viewModelLatlngGet = viewModelLatlng.getValue();
                }
            }
            // 0x1c = confirmText (0x4) | viewModel (0x8) | invalidateAll (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmText
                        viewModelOkText = viewModel.getConfirmText();
                    }
                    // Registers the confirm-text LiveData in slot 2 the same way.
                    updateLiveDataRegistration(2, viewModelOkText);


                if (viewModelOkText != null) {
                    // read viewModel.confirmText.getValue()
                    viewModelOkTextGet = viewModelOkText.getValue();
                }
            }
        }
        // Each view is written only under the mask used to read its value. An unread value, still
        // null, therefore never overwrites the current text.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelLatlngGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickup, viewModelOkTextGet);
        }
        // Runs the included title binding's pending bindings after this binding's own.
        executeBindingsOn(titleView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coordinates
        flag 1 (0x2L): titleView
        flag 2 (0x4L): viewModel.confirmText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
