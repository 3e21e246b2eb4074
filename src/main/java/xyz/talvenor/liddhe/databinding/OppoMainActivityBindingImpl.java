/*
 * Binds the main screen layout to a view model that holds three LiveData values: an integer mode,
 * a text label and a location flag. Setting the view model, or a change in any observed LiveData,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock, then updates only the views whose inputs changed. The mode decides
 * which of three tab icons shows its checked drawable and hides the label views when it equals 1.
 * The flag shows or hides the second tab, and tab clicks come back through
 * _internalCallbackOnClick to write a new mode into the view model.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.talvenor.liddhe.R;

/**
 * Implements ClickCallback so the three ViewClickListener instances can route tab clicks back
 * here, each tagged with its own numeric source id.
 */
public class OppoMainActivityBindingImpl extends OppoMainActivityBinding implements app.click.ViewClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that have an id but no binding expression; each value is the slot in the
        // bindings array where mapBindings stores that view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 10 is the last of the 11 slots requested in the public constructor, and it reaches
        // the superclass as the FrameLayout container.
        sViewsWithIds.put(R.id.container, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener keeps the source id it is given in the constructor: mCallback1 has 1,
     * mCallback2 has 2 and mCallback3 has 3, and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public OppoMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 11 views, slots 0 to 10, which
        // the private constructor then casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OppoMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching registration slots 0 to 2 used
        // for modeLabel, mode and locationEnabled in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.firstTab.setTag(null);
        this.labelContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.secondTab.setTag(null);
        this.thirdTab.setTag(null);
        this.view2.setTag(null);
        // Tags the root with this binding, which is how DataBindingUtil.getBinding finds it from
        // the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new app.click.ViewClickListener(this, 2);
        mCallback3 = new app.click.ViewClickListener(this, 3);
        mCallback1 = new app.click.ViewClickListener(this, 1);
        // Sets only 0x10, which every block mask in executeBindings includes, so the first pass
        // binds every view even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing into them; dropping the other pending
                // bits loses nothing, because 0x10 alone selects every update block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x10, counts as pending; executeBindings resets
            // the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable this binding accepts, and it is routed to setViewModel; any
        // other id changes nothing and returns false.
        if (5 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.main.OppoMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.main.OppoMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three block masks (0x19, 0x1a, 0x1c), so a new view model makes
            // every LiveData be read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration: 0 is modeLabel, 1
        // is mode and 2 is locationEnabled; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModeLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLocationEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModeLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelModeLabel, int fieldId) {
        // Only the BR._all field id marks bit 0x1 and returns true; any other id leaves the flags
        // untouched.
        if (fieldId == xyz.talvenor.liddhe.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMode, int fieldId) {
        if (fieldId == xyz.talvenor.liddhe.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLocationEnabled, int fieldId) {
        if (fieldId == xyz.talvenor.liddhe.BR._all) {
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
        // Reading and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelModeLabelGetValue = null;
        // The view model is read once into a local, so a setViewModel call on another thread
        // cannot swap it partway through the pass.
        xyz.talvenor.liddhe.ui.main.OppoMainViewModel viewModel = mViewModel;
        java.lang.Integer viewModelModeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMode = null;
        java.lang.Boolean viewModelLocationEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelModeLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLocationEnabled = null;
        boolean getBooleanViewModelLocationEnabledValue = false;
        int viewModelLocationEnabledViewVISIBLEViewGONE = 0;
        int getIntViewModelModeValue = 0;
        boolean viewModelModeInt2 = false;
        boolean viewModelModeInt0 = false;
        boolean viewModelModeNotInt1 = false;
        boolean viewModelModeInt1 = false;
        android.graphics.drawable.Drawable callTabDrawable = null;
        int viewModelModeNotInt1ViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable mockTabDrawable = null;
        android.graphics.drawable.Drawable routeTabDrawable = null;

        // Mask 0x19 is initial (0x10), view model (0x8) or modeLabel (0x1); the same mask guards
        // the setText at the end, so the label text is written only when one of these changed.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.modeLabel
                    viewModelModeLabel = viewModel.getModeLabel();
                }
                // This runs even when the LiveData is null, so the slot 0 registration always
                // follows the current view model.
                updateLiveDataRegistration(0, viewModelModeLabel);


                if (viewModelModeLabel != null) {
                    // read viewModel.modeLabel.getValue()
                    viewModelModeLabelGetValue = viewModelModeLabel.getValue();
                }
        }
        // Mask 0x1c is initial, view model or locationEnabled (0x4), and it also guards the
        // secondTab visibility update.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.locationEnabled
                    viewModelLocationEnabled = viewModel.getLocationEnabled();
                }
                updateLiveDataRegistration(2, viewModelLocationEnabled);


                // A null view model, LiveData or value leaves the Boolean null, and safeUnbox
                // turns that into false, so the second tab becomes GONE.
                if (viewModelLocationEnabled != null) {
                    // read viewModel.locationEnabled.getValue()
                    viewModelLocationEnabledGetValue = viewModelLocationEnabled.getValue();
                }


                // read safeUnbox(viewModel.locationEnabled.getValue())
                getBooleanViewModelLocationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLocationEnabledGetValue);
            if((dirtyFlags & 0x1cL) != 0) {
                if(getBooleanViewModelLocationEnabledValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read safeUnbox(viewModel.locationEnabled.getValue()) ? View.VISIBLE : View.GONE
                viewModelLocationEnabledViewVISIBLEViewGONE = ((getBooleanViewModelLocationEnabledValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x1a is initial, view model or mode (0x2); the same mask guards the icon and
        // label-visibility updates further down.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mode
                    viewModelMode = viewModel.getMode();
                }
                updateLiveDataRegistration(1, viewModelMode);


                // A missing mode unboxes to 0, which behaves like mode 0: the mock icon shows
                // checked and the label views stay visible.
                if (viewModelMode != null) {
                    // read viewModel.mode.getValue()
                    viewModelModeGetValue = viewModelMode.getValue();
                }


                // read safeUnbox(viewModel.mode.getValue())
                getIntViewModelModeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelModeGetValue);


                // read safeUnbox(viewModel.mode.getValue()) == 2
                viewModelModeInt2 = (getIntViewModelModeValue) == (2);
                // read safeUnbox(viewModel.mode.getValue()) == 0
                viewModelModeInt0 = (getIntViewModelModeValue) == (0);
                // read safeUnbox(viewModel.mode.getValue()) != 1
                viewModelModeNotInt1 = (getIntViewModelModeValue) != (1);
                // read safeUnbox(viewModel.mode.getValue()) == 1
                viewModelModeInt1 = (getIntViewModelModeValue) == (1);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelModeInt2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelModeInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelModeNotInt1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelModeInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(viewModel.mode.getValue()) == 2 ? @drawable/ic_tab_call_checked : @drawable/ic_tab_call
                callTabDrawable = ((viewModelModeInt2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_tab_call_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.ic_tab_call)));
                // read safeUnbox(viewModel.mode.getValue()) == 0 ? @drawable/ic_tab_mock_checked : @drawable/ic_tab_mock
                mockTabDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), ((viewModelModeInt0) ? (R.drawable.ic_tab_mock_checked) : (R.drawable.ic_tab_mock)));
                // read safeUnbox(viewModel.mode.getValue()) != 1 ? View.VISIBLE : View.GONE
                viewModelModeNotInt1ViewVISIBLEViewGONE = ((viewModelModeNotInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(viewModel.mode.getValue()) == 1 ? @drawable/ic_tab_route_checked : @drawable/ic_tab_route
                routeTabDrawable = ((viewModelModeInt1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_tab_route_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_tab_route)));
        }
        // Example: mode 1 shows the checked route icon on mboundView7, the plain mock and call
        // icons, and makes labelContainer, mboundView2 and view2 GONE; mode 2 instead checks the
        // call icon on mboundView9 and keeps the three label views visible.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.labelContainer.setVisibility(viewModelModeNotInt1ViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelModeNotInt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, mockTabDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, routeTabDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, callTabDrawable);
            this.view2.setVisibility(viewModelModeNotInt1ViewVISIBLEViewGONE);
        }
        // Mapping from tab to mode through the source ids: firstTab uses callback 3 and sets mode
        // 2, secondTab uses callback 1 and sets mode 0, and thirdTab uses callback 2 and sets mode
        // 1.
        if ((dirtyFlags & 0x10L) != 0) {

            this.firstTab.setOnClickListener(mCallback3);
            this.secondTab.setOnClickListener(mCallback1);
            this.thirdTab.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.secondTab.setVisibility(viewModelLocationEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelModeLabelGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.talvenor.liddhe.ui.main.OppoMainViewModel viewModel = mViewModel;



        // Source id 1 sets mode 0, 2 sets mode 1 and 3 sets mode 2; with no view model the click
        // does nothing, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMode(0);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMode(1);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMode(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.modeLabel
        0x2L: viewModel.mode
        0x4L: viewModel.locationEnabled
        0x8L: viewModel
        0x10L: initial binding
    */
}
