/*
 * Binds the reset-password screen in both directions. The password field and the show-password
 * checkbox read from and write to the view model's LiveData, and the action text is enabled only
 * for a non-empty password. Two inverse listeners copy user edits into the LiveData. Those
 * LiveData changes set dirty bits through onFieldChange and lead back into executeBindings, which
 * pushes the values to the views. Dirty bits are taken and cleared under the object's lock, and
 * the included title view is invalidated and rebound together with this binding.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.talvenor.liddhe.ResourceIds;

public class ResetPasswordActivityBindingImpl extends ResetPasswordActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes title_view into slot 4 of the six-entry bindings array;
        // passwordBg, found by id, takes slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {4},
            new int[] {ResourceIds.Layout.title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.passwordBg, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The checkbox has no field in the base class; its slot 2 view is kept here so the inverse
     * listener and executeBindings can reach it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox showPwdCheckBox;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.password
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // Reads mViewModel at the moment of the edit, so the text goes to whichever view model
            // is current; nothing is written if it or its LiveData is null.
            xyz.talvenor.liddhe.ui.settings.ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    // setValue reports the change through onChangeViewModelPassword, whose rebind
                    // calls setText with the same string; TextViewBindingAdapter.setText returns
                    // early for unchanged text, so the round trip ends there.
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener showPwdCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checked state back to viewModel.passwordVisible
            boolean callbackArg_0 = showPwdCheckBox.isChecked();
            xyz.talvenor.liddhe.ui.settings.ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPasswordVisible = viewModel.getPasswordVisible();
                if (viewModelPasswordVisible != null) {
                    // The new state comes back via onChangeViewModelShowPwd;
                    // CompoundButtonBindingAdapter.setChecked only acts when the state differs, so
                    // the round trip stops there.
                    viewModelPasswordVisible.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * All bits start set; the constructor's invalidateAll then replaces them with 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ResetPasswordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: root 0, password field 1, checkbox 2, action text 3,
        // included title 4 and passwordBg 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ResetPasswordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the title binding, 1 the password LiveData and 2 the
        // passwordVisible LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.etPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showPwdCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.showPwdCheckBox.setTag(null);
        setContainedBinding(this.titleView);
        this.tvAction.setTag(null);
        setRootTag(root);
        // Sets only the invalidateAll bit, which is also the one bit that installs the text
        // watcher and the checkbox listener.
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it, since that bit selects every block in executeBindings;
     * the included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any own bit is set or the included title view still has bindings to
     * run.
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
     * Only id 11 is accepted and routed to setViewModel; other ids return false with no change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.settings.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new view model, or null, makes the next pass re-read both LiveData objects and move the
     * observers; with null the field gets null text, the action is disabled and the checkbox is
     * unchecked.
     */
    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.settings.ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each case matches the index used at registration: 1 and 2 come from
     * updateLiveDataRegistration in executeBindings, and unknown indexes return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowPwd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(xyz.talvenor.liddhe.databinding.TitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0, a LiveData value change, sets 0x2 and asks for a rebind; other ids are
     * ignored.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPwd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the flags under the lock means a change made while views update, such as
     * one from an inverse listener, sets new bits for a later pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // read viewModel.password
        androidx.lifecycle.LiveData<java.lang.String> viewModelPassword = null;
        // read viewModel.passwordVisible.getValue()
        boolean viewModelPasswordVisibleGet = false;
        // read viewModel.password.getValue()
        java.lang.String viewModelPasswordGet = null;
        // read viewModel.passwordVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPasswordVisible = null;
        // read viewModel
        xyz.talvenor.liddhe.ui.settings.ResetPasswordViewModel viewModel = mViewModel;
        // read viewModel.password.getValue() != null && !viewModel.password.getValue().isEmpty()
        boolean viewModelPasswordGetEmptyGetViewTRUEViewFALSE = false;
        boolean viewModelPasswordGetNotNull = false;

        // 0x1e is the union of the password mask 0x1a and the visibility mask 0x1c below, so a
        // title-view change alone (0x1) skips both.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a covers password, viewModel and invalidateAll, so a change to passwordVisible
            // alone does not re-read the password.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                // Re-registering on each pass keeps the observer on the current view model's
                // LiveData and drops it when that LiveData is null.
                updateLiveDataRegistration(1, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGet = viewModelPassword.getValue();
                }
                viewModelPasswordGetNotNull = viewModelPasswordGet != null;
                if (viewModelPasswordGetNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x1c covers passwordVisible, viewModel and invalidateAll, so typing in the password
            // field does not re-read the checkbox state.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordVisible
                        viewModelPasswordVisible = viewModel.getPasswordVisible();
                    }
                    // Registers index 2; the safeUnbox that follows turns a missing LiveData or a
                    // null value into false, so the checkbox shows unchecked.
                    updateLiveDataRegistration(2, viewModelPasswordVisible);

                    // read viewModel.passwordVisible.getValue()
                    viewModelPasswordVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordVisible != null ? viewModelPasswordVisible.getValue() : null);
                }
        }

        // The not-null flag is only true when the password block ran and found a value, so isEmpty
        // never sees null: "" gives false, "abc" gives true, and null leaves the default false.
        if (viewModelPasswordGetNotNull) {
                // read !viewModel.password.getValue().isEmpty()
                viewModelPasswordGetEmptyGetViewTRUEViewFALSE = !viewModelPasswordGet.isEmpty();
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
            // The action stays disabled until the password is non-null and non-empty, and it is
            // re-evaluated on the same bits as the text.
            this.tvAction.setEnabled(viewModelPasswordGetEmptyGetViewTRUEViewFALSE);
        }
        // 0x10 is set only by invalidateAll, so the watcher and listener are installed on the
        // first pass and on later full invalidations, not on each value change.
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the inverse listener is passed; the three null callbacks add no other text
            // hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showPwdCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, showPwdCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showPwdCheckBox, viewModelPasswordVisibleGet);
        }
        // Runs the included title view's pending bindings in the same pass.
        executeBindingsOn(titleView);
    }
    /* flag mapping
        0x1L: titleView
        0x2L: viewModel.password
        0x4L: viewModel.passwordVisible
        0x8L: viewModel
        0x10L: invalidateAll
        0x20L / 0x40L: viewModel.password.getValue() is null / not null
    flag mapping end*/
}
