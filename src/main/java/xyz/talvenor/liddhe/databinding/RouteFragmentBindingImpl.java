/*
 * Drives three views from RouteViewModel. The text of startAddress comes from getXLabel, the text
 * of endAddress from getYLabel, and the enabled state of submitButton from getSaving. Each
 * LiveData has its own local field slot and dirty bit. setViewModel and invalidateAll set the
 * wider bits, and requestRebind schedules executeBindings. That pass clears the flags under the
 * lock, re-reads the LiveData whose masks match, re-registers observers on them and writes only
 * the affected views. A null view model clears both texts and disables the button.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;

public class RouteFragmentBindingImpl extends RouteFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here, so nothing is forwarded to a child binding, unlike bindings
        // that contain one.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 4);
        sViewsWithIds.put(R.id.startBg, 5);
        sViewsWithIds.put(R.id.startLabel, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.endBg, 8);
        sViewsWithIds.put(R.id.endLabel, 9);
        sViewsWithIds.put(R.id.layoutHistory, 10);
        sViewsWithIds.put(R.id.tvNumber, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RouteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 is the root, slots 1 to 3 are the tagged views endAddress,
        // startAddress and submitButton, and slots 4 to 11 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 is getSaving, 1 is getYLabel and 2 is getXLabel, matching the
        // cases in onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[7]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.amap.api.maps.TextureMapView) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that mapBindings read from the three bound views. setRootTag
        // ties the root back to this binding.
        this.startAddress.setTag(null);
        this.submitButton.setTag(null);
        this.endAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x10. That bit is in every mask in executeBindings,
                // so the next pass rewrites all three views.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the id that setViewModel reports through notifyPropertyChanged. Any other
        // id returns false.
        if (5 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.route.RouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.route.RouteViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 belongs to 0x19, 0x1a and 0x1c alike, so a new view model re-reads all three
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEndTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onStartTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Enabled, int fieldId) {
        // A LiveData change reports field id 0. Any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEndTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> EndText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStartTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> StartText, int fieldId) {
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
            // The flags are read and cleared together under the lock, so an update that arrives
            // during the pass sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.talvenor.liddhe.ui.route.RouteViewModel viewModel = this.viewModel;
        boolean viewModelEnabledGetValue = false;
        java.lang.String viewModelStartTextGetValue = null;
        java.lang.String viewModelEndTextGetValue = null;

        // Example: only getYLabel firing sets 0x2, which passes 0x1f and 0x1a but neither 0x19 nor
        // 0x1c, so only endAddress is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = viewModel != null ? viewModel.getSaving() : null;
                    updateLiveDataRegistration(0, viewModelEnabled);
                    // safeUnbox turns a null Boolean into false. A missing view model or an unset
                    // value therefore leaves submitButton disabled.
                    viewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelEndText = viewModel != null ? viewModel.getYLabel() : null;
                    updateLiveDataRegistration(1, viewModelEndText);
                    // A LiveData that has never been given a value yields null, and startAddress
                    // or endAddress then shows no text.
                    if (viewModelEndText != null) {
                        viewModelEndTextGetValue = viewModelEndText.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelStartText = viewModel != null ? viewModel.getXLabel() : null;
                    updateLiveDataRegistration(2, viewModelStartText);
                    if (viewModelStartText != null) {
                        viewModelStartTextGetValue = viewModelStartText.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startAddress, viewModelStartTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The enabled state is set straight from getSaving's current value whenever bit 0x1,
            // 0x8 or 0x10 is set.
            this.submitButton.setEnabled(viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endAddress, viewModelEndTextGetValue);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x10 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel.endText
        flag 2 (0x4L): viewModel.startText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
