/*
 * Binds a share-location screen to a ShareLocationViewModel. Five LiveData values from the model
 * fill text views, and one Boolean switches between two panels. setViewModel or a LiveData change
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes those bits, re-reads
 * only the values whose masks match, re-registers observers in slots 0–4 and writes the results to
 * views. onFieldChange turns a change in an observed slot back into its bit, so the slot numbers
 * in executeBindings and the case numbers in onFieldChange must stay in step.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.talvenor.liddhe.R;

public class ShareLocationFragmentBindingImpl extends ShareLocationFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the bindings array. Views with ids take slots 8–16,
     * and slots 0–7 are left for the root and the bound views that have no id, which is why
     * mapBindings is asked for 17 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mapView, 8);
        sViewsWithIds.put(R.id.ivMyHead, 9);
        sViewsWithIds.put(R.id.tvShare, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.ivMyHead1, 12);
        sViewsWithIds.put(R.id.ivFriendHead, 13);
        sViewsWithIds.put(R.id.unbindBg, 14);
        sViewsWithIds.put(R.id.ivUnbind, 15);
        sViewsWithIds.put(R.id.tvNumber, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    /**
     * mapBindings walks root once and fills the 17-slot array by the index layout in
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public ShareLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShareLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, matching cases 0–4 in onFieldChange. Each
        // cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.amap.api.maps.TextureMapView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[10]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[14]
            );
        // Views 0, 1, 4 and 5 are held here rather than in the superclass. setTag(null) clears the
        // tag each view carried for mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.addressText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Only schedules the first pass; the views show no model data until executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x40, a bit that is part of all five read masks (0x61, 0x62,
     * 0x64, 0x68, 0x70), so the next pass re-reads every value. For example, 0x40 & 0x68 is
     * non-zero, so the partner-phone text is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bits from setViewModel or from a LiveData change that
     * no pass has consumed yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 5 is the only variable this layout accepts, and it is routed through setViewModel; a
     * value of another type fails the cast. Any other id returns false so the caller knows the
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.share.ShareLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every read mask, so a new model makes the next pass re-read all five LiveData
     * from it and move each observer slot to the new objects.
     */
    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.share.ShareLocationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Slot n reports here and its handler sets bit 1 << n; for example, slot 3 sets 0x8. Returning
     * true means a rebind is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDistance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData observer reports, sets 0x1; other ids are
     * ignored. The four handlers below follow the same rule with 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock the setters use. A change that arrives
        // during this pass therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStatusValue = false;
        int ViewModelStatusViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelDistance = null;
        // The field is read once, so the whole pass uses one model. If it is null, every LiveData
        // and value below stays null.
        xyz.talvenor.liddhe.ui.share.ShareLocationViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDistance1 = null;
        java.lang.String ViewModelAddressValue = null;
        java.lang.String ViewModelTimeValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStatusValue1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName = null;
        java.lang.String ViewModelNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStatus = null;
        java.lang.Boolean ViewModelStatusValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is slot bit 0x1 plus model bit 0x20 plus invalidate bit 0x40. If only slot 2
            // changed, dirtyFlags is 0x4 and 0x4 & 0x61 is 0, so this block and titleText are
            // skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        ViewModelName = viewModel.getDistanceText();
                    }
                    // Re-registers slot 0 on the LiveData just read so its later changes reach
                    // onChangeViewModelName. Passing null when there is no model drops the earlier
                    // observer.
                    updateLiveDataRegistration(0, ViewModelName);


                    if (ViewModelName != null) {
                        // read viewModel.name.getValue()
                        ViewModelNameValue = ViewModelName.getValue();
                    }
            }
            // Slot 1 holds the Boolean from getHasCouple(). safeUnbox turns a null value, or a
            // null model, into false.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        ViewModelStatus = viewModel.getHasCouple();
                    }
                    updateLiveDataRegistration(1, ViewModelStatus);


                    if (ViewModelStatus != null) {
                        // read viewModel.status.getValue()
                        ViewModelStatusValue = ViewModelStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.status.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStatusValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelStatusValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.status.getValue()) ? View.GONE : View.VISIBLE
                ViewModelStatusViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelStatusValue) ? (androidx.constraintlayout.widget.ConstraintLayout.GONE) : (androidx.constraintlayout.widget.ConstraintLayout.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.status.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelStatusValue1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelStatusValue);
            }
            // Slot 2 observes getTimeText(); further down, its value is written to both
            // subtitleText and addressText.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        ViewModelAddress = viewModel.getTimeText();
                    }
                    updateLiveDataRegistration(2, ViewModelAddress);


                    if (ViewModelAddress != null) {
                        // read viewModel.address.getValue()
                        ViewModelAddressValue = ViewModelAddress.getValue();
                    }
            }
            // Slot 3 observes getPartnerPhone(), whose value goes to mboundView4.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        ViewModelTime1 = viewModel.getPartnerPhone();
                    }
                    updateLiveDataRegistration(3, ViewModelTime1);


                    if (ViewModelTime1 != null) {
                        // read viewModel.time.getValue()
                        ViewModelTimeValue = ViewModelTime1.getValue();
                    }
            }
            // Slot 4 observes getPartnerNickname(), whose value goes to timeText.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distance
                        ViewModelDistance1 = viewModel.getPartnerNickname();
                    }
                    updateLiveDataRegistration(4, ViewModelDistance1);


                    if (ViewModelDistance1 != null) {
                        // read viewModel.distance.getValue()
                        ViewModelDistance = ViewModelDistance1.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // The two panels are exclusive. When the Boolean is true, mboundView1 is GONE and
            // mboundView5 is VISIBLE; when it is false or null, the reverse holds.
            this.mboundView1.setVisibility(ViewModelStatusViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusValue1 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Each write uses the same mask as the block that computed its value, so a view is never
        // given a value from a block that was skipped.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ViewModelTimeValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ViewModelNameValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ViewModelAddressValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, ViewModelAddressValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, ViewModelDistance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel.time
        flag 4 (0x10L): viewModel.distance
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flags 7-10 (0x80L-0x400L): branches of androidx.databinding.ViewDataBinding.safeUnbox(viewModel.status.getValue())
    flag mapping end*/
}
