/*
 * Keeps the views of a mock-location screen in step with nine LiveData values of a
 * MockLocationViewModel, and writes one checkbox back into the model. Each LiveData owns one bit
 * of mDirtyFlags: 0x1 up to 0x100, matching observation slots 0 to 8 in onFieldChange. Bit 0x200
 * marks a replaced view model and 0x400 a full invalidation. Change callbacks and setViewModel
 * only set bits and request a rebind. executeBindings later takes and clears the bits, re-reads
 * and re-observes each flagged LiveData, and then pushes the results into the views.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

/**
 * Holds the unnamed bound views and the change-tracking logic; the named view fields, chkJitter
 * among them, and mViewModel come from the base class.
 */
public class MockLocationFragmentBindingImpl extends MockLocationFragmentBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14 to 26 of the 27-entry bindings array, so those views are found
        // by id; the constructor passes them on to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.adContainer, 14);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.addressView, 15);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.ivIndicator, 16);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.editBg, 17);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.ctrlView, 18);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.ivFrequency, 19);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.frequencyFrame, 20);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.labelFrequency, 21);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.labelLng, 22);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.labelLat, 23);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.labelSettings, 24);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvBackgroundSettings, 25);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvTips, 26);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * Bound views that have no named field: executeBindings sets mboundView1 to the title text,
     * flips mboundView3 and mboundView4 with the running state, and puts the longitude and
     * latitude text into mboundView6 and mboundView7; mboundView0, the root ScrollView, only has
     * its tag cleared.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView7;
    // listeners
    public InverseBindingListener chkJitterandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when chkJitter's checked state changes, once executeBindings has attached it in a
        // 0x400 pass. It stores the box's state into the view model's jitter LiveData, and does
        // nothing when mViewModel or that LiveData is null. mViewModel is read at call time, so a
        // model set later is used without reattaching the listener.
        @Override
        public void onChange() {
            // Inverse of viewModel.mockJitterEnabled: writes the checked state back into the LiveData
            boolean callbackArg_0 = chkJitter.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mockJitterEnabled != null
            boolean viewModelIsJitterEnabledJavaLangObjectNull = false;
            // viewModel.mockJitterEnabled
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsJitterEnabled = null;
            // viewModel
            xyz.talvenor.liddhe.ui.mocklocation.MockLocationViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsJitterEnabled = viewModel.getJitterLiveData();

                viewModelIsJitterEnabledJavaLangObjectNull = (viewModelIsJitterEnabled) != (null);
                if (viewModelIsJitterEnabledJavaLangObjectNull) {

                    // LiveData.setValue has to run on the main thread; this call comes from the
                    // checkbox's change callback on the UI thread. If slot 7 observes this
                    // LiveData, the change sets bit 0x80.
                    viewModelIsJitterEnabled.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Has mapBindings fill a 27-slot array from the root, with the id-found views at the slots
     * given in sViewsWithIds, then hands the array to the main constructor.
     */
    public MockLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public MockLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observation slots, matching localFieldIds 0 to 8 in onFieldChange
        // and the updateLiveDataRegistration calls; observing another LiveData means raising this
        // count as well.
        super(bindingComponent, root, 9
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[17]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Tags on the bound views in slots 0 to 13 are reset to null; the id-found views keep
        // theirs.
        this.chkJitter.setTag(null);
        this.layoutSettings.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvAddress.setTag(null);
        this.tvFrequency.setTag(null);
        this.tvMockMode.setTag(null);
        this.tvRunMock.setTag(null);
        this.tvVipExpire.setTag(null);
        this.tvWatchAd.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings; until that runs, no view
        // shows model data.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x400 alone instead of OR-ing it in. Every section mask in executeBindings
     * (0x601 through 0x700) contains 0x400, so this one bit re-reads all nine LiveData and also
     * reattaches the checkbox listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, including the initial -1 before the
     * constructor's invalidateAll. The read takes the same lock the setters use.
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
     * Only variable id 11, the view model, is accepted; any other id returns false and changes
     * nothing. A null value goes on to setViewModel, while a value of another type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.mocklocation.MockLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the new model before setting 0x200, which every section mask contains. The next pass
     * therefore re-reads all nine LiveData from this model and moves each observation slot off the
     * old model's LiveData. notifyPropertyChanged(11) tells listeners on this binding that the
     * variable changed.
     */
    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.mocklocation.MockLocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Routes a change from observation slot localFieldId (the slot number given to
     * updateLiveDataRegistration) to the handler that owns its dirty bit. Returning true asks the
     * base class to schedule a rebind; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRunning((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFrequency((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLongitude((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLatitude((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsVip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMockMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelIsJitterEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, OR-ing in its bit under the lock. Bits double from
     * 0x1 for slot 0 up to 0x100 for slot 8, so slot 3 (longitude) sets 0x8. Any other fieldId
     * returns false and causes no rebind.
     */
    public final boolean onChangeViewModelIsRunning(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFrequency(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFrequency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLongitude(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLongitude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLatitude(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLatitude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsVip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMockMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMockMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsJitterEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsJitterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 carries the title text shown in mboundView1 and uses 0x100, the highest per-field
     * bit.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock before any work. A change that arrives while
     * views are being updated then sets fresh bits and gets its own pass rather than being wiped.
     * The rest runs in two phases: read and re-observe each flagged LiveData, then write only the
     * views whose masks match.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        xyz.talvenor.liddhe.ui.mocklocation.MockLocationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsRunning = null;
        int viewModelIsRunningViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFrequency = null;
        java.lang.Integer viewModelFrequencyGetValue = null;
        java.lang.String tvRunMockAndroidStringStartRunLocationTvRunMockAndroidStringStopRun = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGetValue = null;
        java.lang.Boolean viewModelIsRunningGetValue = null;
        java.lang.Integer viewModelMockModeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLongitude = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsJitterEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMockMode = null;
        java.lang.String viewModelFrequencyGetValueString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLatitude = null;
        java.lang.Boolean viewModelIsVipGetValue = null;
        java.lang.String viewModelLongitudeGetValue = null;
        java.lang.String viewModelLatitudeGetValue = null;
        java.lang.String viewModelStatusGetValue = null;
        java.lang.String viewModelMockModeGetValueInt1 = null;
        boolean viewModelIsJitterEnabledGetValue = false;
        int viewModelIsRunningViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsVip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStatus = null;
        int viewModelIsVip_viewGONEViewVISIBLE = 0;

        // 0x7ff covers all eleven bits (nine fields, 0x200 and 0x400); with none set, the locals
        // keep their defaults and no read below runs.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // 0x601 is the running bit plus the new-model and invalidate bits. With no model
                // the LiveData stays null, slot 0's observation is dropped, and the state counts
                // as not running.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.running
                            viewModelIsRunning = viewModel.getMockingLiveData();
                        }
                    // Points slot 0 at the current LiveData, so a previous model's LiveData stops
                    // triggering this binding and the new one starts to.
                    updateLiveDataRegistration(0, viewModelIsRunning);


                    if (viewModelIsRunning != null) {
                        // read viewModel.running.getValue()
                        viewModelIsRunningGetValue = viewModelIsRunning.getValue();
                    }

                    boolean viewModelIsRunningMBooleanTrue = false;
                    // A null value counts as not running.
                    viewModelIsRunningMBooleanTrue = viewModelIsRunningGetValue == null ? false : viewModelIsRunningGetValue;
                    if((dirtyFlags & 0x601L) != 0) {
                        if(viewModelIsRunningMBooleanTrue) {
                                dirtyFlags |= 0x54000L;
                        }
                        else {
                                dirtyFlags |= 0x2a000L;
                        }
                    }
                        // While running, mboundView3 is hidden, mboundView4 is shown and tvRunMock
                        // gets the first of its two fixed strings; when not running, all three are
                        // reversed.
                        viewModelIsRunningViewGONEViewVISIBLE = ((viewModelIsRunningMBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        viewModelIsRunningViewVISIBLEViewGONE = ((viewModelIsRunningMBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        tvRunMockAndroidStringStartRunLocationTvRunMockAndroidStringStopRun = ((viewModelIsRunningMBooleanTrue) ? ("\u505c\u6b62\u6a21\u62df\u5730\u5740") : ("\u8fd0\u884c\u6a21\u62df\u5730\u5740"));
                }

                // Frequency becomes text by joining it to an empty string: 5 gives "5", while a
                // null value or a missing LiveData gives the text "null". The trailing empty
                // string leaves the result unchanged.
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.frequency
                            viewModelFrequency = viewModel.getFrequencyLiveData();
                        }
                    updateLiveDataRegistration(1, viewModelFrequency);


                    if (viewModelFrequency != null) {
                        // read viewModel.frequency.getValue()
                        viewModelFrequencyGetValue = viewModelFrequency.getValue();
                    }
                    // read ("") + (viewModel.frequency.getValue())
                    viewModelFrequencyGetValueString = ("") + (viewModelFrequencyGetValue);


                        // read ("") + (viewModel.frequency.getValue()) + ("")
                        viewModelFrequencyGetValueString = viewModelFrequencyGetValueString + ("");
                }

                // The address, longitude and latitude strings go to their views as read, null
                // included.
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.address
                            viewModelAddress = viewModel.getAddressLiveData();
                        }
                    updateLiveDataRegistration(2, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }
                }

                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lng
                            viewModelLongitude = viewModel.getLongitudeTextLiveData();
                        }
                    updateLiveDataRegistration(3, viewModelLongitude);


                    if (viewModelLongitude != null) {
                        // read viewModel.lng.getValue()
                        viewModelLongitudeGetValue = viewModelLongitude.getValue();
                    }
                }

                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lat
                            viewModelLatitude = viewModel.getLatitudeTextLiveData();
                        }
                    updateLiveDataRegistration(4, viewModelLatitude);


                    if (viewModelLatitude != null) {
                        // read viewModel.lat.getValue()
                        viewModelLatitudeGetValue = viewModelLatitude.getValue();
                    }
                }

                // VIP true shows layoutSettings, tvVipExpire and tvWatchAd; false, null or no
                // model makes all three GONE, so they take no space.
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.vip
                            viewModelIsVip = viewModel.getVipLiveData();
                        }
                    updateLiveDataRegistration(5, viewModelIsVip);


                    if (viewModelIsVip != null) {
                        // read viewModel.vip.getValue()
                        viewModelIsVipGetValue = viewModelIsVip.getValue();
                    }

                    boolean viewModelIsVipMBooleanTrue = false;
                    viewModelIsVipMBooleanTrue = viewModelIsVipGetValue == null ? false : viewModelIsVipGetValue;
                    if((dirtyFlags & 0x620L) != 0) {
                        if(viewModelIsVipMBooleanTrue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        viewModelIsVip_viewGONEViewVISIBLE = ((viewModelIsVipMBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Shows the mode plus one: mode 0 gives "1" and mode 2 gives "3". A null value
                // unboxes to 0, so it also shows "1".
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mockMode
                            viewModelMockMode = viewModel.getModeLiveData();
                        }
                    updateLiveDataRegistration(6, viewModelMockMode);


                    if (viewModelMockMode != null) {
                        // read viewModel.mockMode.getValue()
                        viewModelMockModeGetValue = viewModelMockMode.getValue();
                    }

                    int viewModelMockModeGetValueInt0 = 0;
                    // read safeUnbox(viewModel.mockMode.getValue()) + (1)
                    viewModelMockModeGetValueInt0 = safeUnbox(viewModelMockModeGetValue) + (1);
                    // mock mode plus one, as text
                    viewModelMockModeGetValueInt1 = "" + viewModelMockModeGetValueInt0;
                }

                // safeUnbox turns a null Boolean into false; with no LiveData the local stays
                // false, so the box is unchecked.
                if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mockJitterEnabled
                            viewModelIsJitterEnabled = viewModel.getJitterLiveData();
                        }
                    updateLiveDataRegistration(7, viewModelIsJitterEnabled);


                    if (viewModelIsJitterEnabled != null) {
                        // read viewModel.mockJitterEnabled.getValue()
                        viewModelIsJitterEnabledGetValue = safeUnbox(viewModelIsJitterEnabled.getValue());
                    }
                }

                // The title LiveData, observed through slot 8, fills mboundView1.
                if ((dirtyFlags & 0x700L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelStatus = viewModel.getTitleLiveData();
                        }
                    updateLiveDataRegistration(8, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.name.getValue()
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x680L) != 0) {

            // On the first pass this runs before the listener below is attached, so showing the
            // initial value does not write back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkJitter, viewModelIsJitterEnabledGetValue);
        }
        // Only a full invalidation attaches the listener. A new view model (0x200) needs no
        // reattach, because the listener reads mViewModel when it fires. No plain
        // OnCheckedChangeListener is set, only the inverse one.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkJitter, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkJitterandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.layoutSettings.setVisibility(viewModelIsVip_viewGONEViewVISIBLE);
            this.tvVipExpire.setVisibility(viewModelIsVip_viewGONEViewVISIBLE);
            this.tvWatchAd.setVisibility(viewModelIsVip_viewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStatusGetValue);
        }
        // Both visibilities and the button text come from the single running flag computed above,
        // so they always change together.
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView3.setVisibility(viewModelIsRunningViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelIsRunningViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRunMock, tvRunMockAndroidStringStartRunLocationTvRunMockAndroidStringStopRun);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelLongitudeGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelLatitudeGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrequency, viewModelFrequencyGetValueString);
        }
        // tvMockMode receives the one-based text built above.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMockMode, viewModelMockModeGetValueInt1);
        }
    }
}
