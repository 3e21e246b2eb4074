/*
 * Implements the pickup point binding. It locates the layout's views, observes two String LiveData
 * values from PickupPointViewModel and writes them into tvAddress and tvPickup, and drives the
 * included title bar binding alongside. Changes are recorded as bits in mDirtyFlags: setViewModel
 * sets 0x8, the LiveData callbacks through onFieldChange set 0x1 or 0x4, a title binding change
 * sets 0x2, and invalidateAll sets 0x10. executeBindings later takes and clears those bits under
 * the object lock and refreshes only the views whose masks match.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.widget.textview.RoundTextView;

import com.amap.api.maps.MapView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.pickup.PickupPointViewModel;

public class AmapPickupPointActivityBindingImpl extends AmapPickupPointActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Root index 0 includes title_view, whose binding goes into bindings slot 3. The 9 here
        // matches the 9 slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {3},
            new int[] {ResourceIds.Layout.title_view});
        // Views with ids take fixed slots 4 to 8. Slots 1 and 2 have no entry here, and the
        // constructor reads them as tvAddress and tvPickup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.mapView, 4);
        sViewsWithIds.put(ResourceIds.Id.tvInput, 5);
        sViewsWithIds.put(ResourceIds.Id.ivLocate, 6);
        sViewsWithIds.put(ResourceIds.Id.tvCurrent, 7);
        sViewsWithIds.put(ResourceIds.Id.tvNumber, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public AmapPickupPointActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-element array from root, and its slot numbers must agree with the
        // casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AmapPickupPointActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 3 observable slots: 0 for the latlng LiveData, 1 for titleView and 2 for the
        // okText LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (AppCompatImageView) bindings[6]
            , (MapView) bindings[4]
            , (TitleViewBinding) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (RoundTextView) bindings[7]
            , (RoundTextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches the included title binding as a child; its views are refreshed through
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.titleView);
        this.tvAddress.setTag(null);
        this.tvPickup.setTag(null);
        setRootTag(root);
        // Queues the first binding pass and replaces the all-ones initial value of mDirtyFlags
        // with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits rather than ORing them in, because 0x10 lies in every mask
                // that executeBindings tests.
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
        // Pending work in the included title binding also counts, since that work runs only from
        // this binding's pass.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is handled; any other id leaves the binding unchanged and returns
        // false.
        if (11 == variableId) {
            setViewModel((PickupPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PickupPointViewModel ViewModel) {
        // The field is written before bit 0x8 is set, so a pass that sees the bit reads the new
        // model. With a null model, both texts are cleared on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding observes its LiveData with the same owner.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLatlng((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeTitleView((TitleViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelOkText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLatlng(MutableLiveData<String> ViewModelLatlng, int fieldId) {
        // Only fieldId 0 marks the latlng text dirty; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleView(TitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOkText(MutableLiveData<String> ViewModelOkText, int fieldId) {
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
        // The bits are copied and cleared in one locked step, so a change that arrives during the
        // pass sets fresh bits and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLatlngGetValue = null;
        PickupPointViewModel viewModel = mViewModel;
        String viewModelOkTextGetValue = null;
        MutableLiveData<String> viewModelLatlng = null;
        MutableLiveData<String> viewModelOkText = null;

        // Example: a latlng update sets only 0x1. Then 0x1 & 0x1d and 0x1 & 0x19 are non-zero but
        // 0x1 & 0x1c is zero, so only tvAddress is refreshed. Bit 0x2 is in no mask, so a title
        // change reaches only executeBindingsOn.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.latlng
                    viewModelLatlng = viewModel.getCoordinates();
                }
                // Called even with null, so that slot 0 stops observing a replaced or cleared
                // model's LiveData and follows the current one.
                updateLiveDataRegistration(0, viewModelLatlng);

                if (viewModelLatlng != null) {
                    // read viewModel.latlng.getValue()
                    viewModelLatlngGetValue = viewModelLatlng.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.okText
                    viewModelOkText = viewModel.getConfirmText();
                }
                // Slot 2 follows the LiveData from getConfirmText(), with the same null handling
                // as slot 0.
                updateLiveDataRegistration(2, viewModelOkText);

                if (viewModelOkText != null) {
                    // read viewModel.okText.getValue()
                    viewModelOkTextGetValue = viewModelOkText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvAddress, viewModelLatlngGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvPickup, viewModelOkTextGetValue);
        }
        // Runs the included title binding's pending work on every pass, after this binding's own
        // views are updated.
        executeBindingsOn(titleView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.latlng
        flag 1 (0x2L): titleView
        flag 2 (0x4L): viewModel.okText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
