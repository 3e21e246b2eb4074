/*
 * Keeps a fragment's calculator keys, equation and temp text, mask-mode panels, empty-album view
 * and selection bar in step with an AlbumViewModel through data binding. Each of six LiveData
 * fields on the view model owns one dirty bit, and the view model and a full invalidate own one
 * more each. onFieldChange, setViewModel and invalidateAll set bits under the object lock and ask
 * for a rebind; executeBindings later takes and clears the bits, rereads only the affected
 * LiveData and pushes visibility and text onto the views. Sixteen key views get click listeners
 * whose numbers route through _internalCallbackOnClick to inputNumber, inputOperator, calculate or
 * clear on the view model. With no view model set, every read falls back to null or false and
 * clicks do nothing.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import java.util.ArrayList;

import app.click.ViewClickListener;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.album.PrivateImageItem;
import xyz.talvenor.liddhe.ui.album.AlbumViewModel;

/**
 * Implements ClickCallback so that one switch handles the clicks of all sixteen keys instead of
 * one listener class per key.
 */
public class AlbumFragmentBindingImpl extends AlbumFragmentBinding implements ViewClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 24 to 47 of the bindings array for views that have an id but no
     * binding expression; slots 0 to 23 are the views that mapBindings finds through their binding
     * tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.equalContainer, 24);
        sViewsWithIds.put(R.id.plusContainer, 25);
        sViewsWithIds.put(R.id.subtractContainer, 26);
        sViewsWithIds.put(R.id.xContainer, 27);
        sViewsWithIds.put(R.id.divideContainer, 28);
        sViewsWithIds.put(R.id.dotContainer, 29);
        sViewsWithIds.put(R.id.zeroContainer, 30);
        sViewsWithIds.put(R.id.twoZeroContainer, 31);
        sViewsWithIds.put(R.id.threeContainer, 32);
        sViewsWithIds.put(R.id.sixContainer, 33);
        sViewsWithIds.put(R.id.nineContainer, 34);
        sViewsWithIds.put(R.id.clearContainer, 35);
        sViewsWithIds.put(R.id.twoContainer, 36);
        sViewsWithIds.put(R.id.fiveContainer, 37);
        sViewsWithIds.put(R.id.eightContainer, 38);
        sViewsWithIds.put(R.id.oneContainer, 39);
        sViewsWithIds.put(R.id.fourContainer, 40);
        sViewsWithIds.put(R.id.sevenContainer, 41);
        // The recycler view, empty-state image and text, and the three selection-bar actions take
        // slots 42 to 47; the constructor reads views back by these slot numbers, so the numbers
        // here and the indexes in its casts must agree.
        sViewsWithIds.put(R.id.recyclerView, 42);
        sViewsWithIds.put(R.id.ivEmpty, 43);
        sViewsWithIds.put(R.id.tvEmpty, 44);
        sViewsWithIds.put(R.id.tvExitSelect, 45);
        sViewsWithIds.put(R.id.tvExport, 46);
        sViewsWithIds.put(R.id.tvDelete, 47);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Slots 1, 19, 20, 21 and 23 are kept here because expressions drive them: 1 and 20 follow
     * mask mode in opposite ways, 19 shows the equation, 21 shows only when not loading and the
     * image list is empty, and 23 shows only in select mode.
     */
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final AppCompatTextView mboundView19;
    @NonNull
    public final ConstraintLayout mboundView20;
    @NonNull
    public final ConstraintLayout mboundView21;
    @NonNull
    public final ConstraintLayout mboundView23;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback16;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback12;
    @Nullable
    public final View.OnClickListener mCallback9;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback10;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback14;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback13;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback15;
    @Nullable
    public final View.OnClickListener mCallback11;

    /**
     * mapBindings walks the inflated tree and fills a 48-slot array, putting tagged views at their
     * binding index and the views listed in sViewsWithIds at the slot given there; the second
     * constructor then takes views out by slot.
     */
    public AlbumFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    public AlbumFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed fields the base class tracks, one per LiveData id 0 to 5
        // used by updateLiveDataRegistration and onFieldChange; each cast must match the view type
        // in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[35]
            , (FrameLayout) bindings[28]
            , (FrameLayout) bindings[29]
            , (FrameLayout) bindings[38]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[37]
            , (FrameLayout) bindings[40]
            , (AppCompatImageView) bindings[43]
            , (FrameLayout) bindings[34]
            , (FrameLayout) bindings[39]
            , (FrameLayout) bindings[25]
            , (RecyclerView) bindings[42]
            , (FrameLayout) bindings[41]
            , (FrameLayout) bindings[33]
            , (FrameLayout) bindings[26]
            , (FrameLayout) bindings[32]
            , (RoundTextView) bindings[11]
            , (AppCompatTextView) bindings[47]
            , (RoundTextView) bindings[6]
            , (RoundTextView) bindings[14]
            , (AppCompatTextView) bindings[44]
            , (RoundTextView) bindings[2]
            , (AppCompatTextView) bindings[45]
            , (AppCompatTextView) bindings[46]
            , (RoundTextView) bindings[13]
            , (RoundTextView) bindings[16]
            , (AppCompatTextView) bindings[22]
            , (RoundTextView) bindings[10]
            , (RoundTextView) bindings[15]
            , (RoundTextView) bindings[3]
            , (RoundTextView) bindings[17]
            , (RoundTextView) bindings[9]
            , (RoundTextView) bindings[4]
            , (AppCompatTextView) bindings[18]
            , (RoundTextView) bindings[8]
            , (RoundTextView) bindings[12]
            , (RoundTextView) bindings[5]
            , (RoundTextView) bindings[7]
            , (FrameLayout) bindings[36]
            , (FrameLayout) bindings[31]
            , (FrameLayout) bindings[27]
            , (FrameLayout) bindings[30]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the tag
        // free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView19 = (AppCompatTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (ConstraintLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (ConstraintLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.tvClear.setTag(null);
        this.tvDivide.setTag(null);
        this.tvEight.setTag(null);
        this.tvEqual.setTag(null);
        this.tvFive.setTag(null);
        this.tvFour.setTag(null);
        this.tvImport.setTag(null);
        this.tvNine.setTag(null);
        this.tvOne.setTag(null);
        this.tvPlus.setTag(null);
        this.tvSeven.setTag(null);
        this.tvSix.setTag(null);
        this.tvSubtract.setTag(null);
        this.tvTemp.setTag(null);
        this.tvThree.setTag(null);
        this.tvTwo.setTag(null);
        this.tvX.setTag(null);
        this.tvZero.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback8 = new ViewClickListener(this, 8);
        // Each listener keeps this object and its own number; the numbers 1 to 16 are the case
        // labels of _internalCallbackOnClick, and executeBindings decides which view gets which
        // listener.
        mCallback16 = new ViewClickListener(this, 16);
        mCallback4 = new ViewClickListener(this, 4);
        mCallback12 = new ViewClickListener(this, 12);
        mCallback9 = new ViewClickListener(this, 9);
        mCallback5 = new ViewClickListener(this, 5);
        mCallback2 = new ViewClickListener(this, 2);
        mCallback10 = new ViewClickListener(this, 10);
        mCallback6 = new ViewClickListener(this, 6);
        mCallback14 = new ViewClickListener(this, 14);
        mCallback1 = new ViewClickListener(this, 1);
        mCallback13 = new ViewClickListener(this, 13);
        mCallback7 = new ViewClickListener(this, 7);
        mCallback3 = new ViewClickListener(this, 3);
        mCallback15 = new ViewClickListener(this, 15);
        mCallback11 = new ViewClickListener(this, 11);
        // Runs after every listener field is assigned, because the bind it requests attaches these
        // listeners to the key views.
        invalidateAll();
    }

    /**
     * Forces a complete pass: bit 0x80 is part of every mask in executeBindings, so all LiveData
     * are re-registered and reread, every bound view is set, and the click listeners are attached
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; earlier bits are dropped but 0x80 covers all of them,
                // and the all-ones starting value of the field is replaced here before any bind
                // runs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to take and clear it.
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
     * Only variable id 11 is known here, the same id setViewModel reports through
     * notifyPropertyChanged; any other id leaves the binding unchanged and returns false, and a
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in every LiveData mask, so a new view model makes the next pass move the
     * observers onto its LiveData fields and read fresh values; passing null does the same with
     * empty values.
     */
    @Override
    public void setViewModel(@Nullable AlbumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration for that LiveData: 0 images, 1
     * mask mode, 2 loading, 3 equation, 4 select mode, 5 temp; an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImages((MutableLiveData<ArrayList<PrivateImageItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelMaskMode((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEquation((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectMode((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelTemp((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 marks a change to the whole value, which is how LiveData updates arrive; the
     * handler sets bit 0x1 and returns true so a rebind follows. The other five handlers work the
     * same way with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    public final boolean onChangeViewModelImages(MutableLiveData<ArrayList<PrivateImageItem>> ViewModelImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMaskMode(MutableLiveData<Boolean> ViewModelMaskMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEquation(MutableLiveData<String> ViewModelEquation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSelectMode(MutableLiveData<Boolean> ViewModelSelectMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTemp(MutableLiveData<String> ViewModelTemp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the dirty bits and zeroes them inside the lock, so a change landing while views
        // are being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AlbumViewModel viewModel = mViewModel;
        ArrayList viewModelImagesValue = null;
        int emptyViewVisibility = 0;
        int maskModeGoneVisibility;
        int maskModeVisibility;
        boolean notLoading;
        String viewModelEquationValue;
        int importVisibility;
        int selectModeVisibility;
        String viewModelTempValue;
        // Bits 0x1 to 0x80 cover the six LiveData fields, the view model and a full invalidate;
        // when none is set, nothing below touches a view.
        if ((dirtyFlags & 0xffL) != 0L) {
            // Mask 0xc2 matches a mask-mode change (0x2), a new view model (0x40) or a full
            // invalidate (0x80).
            long maskModeFlags = dirtyFlags & 0xc2L;
            if (maskModeFlags != 0L) {
                LiveData viewModelMaskMode;
                if (viewModel != null) {
                    viewModelMaskMode = viewModel.maskMode;
                } else {
                    viewModelMaskMode = null;
                }
                // Points the observer for local id 1 at the current mask-mode LiveData, so later
                // changes come back through onFieldChange case 1; a null argument drops the old
                // registration.
                updateLiveDataRegistration(1, viewModelMaskMode);
                // safeUnbox turns a missing LiveData or a null value into false.
                boolean maskModeValue = ViewDataBinding.safeUnbox(viewModelMaskMode != null ? (Boolean) viewModelMaskMode.getValue() : null);
                if (maskModeFlags != 0L) {
                    dirtyFlags |= maskModeValue ? 131584L : 65792L;
                }
                // Visibility codes are View.VISIBLE 0, INVISIBLE 4 and GONE 8: mask mode true
                // shows mboundView1 and hides mboundView20 as GONE, and false swaps the two.
                maskModeGoneVisibility = maskModeValue ? 8 : 0;
                maskModeVisibility = maskModeValue ? 0 : 8;
            } else {
                maskModeGoneVisibility = 0;
                maskModeVisibility = 0;
            }
            // Mask 0xc5 adds the images bit 0x1 to the loading bit, so an image-list change also
            // rereads loading; the list itself is read only after loading is known to be false.
            long loadingFlags = dirtyFlags & 0xc5L;
            if (loadingFlags != 0L) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                boolean loadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                notLoading = !loadingValue;
                if (loadingFlags != 0L) {
                    // Not loading sets 0x800, the bit that makes the image list get read below;
                    // while loading, 0x400 is set instead and the list is neither read nor
                    // re-registered.
                    if (!loadingValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                notLoading = false;
            }
            // Reads the equation under local id 3; a null view model, LiveData or value leaves the
            // text null.
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData viewModelEquation;
                if (viewModel != null) {
                    viewModelEquation = viewModel.equation;
                } else {
                    viewModelEquation = null;
                }
                updateLiveDataRegistration(3, viewModelEquation);
                if (viewModelEquation != null) {
                    viewModelEquationValue = (String) viewModelEquation.getValue();
                } else {
                    viewModelEquationValue = null;
                }
            } else {
                viewModelEquationValue = null;
            }
            // Mask 0xd0 matches a select-mode change, a new view model or a full invalidate.
            long selectModeFlags = dirtyFlags & 0xd0L;
            if (selectModeFlags != 0L) {
                LiveData viewModelSelectMode;
                if (viewModel != null) {
                    viewModelSelectMode = viewModel.selectMode;
                } else {
                    viewModelSelectMode = null;
                }
                // Starts at INVISIBLE (4) and becomes VISIBLE only when select mode is off, so
                // tvImport keeps its space but hides while selecting; mboundView23 is the
                // opposite, VISIBLE in select mode and GONE otherwise.
                importVisibility = 4;
                updateLiveDataRegistration(4, viewModelSelectMode);
                boolean selectModeValue = ViewDataBinding.safeUnbox(viewModelSelectMode != null ? (Boolean) viewModelSelectMode.getValue() : null);
                if (selectModeFlags != 0L) {
                    dirtyFlags |= selectModeValue ? 557056L : 278528L;
                }
                selectModeVisibility = selectModeValue ? 0 : 8;
                if (!selectModeValue) {
                    importVisibility = 0;
                }
            } else {
                selectModeVisibility = 0;
                importVisibility = 0;
            }
            // Reads temp under local id 5; a missing LiveData or value gives null text.
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData viewModelTemp;
                if (viewModel != null) {
                    viewModelTemp = viewModel.temp;
                } else {
                    viewModelTemp = null;
                }
                updateLiveDataRegistration(5, viewModelTemp);
                if (viewModelTemp != null) {
                    viewModelTempValue = (String) viewModelTemp.getValue();
                } else {
                    viewModelTempValue = null;
                }
            } else {
                viewModelTempValue = null;
            }
        } else {
            maskModeGoneVisibility = 0;
            maskModeVisibility = 0;
            selectModeVisibility = 0;
            notLoading = false;
            importVisibility = 0;
            viewModelEquationValue = null;
            viewModelTempValue = null;
        }
        // 1 when the image list is empty, read only while not loading
        int imagesEmpty;
        // Bit 0x800 exists only when the loading section ran this pass with loading false, so the
        // list is read and registered under id 0 only then. Example: a null LiveData, a null list
        // and a list of size 0 all give imagesEmpty 1; a list of three items gives 0.
        if ((dirtyFlags & 0x800L) != 0L) {
            LiveData viewModelImages;
            if (viewModel != null) {
                viewModelImages = viewModel.images;
            } else {
                viewModelImages = null;
            }
            updateLiveDataRegistration(0, viewModelImages);
            if (viewModelImages != null) {
                viewModelImagesValue = (ArrayList) viewModelImages.getValue();
            }
            if ((viewModelImagesValue != null ? viewModelImagesValue.size() : 0) == 0) {
                imagesEmpty = 1;
            } else {
                imagesEmpty = 0;
            }
        } else {
            imagesEmpty = 0;
        }
        // Uses the loading mask, so the empty view is recomputed whenever loading, images, the
        // view model or a full invalidate changed.
        long emptyViewFlags = dirtyFlags & 0xc5L;
        if (emptyViewFlags != 0L) {
            // While loading, the list counts as not empty, so the empty view is hidden whatever
            // the list holds.
            if (!notLoading) {
                imagesEmpty = 0;
            }
            if (emptyViewFlags != 0L) {
                dirtyFlags |= imagesEmpty != 0 ? 8192L : 4096L;
            }
            // emptyViewVisibility starts at 0 (VISIBLE) and becomes GONE unless the list is empty.
            // Example: loading false with size 0 keeps 0, shown; loading true, or size 5, gives 8,
            // hidden.
            if (imagesEmpty == 0) {
                emptyViewVisibility = 8;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0L) {
            // Each view is set only when its mask matched this pass, using the value computed
            // under that same mask; views whose bits are clear keep what an earlier pass gave
            // them.
            this.mboundView1.setVisibility(maskModeVisibility);
            this.mboundView20.setVisibility(maskModeGoneVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            // The text binding adapter leaves the view alone when the new text matches what it
            // already shows.
            TextViewBindingAdapter.setText(this.mboundView19, viewModelEquationValue);
        }
        if ((dirtyFlags & 0xc5L) != 0L) {
            this.mboundView21.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.mboundView23.setVisibility(selectModeVisibility);
            this.tvImport.setVisibility(importVisibility);
        }
        // Listeners are attached only on a full invalidate, which the constructor requests; a new
        // view model needs no rewiring because each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x80L) != 0L) {
            // Key to number: equal 1, plus 2, subtract 3, x 4, divide 5, zero 6, three 7, six 8,
            // nine 9, clear 10, two 11, five 12, eight 13, one 14, four 15, seven 16.
            this.tvClear.setOnClickListener(mCallback10);
            this.tvDivide.setOnClickListener(mCallback5);
            this.tvEight.setOnClickListener(mCallback13);
            this.tvEqual.setOnClickListener(mCallback1);
            this.tvFive.setOnClickListener(mCallback12);
            this.tvFour.setOnClickListener(mCallback15);
            this.tvNine.setOnClickListener(mCallback9);
            this.tvOne.setOnClickListener(mCallback14);
            this.tvPlus.setOnClickListener(mCallback2);
            this.tvSeven.setOnClickListener(mCallback16);
            this.tvSix.setOnClickListener(mCallback8);
            this.tvSubtract.setOnClickListener(mCallback3);
            this.tvThree.setOnClickListener(mCallback7);
            this.tvTwo.setOnClickListener(mCallback11);
            this.tvX.setOnClickListener(mCallback4);
            this.tvZero.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            // Temp text follows the same rule as the equation text.
            TextViewBindingAdapter.setText(this.tvTemp, viewModelTempValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mViewModel at click time, so clicks before a view model is set, or after
        // it is set to null, do nothing. Digits go to inputNumber as one-character strings,
        // operators to inputOperator, case 1 calls calculate and case 10 calls clear.
        switch(sourceId) {
            case 1: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.calculate();
                }
                break;
            }
            case 2: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputOperator("+");
                }
                break;
            }
            case 3: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputOperator("-");
                }
                break;
            }
            case 4: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputOperator("x");
                }
                break;
            }
            case 5: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputOperator("\u00f7");
                }
                break;
            }
            case 6: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("0");
                }
                break;
            }
            case 7: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("3");
                }
                break;
            }
            case 8: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("6");
                }
                break;
            }
            case 9: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("9");
                }
                break;
            }
            case 10: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clear();
                }
                break;
            }
            case 11: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("2");
                }
                break;
            }
            case 12: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("5");
                }
                break;
            }
            case 13: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("8");
                }
                break;
            }
            case 14: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("1");
                }
                break;
            }
            case 15: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("4");
                }
                break;
            }
            case 16: {
                AlbumViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inputNumber("7");
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
