/*
 * Keeps the QR login screen's hint text in step with the view model's QR content. Construction
 * maps the layout's views into a slot array, hands them to the base class and marks everything
 * dirty. Setters, LiveData callbacks and changes in the included title view OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object's lock, reads the QR LiveData, re-registers its observer and sets the hint's visibility.
 * Last, it runs the title view's own pending bindings; the flag mapping at the end names each bit.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.talvenor.liddhe.ResourceIds;

public class RequestPwdLoginAuthActivityBindingImpl extends RequestPwdLoginAuthActivityBinding  {

    /**
     * Slot 0, the root, includes the title_view layout into slot 2 of the five-entry bindings
     * array, and that slot becomes the titleView field.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {2},
            new int[] {ResourceIds.Layout.title_view});
        // Views that have an id but no binding expression get fixed slots: ivQrCode takes 3 and
        // tvTips takes 4, while slot 1 is the tagged hint view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.ivQrCode, 3);
        sViewsWithIds.put(ResourceIds.Id.tvTips, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills a 5-slot array using sIncludes and
     * sViewsWithIds; the second constructor then hands the slots out.
     */
    public RequestPwdLoginAuthActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RequestPwdLoginAuthActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: index 0 is the QR LiveData and index 1 is
        // the included title binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.titleView);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Leaves only the invalidateAll bit set, so the first executeBindings reads every
        // expression.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than OR-ing it, since that bit alone selects every expression block; the
     * included binding is invalidated too, then a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own dirty bit is set or the included title view still has work;
     * the lock keeps the read consistent with concurrent setters.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 11, the same id setViewModel notifies, is accepted; for any other id
     * nothing changes and false is returned. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.login.RequestPwdLoginAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is allowed: the next executeBindings then finds no LiveData, drops the old
     * observer and hides the hint.
     */
    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.login.RequestPwdLoginAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Passing the owner on lets the included binding observe its own LiveData against the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the index given at registration, so 0 only comes from
     * updateLiveDataRegistration(0, ...) in executeBindings; an unknown index returns false and
     * causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleView((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1; returning true
     * tells the base class that a rebind is needed.
     */
    public final boolean onChangeViewModelQrCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleView(xyz.talvenor.liddhe.databinding.TitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the flags inside the lock means a change that arrives mid-pass sets
     * fresh bits and leads to another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelQrCode = null;
        xyz.talvenor.liddhe.ui.login.RequestPwdLoginAuthViewModel viewModel = mViewModel;
        int viewModelQrCodeGetValueViewGONEViewVISIBLE = 0;
        java.lang.String viewModelQrCodeGetValue = null;
        boolean viewModelQrCodeGetValueNotNull = false;
        boolean viewModelQrCodeGetValueEmpty = false;

        // 0xd covers bits 0x1, 0x4 and 0x8, so a change in the title view alone (0x2) skips this
        // block and is handled only by executeBindingsOn.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.qrCodeContent
                    viewModelQrCode = viewModel.getQrCodeContent();
                }
                // Re-registering on every pass moves the observer to the current view model's
                // LiveData, or removes it when the view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelQrCode);

                if (viewModelQrCode != null) {
                    // read viewModel.qrCodeContent.getValue()
                    viewModelQrCodeGetValue = viewModelQrCode.getValue();
                }
                viewModelQrCodeGetValueNotNull = viewModelQrCodeGetValue != null;
                if (viewModelQrCodeGetValueNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // isEmpty is only called on a non-null value; bit 0x20 was set just above for exactly that
        // case.
        if ((dirtyFlags & 0x20L) != 0 && viewModelQrCodeGetValue != null) {
            // read viewModel.qrCodeContent.getValue().isEmpty()
            viewModelQrCodeGetValueEmpty = viewModelQrCodeGetValue.isEmpty();
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Forcing false for a null value makes null behave like non-empty text, so the
                // visibility falls to GONE.
                if (!viewModelQrCodeGetValueNotNull) {
                    viewModelQrCodeGetValueEmpty = false;
                }
                if (viewModelQrCodeGetValueEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // the hint is only visible while the content is present but empty
                if (!viewModelQrCodeGetValueEmpty) {
                        // The variable starts at 0, which is View.VISIBLE, and only this branch
                        // changes it: "" stays VISIBLE, while null or "abc" become GONE.
                        viewModelQrCodeGetValueViewGONEViewVISIBLE = View.GONE;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Visibility is only written when one of the bits in 0xd was dirty; otherwise the view
            // keeps its last value.
            this.tvHint.setVisibility(viewModelQrCodeGetValueViewGONEViewVISIBLE);
        }
        // Runs the included title view's bindings in this same pass, so both layouts update
        // together.
        executeBindingsOn(titleView);
    }
    /**
     * All bits start set; the constructor's invalidateAll then replaces them with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.qrCodeContent
        0x2L: titleView
        0x4L: viewModel
        0x8L: invalidateAll
        0x10L / 0x20L: viewModel.qrCodeContent.getValue() is null / not null
        0x40L / 0x80L: viewModel.qrCodeContent.getValue() is not empty / empty
    flag mapping end*/
}
