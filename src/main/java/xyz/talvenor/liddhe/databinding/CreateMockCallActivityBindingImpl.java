/*
 * Keeps the create-mock-call form in sync with CreateMockCallViewModel in both directions. Changes
 * to the view model's timeText, phoneInput and nameInput LiveData, to the nested title binding or
 * to the view model itself set bits in mDirtyFlags through onFieldChange and setViewModel.
 * executeBindings later reads and clears those bits and pushes only the affected values into the
 * views. Text typed into the name and phone fields flows back through the two inverse listeners
 * into the LiveData, which in turn marks the matching bit. LiveData changes are observed only once
 * setLifecycleOwner has supplied an owner, and that owner is also forwarded to the title binding.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CreateMockCallActivityBindingImpl extends CreateMockCallActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots in all. The root in slot 0 contains the included title_view
        // layout, whose binding goes to slot 4. The two edit fields and saveText hold slots 1 to
        // 3, and the id'd views below take slots 5 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {4},
            new int[] {xyz.talvenor.liddhe.ResourceIds.Layout.title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.nameBg, 5);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvName, 6);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.phoneBg, 7);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvPhone, 8);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.timeBg, 9);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.tvSave, 10);
    }
    // Inverse binding: pushes edited text back into the view model
    public androidx.databinding.InverseBindingListener nameInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nameInput.getValue()
            //         is viewModel.nameInput.setValue((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameInput = null;
            boolean viewModelNameInputJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            xyz.talvenor.liddhe.ui.mock.CreateMockCallViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNameInput = viewModel.nameInput;

                viewModelNameInputJavaLangObjectNull = (viewModelNameInput) != (null);
                if (viewModelNameInputJavaLangObjectNull) {

                    // Setting the LiveData fires onChangeViewModelName through slot 3. That sets
                    // bit 0x8, so the next pass writes the same text back into nameEdit through
                    // setText.
                    viewModelNameInput.setValue(((java.lang.String) textString));
                }
            }
        }
    };
    /**
     * Follows the same path as the name listener, but reads phoneEdit and writes
     * viewModel.phoneInput, which marks bit 0x2 through slot 1.
     */
    public androidx.databinding.InverseBindingListener phoneInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneInput.getValue()
            //         is viewModel.phoneInput.setValue((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneInput = null;
            boolean viewModelPhoneInputJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            xyz.talvenor.liddhe.ui.mock.CreateMockCallViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneInput = viewModel.phoneInput;

                viewModelPhoneInputJavaLangObjectNull = (viewModelPhoneInput) != (null);
                if (viewModelPhoneInputJavaLangObjectNull) {

                    viewModelPhoneInput.setValue(((java.lang.String) textString));
                }
            }
        }
    };
    // Dirty flags: 0x1 timeText, 0x2 phoneInput, 0x4 titleView, 0x8 nameInput, 0x10 viewModel, 0x20 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText phoneEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView saveText;

    public CreateMockCallActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array gets one entry per slot declared above, 11 in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public CreateMockCallActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observed slots: 0 timeText, 1 phoneInput, 2 titleView and 3 nameInput,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[7]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[9]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.nameEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.nameEdit.setTag(null);
        this.phoneEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.phoneEdit.setTag(null);
        this.saveText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.saveText.setTag(null);
        // Makes this binding the container of the included title binding, which executeBindingsOn
        // then runs at the end of each pass.
        setContainedBinding(this.titleView);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass reads every value and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included title binding is invalidated too, so a full refresh reaches its views as
        // well.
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
        // Work still pending in the included title layout counts as pending here too.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 11 is recognised, and its value must be a CreateMockCallViewModel
            // or null. Any other id returns false.
            if (11 == variableId) {
                setViewModel((xyz.talvenor.liddhe.ui.mock.CreateMockCallViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.mock.CreateMockCallViewModel ViewModel) {
        // Bit 0x10 makes the next pass read all three LiveData again from the new view model and
        // move the observers over to them. notifyPropertyChanged(11) informs listeners of the
        // bindable property, and requestRebind schedules the pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which the object was registered, and each case turns its
        // slot into one dirty bit. Returning true tells the caller the change matters, so a rebind
        // is requested. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitleView((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
            case 3 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id leaves the flags untouched and returns
        // false. The other three handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleView(xyz.talvenor.liddhe.databinding.TitleViewBinding TitleView, int fieldId) {
        // Bit 0x4 is tested by none of the masks in executeBindings. The title layout refreshes
        // itself through executeBindingsOn instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also passed to the included title binding so that its own LiveData
        // observers become active.
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view work. A change that
        // arrives during the pass therefore sets fresh bits and leads to another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameInputGetValue = null;
        java.lang.String viewModelPhoneInputGetValue = null;
        java.lang.String viewModelTimeTextGetValue = null;
        xyz.talvenor.liddhe.ui.mock.CreateMockCallViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTimeText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneInput = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNameInput = null;

        // 0x3b covers every bit except 0x4 (titleView), so a change in the title alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x3bL) != 0) {

                // 0x31 stands for a full rebind, a new view model or a timeText change. For
                // example, flags of 0x2 (only phoneInput changed) fail this test, pass the 0x32
                // test and fail the 0x38 test, so only phoneEdit gets new text.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.timeText
                            viewModelTimeText = viewModel.timeText;
                        }
                        // Observes this LiveData in slot 0 in place of the earlier one. With no
                        // view model the argument is null, which drops the old observer so a
                        // replaced view model stops marking bits.
                        updateLiveDataRegistration(0, viewModelTimeText);

                        if (viewModelTimeText != null) {
                            // read viewModel.timeText.getValue()
                            viewModelTimeTextGetValue = viewModelTimeText.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phoneInput
                            viewModelPhoneInput = viewModel.phoneInput;
                        }
                        updateLiveDataRegistration(1, viewModelPhoneInput);

                        if (viewModelPhoneInput != null) {
                            // read viewModel.phoneInput.getValue()
                            viewModelPhoneInputGetValue = viewModelPhoneInput.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nameInput
                            viewModelNameInput = viewModel.nameInput;
                        }
                        updateLiveDataRegistration(3, viewModelNameInput);

                        if (viewModelNameInput != null) {
                            // read viewModel.nameInput.getValue()
                            viewModelNameInputGetValue = viewModelNameInput.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With no view model or no value, null is passed on as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelNameInputGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watchers are attached only on a full rebind because the listener objects never
            // change. They route typing into the inverse listeners above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInverseListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneInputGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // saveText shows the view model's timeText value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveText, viewModelTimeTextGetValue);
        }
        // Runs any pending bindings of the included title layout after this layout's own views are
        // updated.
        executeBindingsOn(titleView);
    }
}
