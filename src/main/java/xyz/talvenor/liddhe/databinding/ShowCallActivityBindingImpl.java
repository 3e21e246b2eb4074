/*
 * Keeps the call screen's name and phone text views in step with the view model's two LiveData
 * values. setViewModel marks the model dirty, LiveData callbacks arrive through onFieldChange and
 * mark the name or phone bit, and each path schedules a rebind. executeBindings takes and clears
 * the dirty bits under the object's lock, re-registers observers on whichever LiveData it reads,
 * and writes only the text views whose bits are set. The observer slots 0 and 1 passed to
 * updateLiveDataRegistration must match the localFieldId cases in onFieldChange.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShowCallActivityBindingImpl extends ShowCallActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id into slots 3 to 5; slots 0 to 2 (root,
        // phone, name) are found by their tags.
        sViewsWithIds.put(xyz.talvenor.liddhe.R.id.tvTime, 3);
        sViewsWithIds.put(xyz.talvenor.liddhe.R.id.ivHangUp, 4);
        sViewsWithIds.put(xyz.talvenor.liddhe.R.id.ivAnswer, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // 0x1: viewModel.name, 0x2: viewModel.phone, 0x4: viewModel, 0x8: rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ShowCallActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ShowCallActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, one for each LiveData field of the view model.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x8, which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (11 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.mock.ShowMockCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.mock.ShowMockCallViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class requests a rebind when this returns true, so only a known slot with a
        // recognised change triggers a refresh.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that a LiveData observer reports; other ids are
            // ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        xyz.talvenor.liddhe.ui.mock.ShowMockCallViewModel viewModel = this.viewModel;
        java.lang.String viewModelPhone = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhone1 = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = name 0x1 | model 0x4 | all 0x8; e.g. a phone-only change gives 0x2 & 0xd = 0,
            // so the name is neither re-read nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName1 = viewModel.name;
                    }
                    // Re-registering on each pass moves the observer when the model or its
                    // LiveData is replaced; a null LiveData clears slot 0, and the name text is
                    // then set to null.
                    updateLiveDataRegistration(0, viewModelName1);

                    if (viewModelName1 != null) {
                        // read viewModel.name.getValue()
                        viewModelName = viewModelName1.getValue();
                    }
            }
            // 0xe = phone 0x2 | model 0x4 | all 0x8, the phone counterpart of the name test above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone1 = viewModel.phone;
                    }
                    updateLiveDataRegistration(1, viewModelPhone1);

                    if (viewModelPhone1 != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhone = viewModelPhone1.getValue();
                    }
            }
        }
        // Uses the same mask as the read step, so the text is written only when viewModelName was
        // computed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelPhone);
        }
    }
}
