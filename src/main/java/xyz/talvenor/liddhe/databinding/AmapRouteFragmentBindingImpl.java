/*
 * Implements the route binding. It maps the layout's views into a 12-slot array, observes three
 * LiveData values from RouteViewModel and copies them onto tvStart, tvEnd and the enabled state of
 * tvRoute. Each LiveData callback arrives through onFieldChange and sets one bit in mDirtyFlags
 * (0x1, 0x2 or 0x4); setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings then
 * snapshots the bits under the lock and refreshes only the views whose mask matches. This layout
 * has no included layout, so no child binding is invalidated or executed.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.widget.textview.RoundTextView;

import com.amap.api.maps.TextureMapView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.route.RouteViewModel;

public class AmapRouteFragmentBindingImpl extends AmapRouteFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; every view comes from the root hierarchy.
        sIncludes = null;
        // Views with ids take slots 4 to 11. Slot 0 is the root ConstraintLayout, and slots 1 to 3
        // are read by the constructor as tvStart, tvEnd and tvRoute.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.mapView, 4);
        sViewsWithIds.put(ResourceIds.Id.startBg, 5);
        sViewsWithIds.put(ResourceIds.Id.startLabel, 6);
        sViewsWithIds.put(ResourceIds.Id.divider, 7);
        sViewsWithIds.put(ResourceIds.Id.endBg, 8);
        sViewsWithIds.put(ResourceIds.Id.endLabel, 9);
        sViewsWithIds.put(ResourceIds.Id.layoutHistory, 10);
        sViewsWithIds.put(ResourceIds.Id.tvNumber, 11);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public AmapRouteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 12 slots, one for each index 0 to 11 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public AmapRouteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observable slots: 0 for the route Boolean, 1 for the start name and 2 for
        // the end name, as dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (View) bindings[7]
            , (RoundTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextureMapView) bindings[4]
            , (RoundTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[11]
            , (RoundTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEnd.setTag(null);
        this.tvRoute.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so the three views start from the model's current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits inside all three view masks (0x19, 0x1a and 0x1c), so this one bit
                // refreshes every view.
                mDirtyFlags = 0x10L;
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
        // There is no child binding to ask, so only this binding's own bits decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is handled; other ids return false and change nothing.
        if (11 == variableId) {
            setViewModel((RouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RouteViewModel ViewModel) {
        // Stores the model before raising 0x8, which is in every mask. With a null model, both
        // texts are cleared and tvRoute is disabled on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanRoute((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStartName((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEndName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCanRoute(MutableLiveData<Boolean> ViewModelCanRoute, int fieldId) {
        // fieldId 0 is the only id that marks bit 0x1; other ids return false, so nothing is
        // rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartName(MutableLiveData<String> ViewModelStartName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEndName(MutableLiveData<String> ViewModelEndName, int fieldId) {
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
        // Snapshot and reset happen in one locked step, so bits set while the views are updated
        // trigger a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanRouteGetValue = false;
        String viewModelStartNameGetValue = null;
        MutableLiveData<String> viewModelStartName = null;
        RouteViewModel viewModel = mViewModel;
        String viewModelEndNameGetValue = null;
        MutableLiveData<Boolean> viewModelCanRoute = null;
        MutableLiveData<String> viewModelEndName = null;
        Boolean viewModelCanRouteGetValue1 = null;

        // 0x1f covers all five bits, so any dirty state reads at least one value. Example: a start
        // name update sets 0x2. Then 0x2 & 0x1a is non-zero while 0x2 & 0x19 and 0x2 & 0x1c are
        // zero, so only tvStart is written.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canRoute
                    viewModelCanRoute = viewModel.getSaving();
                }
                // Re-registers slot 0 even with null, so the observer follows whatever LiveData
                // getSaving() currently returns.
                updateLiveDataRegistration(0, viewModelCanRoute);

                if (viewModelCanRoute != null) {
                    // read viewModel.canRoute.getValue()
                    viewModelCanRouteGetValue1 = viewModelCanRoute.getValue();
                }

                // safeUnbox maps a null Boolean to false, so tvRoute stays disabled when the
                // model, its LiveData or the value is null.
                viewModelCanRouteGetValue = ViewDataBinding.safeUnbox(viewModelCanRouteGetValue1);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.startName
                    viewModelStartName = viewModel.getXLabel();
                }
                updateLiveDataRegistration(1, viewModelStartName);

                if (viewModelStartName != null) {
                    // read viewModel.startName.getValue()
                    viewModelStartNameGetValue = viewModelStartName.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.endName
                    viewModelEndName = viewModel.getYLabel();
                }
                // Slot 2 follows getYLabel(); passing null here stops observation of the earlier
                // LiveData.
                updateLiveDataRegistration(2, viewModelEndName);

                if (viewModelEndName != null) {
                    // read viewModel.endName.getValue()
                    viewModelEndNameGetValue = viewModelEndName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvEnd, viewModelEndNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The enabled state follows the Boolean from getSaving(); no text is set on tvRoute.
            this.tvRoute.setEnabled(viewModelCanRouteGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tvStart, viewModelStartNameGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canRoute
        flag 1 (0x2L): viewModel.startName
        flag 2 (0x4L): viewModel.endName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
