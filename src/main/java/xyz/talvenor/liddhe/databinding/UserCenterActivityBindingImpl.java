/*
 * Binds the user-center screen's views to a UserCenterViewModel: four LiveData values from the
 * view model drive the username text, the label of one text view and the visibility of two rows,
 * and an included title layout is bound as a child. Setters and LiveData callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates just the views whose mask matches. LiveData values are observed only
 * after a lifecycle owner has been set through setLifecycleOwner.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserCenterActivityBindingImpl extends UserCenterActivityBinding {

    /**
     * Layout 0, the root, includes title_view; that child binding lands in slot 5 of the 8-slot
     * bindings array that mapBindings fills.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag: ivHead goes to slot 6 and itemCancelUser to
     * slot 7. No data is bound to them, but they are still handed to the superclass constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {5},
            new int[] {xyz.talvenor.liddhe.R.layout.title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.R.id.ivHead, 6);
        sViewsWithIds.put(xyz.talvenor.liddhe.R.id.itemCancelUser, 7);
    }
    /**
     * Root view from slot 0; it is held here because the superclass does not receive it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view from slot 3 whose text is switched between two labels by the hasPassword value.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView3;

    /**
     * mapBindings walks the inflated tree once and returns an 8-element array indexed by binding
     * tag or by the id slots above, which the second constructor unpacks by index.
     */
    public UserCenterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UserCenterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields: titleView is field 0 and the four LiveData
        // values are fields 1 to 4, matching the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (cn.wandersnail.widget.RoundImageView) bindings[6]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Tags that mapBindings used to locate views are cleared once the views are held in
        // fields.
        this.itemAuthPwdLoginDev.setTag(null);
        this.itemResetPwd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers titleView as a child binding so that its rebinds run through this binding.
        setContainedBinding(this.titleView);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings fill every view before any LiveData
        // change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is part of every mask in executeBindings (0x62,
                // 0x64, 0x68, 0x70 and 0x7e), so this one bit refreshes all four bound views.
                mDirtyFlags = 0x40L;
        }
        // The child is invalidated too, so hasPendingBindings and executeBindingsOn(titleView)
        // both see it as dirty.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in the included title binding both count; either one alone
            // returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the binding id of the viewModel variable
        if (11 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.settings.UserCenterViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.settings.UserCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 sits in every mask, so swapping the view model re-reads all four LiveData
            // references from it and moves the observers onto them.
            mDirtyFlags |= 0x20L;
        }
        // Announces the change under id 11 to callbacks watching this binding; requestRebind only
        // schedules the update, which executeBindings carries out.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so that its own LiveData are observed on the
        // same lifecycle.
        this.titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (1 to 4), or 0 for
        // titleView, and each case sets one low dirty bit. Returning true makes the library
        // request a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onTitleViewChanged((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
            case 1 :
                return onHasPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onCanAuthPwdLoginChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onUsernameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onShowPwdActionChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleViewChanged(xyz.talvenor.liddhe.databinding.TitleViewBinding TitleView, int fieldId) {
        // Only fieldId 0 counts. 0x1 lies outside every view mask, so the rebind it triggers only
        // re-runs executeBindingsOn(titleView).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHasPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HasPassword, int fieldId) {
        // fieldId 0 is what a LiveData observer reports on any value change; 0x2 then refreshes
        // only mboundView3's label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCanAuthPwdLoginChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CanAuthPwdLoginDev, int fieldId) {
        // 0x4 is picked up by mask 0x64 and refreshes only itemAuthPwdLoginDev's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUsernameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Username, int fieldId) {
        // 0x8 is picked up by mask 0x68 and refreshes only tvUsername's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowPwdActionChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowPwdAction, int fieldId) {
        // 0x10 is picked up by mask 0x70 and refreshes only itemResetPwd's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // set raises fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false and are only written to a view under the same mask that
        // recomputed them, so a default never reaches a view.
        java.lang.String viewModelHasPasswordGetValueJavaLangStringViewModelHasPasswordGetValueSettingsJavaLangString = null;
        java.lang.String viewModelUsernameGetValue = null;
        // The default 0 equals View.VISIBLE, but it is only used after the 0x64 block has replaced
        // it.
        int viewModelCanAuthPwdLoginGetValueViewVISIBLEViewGONE = 0;
        int viewModelShowPwdActionGetValueViewVISIBLEViewGONE = 0;
        xyz.talvenor.liddhe.ui.settings.UserCenterViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCanAuthPwdLoginGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanAuthPwdLoginDev = null;
        boolean viewModelCanAuthPwdLoginGetValue1 = false;
        java.lang.Boolean viewModelHasPasswordGetValueJavaLangBoolean = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowPwdAction = null;
        boolean viewModelHasPassword2 = false;
        boolean viewModelShowPwdActionGetValue = false;
        java.lang.Boolean viewModelShowPwdActionGetValue1 = null;

            // 0x7e covers the view-model bit, invalidateAll and the four LiveData bits. For
            // example, if only the username changed, dirtyFlags is 0x8: all four references are
            // read from viewModel, but only the 0x68 block runs and only tvUsername is set.
            if ((dirtyFlags & 0x7eL) != 0) {
                            // The username text comes from getDisplayName and itemResetPwd's
                            // visibility from getLoginTypeValid. With a null view model all four
                            // references stay null, so their registrations are cleared, each
                            // Boolean unboxes to false and both rows are hidden.
                            if (viewModel != null) {
                                // read viewModel.hasPassword
                                viewModelHasPassword = viewModel.getHasPassword();
                                // read viewModel.username
                                viewModelUsername = viewModel.getDisplayName();
                                // read viewModel.canAuthPwdLoginDev
                                viewModelCanAuthPwdLoginDev = viewModel.getCanAuthPwdLogin();
                                // read viewModel.showPwdAction
                                viewModelShowPwdAction = viewModel.getLoginTypeValid();
                            }
                        // read viewModel.hasPassword
                        if ((dirtyFlags & 0x62L) != 0) {
                                    // Registering again on each pass moves the observer to
                                    // whatever LiveData the current view model returns, so later
                                    // value changes arrive as local field 1.
                                    updateLiveDataRegistration(1, viewModelHasPassword);
                            
                                // A missing LiveData and a null value both leave the Boolean null.
                                // safeUnbox turns null into false, so the second label is chosen.
                                if (viewModelHasPassword != null) {
                                    // read viewModel.hasPassword.getValue()
                                    viewModelHasPasswordGetValueJavaLangBoolean = viewModelHasPassword.getValue();
                                }
                                // read safeUnbox(viewModel.hasPassword.getValue())
                                viewModelHasPassword2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPasswordGetValueJavaLangBoolean);
                            if((dirtyFlags & 0x62L) != 0) {
                                // The 0x400 and 0x200 bits are set only in this local copy;
                                // mDirtyFlags is untouched.
                                if(viewModelHasPassword2) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                            }


                                // "reset password" when a password exists, otherwise "set password"
                                viewModelHasPasswordGetValueJavaLangStringViewModelHasPasswordGetValueSettingsJavaLangString = ((viewModelHasPassword2) ? ("\u91cd\u7f6e\u5bc6\u7801") : ("\u8bbe\u7f6e\u5bc6\u7801"));
                        }
                        // read viewModel.canAuthPwdLoginDev
                        if ((dirtyFlags & 0x64L) != 0) {
                                    // Observed as local field 2, so its changes set 0x4 through
                                    // onCanAuthPwdLoginChanged.
                                    updateLiveDataRegistration(2, viewModelCanAuthPwdLoginDev);
                            
                                // A null LiveData or null value gives false, so
                                // itemAuthPwdLoginDev becomes GONE and gives up its layout space
                                // rather than staying INVISIBLE.
                                if (viewModelCanAuthPwdLoginDev != null) {
                                    // read viewModel.canAuthPwdLoginDev.getValue()
                                    viewModelCanAuthPwdLoginGetValue = viewModelCanAuthPwdLoginDev.getValue();
                                }
                                // read safeUnbox(viewModel.canAuthPwdLoginDev.getValue())
                                viewModelCanAuthPwdLoginGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAuthPwdLoginGetValue);
                            if((dirtyFlags & 0x64L) != 0) {
                                if(viewModelCanAuthPwdLoginGetValue1) {
                                        dirtyFlags |= 0x1000L;
                                }
                                else {
                                        dirtyFlags |= 0x800L;
                                }
                            }


                                // read safeUnbox(viewModel.canAuthPwdLoginDev.getValue()) ? VISIBLE : GONE
                                viewModelCanAuthPwdLoginGetValueViewVISIBLEViewGONE = ((viewModelCanAuthPwdLoginGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                        // read viewModel.username
                        if ((dirtyFlags & 0x68L) != 0) {
                                    // Observed as local field 3. The String is passed through as
                                    // is, null included, with no unboxing.
                                    updateLiveDataRegistration(3, viewModelUsername);
                            
                                if (viewModelUsername != null) {
                                    // read viewModel.username.getValue()
                                    viewModelUsernameGetValue = viewModelUsername.getValue();
                                }
                        }
                        // read viewModel.showPwdAction
                        if ((dirtyFlags & 0x70L) != 0) {
                                    // Observed as local field 4; a null reference or null value
                                    // again ends in GONE for itemResetPwd.
                                    updateLiveDataRegistration(4, viewModelShowPwdAction);
                            
                                if (viewModelShowPwdAction != null) {
                                    // read viewModel.showPwdAction.getValue()
                                    viewModelShowPwdActionGetValue1 = viewModelShowPwdAction.getValue();
                                }
                                // read safeUnbox(viewModel.showPwdAction.getValue())
                                viewModelShowPwdActionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPwdActionGetValue1);
                            if((dirtyFlags & 0x70L) != 0) {
                                if(viewModelShowPwdActionGetValue) {
                                        dirtyFlags |= 0x100L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                }
                            }


                                // read safeUnbox(viewModel.showPwdAction.getValue()) ? VISIBLE : GONE
                                viewModelShowPwdActionGetValueViewVISIBLEViewGONE = ((viewModelShowPwdActionGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
            }
        // Each view write is guarded by the same mask as the block that computed its value, so a
        // view is set only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x64L) != 0) {
            this.itemAuthPwdLoginDev.setVisibility(viewModelCanAuthPwdLoginGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.itemResetPwd.setVisibility(viewModelShowPwdActionGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Runs on view-model swap, invalidateAll or a hasPassword change (mask 0x62).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelHasPasswordGetValueJavaLangStringViewModelHasPasswordGetValueSettingsJavaLangString);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, viewModelUsernameGetValue);
        }
        // Runs on every pass; the child binding applies only its own pending changes.
        executeBindingsOn(titleView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): viewModel.hasPassword
        flag 2 (0x4L): viewModel.canAuthPwdLoginDev
        flag 3 (0x8L): viewModel.username
        flag 4 (0x10L): viewModel.showPwdAction
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): viewModel.showPwdAction.getValue() is false
        flag 8 (0x100L): viewModel.showPwdAction.getValue() is true
        flag 9 (0x200L): viewModel.hasPassword.getValue() is false
        flag 10 (0x400L): viewModel.hasPassword.getValue() is true
        flag 11 (0x800L): viewModel.canAuthPwdLoginDev.getValue() is false
        flag 12 (0x1000L): viewModel.canAuthPwdLoginDev.getValue() is true
    flag mapping end*/
}
