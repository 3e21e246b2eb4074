/*
 * Keeps the share-location screen's views in step with a ShareLocationViewModel through data
 * binding. setViewModel and invalidateAll set bits in mDirtyFlags and ask for a rebind. Six
 * LiveData objects from the view model are observed as local fields 0 to 5. A change to one of
 * them comes back through onFieldChange, which sets that field's own bit. executeBindings takes
 * and clears the flags under the lock, re-reads only the LiveData whose own bit, the view-model
 * bit 0x40 or the full-refresh bit 0x80 is set, and writes its text or a derived visibility into
 * the views. Every one of these methods shares the bit layout in mDirtyFlags, so a new observed
 * value needs its own bit in each of them.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import xyz.talvenor.liddhe.ui.share.ShareLocationViewModel;

public class TencentMapShareLocationFragmentBindingImpl extends TencentMapShareLocationFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 9 to 18 of the array that mapBindings fills; slots 0 to 8 come
        // from the layout's binding tags, and the constructor reads both ranges by fixed index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.mapView, 9);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.ivMyHead, 10);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvShare, 11);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.divider, 12);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.ivMyHead1, 13);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.ivFriendHead, 14);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.unbindBg, 15);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.ivUnbind, 16);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvRequest, 17);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvNumber, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFriend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPeerAddress;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMy;
    @NonNull
    public final android.widget.LinearLayout layoutInfo;

    public TencentMapShareLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 is the slot count, one for each index 0 through 18 read by the next constructor,
        // so a view added to the layout needs this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public TencentMapShareLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observed local fields, matching cases 0 to 5 in onFieldChange and
        // the registration ids in executeBindings; the views follow the base constructor's
        // parameter order, each read from a fixed slot.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[11]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[15]
            );
        this.layoutFriend = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Views found through their layout binding tags have those tags reset to null, both the
        // views held here and the inherited text views below.
        this.layoutFriend.setTag(null);
        this.layoutInfo = (android.widget.LinearLayout) bindings[8];
        this.layoutInfo.setTag(null);
        this.layoutMy = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.layoutMy.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPeerAddress = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tvPeerAddress.setTag(null);
        this.tvFriendAddress.setTag(null);
        this.tvMyAddress.setTag(null);
        this.tvMyAddress1.setTag(null);
        this.tvMyAddressPioName.setTag(null);
        // Stores this binding on the root view so the library can find it from the view.
        setRootTag(root);
        // Marks the whole binding dirty, so the first executeBindings reads every value; this
        // replaces the all-ones initial value of mDirtyFlags before any pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        // Asks the base class to run executeBindings later rather than here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the LiveData bits 0x1 to 0x20 that onFieldChange sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11 is handled, the same id setViewModel passes to notifyPropertyChanged; any
        // other id stores nothing and returns false, and a value of another type makes the cast
        // throw ClassCastException.
        if (11 == variableId) {
            setViewModel((ShareLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShareLocationViewModel ViewModel) {
        // Bit 0x40 is part of every mask, so the next pass fetches all six LiveData from the new
        // model and moves their registrations. Example: replacing model A with B sets 0x40, 0xc1 &
        // 0x40 is non-zero, so getDistanceText is called on B and field 0 is registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, so case n matches the
        // LiveData registered as n in executeBindings; unknown ids return false and set nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHasPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeBound((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMyAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMyAddressUpdateTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeMyAddressPioName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets only its own bit when fieldId is 0 and returns true to mark the
     * binding dirty; any other fieldId returns false and leaves the flags unchanged. Example: the
     * distance text changes, case 0 sets 0x1, and in the next pass only mask 0xc1 matches, so only
     * tvFriendAddress is rewritten.
     */
    private boolean onChangeFriendAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFriendAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasPermission(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasPermission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBound(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMyAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyAddressUpdateTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMyAddressUpdateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyAddressPioName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMyAddressPioName, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are updated
        // sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so one pass works on a single model even if setViewModel runs
        // meanwhile.
        ShareLocationViewModel viewModel = mViewModel;
        String viewModelFriendAddressGet;
        int layoutMyVisibility;
        String viewModelMyAddressGet;
        String viewModelMyAddressUpdateTimeGet;
        String viewModelMyAddressPioNameGet;
        int layoutInfoVisibility;
        int layoutFriendVisibility;

        // 0xff covers bits 0x1 to 0x80. With none of them set, the else branch fills defaults that
        // the writes below never use, because each of their masks also lies inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is the field's own bit plus 0x40 and 0x80, here 0x1 | 0x40 | 0x80 = 0xc1.
            // Whatever the local names say, this slot holds getDistanceText and feeds
            // tvFriendAddress.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<String> viewModelFriendAddress = null;
                if (viewModel != null) {
                    viewModelFriendAddress = viewModel.getDistanceText();
                }
                // Registering again on each pass makes field 0 follow whichever LiveData the
                // current model returns, so later changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelFriendAddress);
                viewModelFriendAddressGet = viewModelFriendAddress != null ? viewModelFriendAddress.getValue() : null;
            } else {
                viewModelFriendAddressGet = null;
            }
            long hasPermissionDirty = dirtyFlags & 0xc2L;
            if (hasPermissionDirty != 0) {
                LiveData<Boolean> viewModelHasPermission = null;
                if (viewModel != null) {
                    viewModelHasPermission = viewModel.getSharingStatus();
                }
                updateLiveDataRegistration(1, viewModelHasPermission);
                // safeUnbox turns a null Boolean into false, so a sharing status that is null or
                // not yet set leaves layoutInfo VISIBLE, and true hides it with GONE.
                boolean viewModelHasPermissionGetValue = ViewDataBinding.safeUnbox(viewModelHasPermission != null ? viewModelHasPermission.getValue() : null);
                // record which branch the visibility was taken from
                if (hasPermissionDirty != 0) {
                    // The 0x400, 0x800, 0x1100 and 0x2200 bits lie above 0xff, outside every mask
                    // tested later, so they do not change which views are written.
                    dirtyFlags |= viewModelHasPermissionGetValue ? 0x800L : 0x400L;
                }
                layoutInfoVisibility = viewModelHasPermissionGetValue ? View.GONE : View.VISIBLE;
            } else {
                layoutInfoVisibility = View.VISIBLE;
            }
            long boundDirty = dirtyFlags & 0xc4L;
            if (boundDirty != 0) {
                LiveData<Boolean> viewModelBound = null;
                if (viewModel != null) {
                    viewModelBound = viewModel.getHasCouple();
                }
                updateLiveDataRegistration(2, viewModelBound);
                boolean viewModelBoundGetValue = ViewDataBinding.safeUnbox(viewModelBound != null ? viewModelBound.getValue() : null);
                // record which branch the visibilities were taken from
                if (boundDirty != 0) {
                    dirtyFlags |= viewModelBoundGetValue ? 0x2200L : 0x1100L;
                }
                // getHasCouple true shows layoutMy and hides layoutFriend, while false or null
                // does the reverse, so exactly one of the two is visible after this pass.
                layoutMyVisibility = viewModelBoundGetValue ? View.VISIBLE : View.GONE;
                layoutFriendVisibility = viewModelBoundGetValue ? View.GONE : View.VISIBLE;
            } else {
                // These defaults are never applied, because the write below tests the same mask,
                // 0xc4, that was zero here.
                layoutMyVisibility = View.VISIBLE;
                layoutFriendVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<String> viewModelMyAddress = null;
                if (viewModel != null) {
                    // Despite the local names, getTimeText fills slot 3, and its value later goes
                    // to both tvMyAddress and tvMyAddress1.
                    viewModelMyAddress = viewModel.getTimeText();
                }
                updateLiveDataRegistration(3, viewModelMyAddress);
                viewModelMyAddressGet = viewModelMyAddress != null ? viewModelMyAddress.getValue() : null;
            } else {
                viewModelMyAddressGet = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<String> viewModelMyAddressUpdateTime = null;
                if (viewModel != null) {
                    // The getPartnerPhone text ends up in tvPeerAddress under mask 0xd0.
                    viewModelMyAddressUpdateTime = viewModel.getPartnerPhone();
                }
                updateLiveDataRegistration(4, viewModelMyAddressUpdateTime);
                viewModelMyAddressUpdateTimeGet = viewModelMyAddressUpdateTime != null ? viewModelMyAddressUpdateTime.getValue() : null;
            } else {
                viewModelMyAddressUpdateTimeGet = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<String> viewModelMyAddressPioName = null;
                if (viewModel != null) {
                    // The getPartnerNickname text goes to tvMyAddressPioName under mask 0xe0.
                    viewModelMyAddressPioName = viewModel.getPartnerNickname();
                }
                updateLiveDataRegistration(5, viewModelMyAddressPioName);
                viewModelMyAddressPioNameGet = viewModelMyAddressPioName != null ? viewModelMyAddressPioName.getValue() : null;
            } else {
                viewModelMyAddressPioNameGet = null;
            }
        } else {
            layoutInfoVisibility = View.VISIBLE;
            layoutFriendVisibility = View.VISIBLE;
            layoutMyVisibility = View.VISIBLE;
            viewModelFriendAddressGet = null;
            viewModelMyAddressGet = null;
            viewModelMyAddressUpdateTimeGet = null;
            viewModelMyAddressPioNameGet = null;
        }

        // Each write tests the same mask as the read that produced its value, so a view is touched
        // only when its value was just computed; both layouts change together because one Boolean
        // decides both.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.layoutFriend.setVisibility(layoutFriendVisibility);
            this.layoutMy.setVisibility(layoutMyVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.tvPeerAddress, viewModelMyAddressUpdateTimeGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.layoutInfo.setVisibility(layoutInfoVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.tvFriendAddress, viewModelFriendAddressGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.tvMyAddress, viewModelMyAddressGet);
            // Both views show the same getTimeText value.
            TextViewBindingAdapter.setText(this.tvMyAddress1, viewModelMyAddressGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.tvMyAddressPioName, viewModelMyAddressPioNameGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
