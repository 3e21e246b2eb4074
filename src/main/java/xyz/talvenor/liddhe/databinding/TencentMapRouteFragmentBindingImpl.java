/*
 * Binds the route fragment layout. It maps the layout's views into the slots the parent
 * constructor expects and mirrors three LiveData values of a RouteViewModel into the UI. The
 * LiveData from getSaving() sets whether tvRoute is enabled, getXLabel() feeds tvStart and
 * getYLabel() feeds tvEnd. setViewModel and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits and touches only the views whose sources
 * changed.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.talvenor.liddhe.ResourceIds;

public class TencentMapRouteFragmentBindingImpl extends TencentMapRouteFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. All twelve slots come from this layout itself.
        sIncludes = null;
        // Maps ids to slots 4 to 11. Slots 0 to 3 (root, tvStart, tvEnd, tvRoute) are not in this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.mapView, 4);
        sViewsWithIds.put(ResourceIds.Id.startBg, 5);
        sViewsWithIds.put(ResourceIds.Id.startLabel, 6);
        sViewsWithIds.put(ResourceIds.Id.divider, 7);
        sViewsWithIds.put(ResourceIds.Id.endBg, 8);
        sViewsWithIds.put(ResourceIds.Id.endLabel, 9);
        sViewsWithIds.put(ResourceIds.Id.layoutHistory, 10);
        sViewsWithIds.put(ResourceIds.Id.tvNumber, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TencentMapRouteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root plus the 11 views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public TencentMapRouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: 0 for the getSaving() LiveData, 1 for getXLabel() and 2 for getYLabel(),
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[7]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags on the three data-driven views in slots 1 to 3.
        this.tvEnd.setTag(null);
        this.tvRoute.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        // Starts with 0x10 so the first pass reads all three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 4 alone is enough because every mask in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no child binding here, so only this binding's own flags count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false without touching the binding. Id 11 accepts a RouteViewModel or
        // null; any other type fails the cast.
        boolean variableSet = true;
        // 11 is the id of the viewModel variable
        if (11 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.route.RouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.route.RouteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 3 (0x8) is in all three masks, so a new view model refreshes tvRoute, tvStart
            // and tvEnd on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanRoute((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStartName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEndName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanRoute(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanRoute, int fieldId) {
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
     * Sets bit 1 (0x2), the flag used only for tvStart. Returns false for any field id other than
     * 0.
     */
    private boolean onChangeViewModelStartName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStartName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4), the flag used only for tvEnd.
     */
    private boolean onChangeViewModelEndName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndName, int fieldId) {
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
        // Takes a snapshot of the flags and resets them under the lock. A change arriving mid-pass
        // sets a new bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStartNameGet = null;
        // Defaults to false, so tvRoute is disabled whenever there is no view model or no
        // LiveData.
        boolean viewModelCanRouteGet = false;
        java.lang.String viewModelEndNameGet = null;
        xyz.talvenor.liddhe.ui.route.RouteViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanRoute = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndName = null;

        // 0x1f covers bits 0 to 4, so any dirty bit leads into the reads.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x1 | 0x8 | 0x10. For example, with dirty flags of 0x2 (start name only), 0x2
            // & 0x19 = 0, so getSaving() is not read and tvRoute keeps its state.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canRoute
                        viewModelCanRoute = viewModel.getSaving();
                    }
                    // Moves the slot-0 observer to the current LiveData, or drops it when the view
                    // model is null.
                    updateLiveDataRegistration(0, viewModelCanRoute);


                if (viewModelCanRoute != null) {
                    // read viewModel.canRoute.getValue()
                    viewModelCanRouteGet = safeUnbox(viewModelCanRoute.getValue());
                }
            }
            // 0x1a = 0x2 | 0x8 | 0x10, the start-name mask.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startName
                        viewModelStartName = viewModel.getXLabel();
                    }
                    updateLiveDataRegistration(1, viewModelStartName);


                if (viewModelStartName != null) {
                    // read viewModel.startName.getValue()
                    viewModelStartNameGet = viewModelStartName.getValue();
                }
            }
            // 0x1c = 0x4 | 0x8 | 0x10, the end-name mask.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endName
                        viewModelEndName = viewModel.getYLabel();
                    }
                    updateLiveDataRegistration(2, viewModelEndName);


                if (viewModelEndName != null) {
                    // read viewModel.endName.getValue()
                    viewModelEndNameGet = viewModelEndName.getValue();
                }
            }
        }
        // Each write reuses its read mask, so a view is set only when its value was just read. A
        // null string clears the text.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnd, viewModelEndNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvRoute.setEnabled(viewModelCanRouteGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStart, viewModelStartNameGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canRoute
        flag 1 (0x2L): viewModel.startName
        flag 2 (0x4L): viewModel.endName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
