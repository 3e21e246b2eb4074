package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import xyz.talvenor.liddhe.BR;
import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.mock.SmsMockViewModel;

/**
 * Binds SmsMockViewModel's name, phone and content two-way to textRound3, textRound4 and inputEdit,
 * and its time one-way to textRound5 (the fragment's time picker writes it).
 */
@SuppressWarnings("unchecked")
public class SmsMockFragmentBindingImpl extends SmsMockFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 hold the bound views; 5 to 11 the id-only views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textRound1, 5);
        sViewsWithIds.put(R.id.textRound2, 6);
        sViewsWithIds.put(R.id.iconImage, 7);
        sViewsWithIds.put(R.id.textLabel1, 8);
        sViewsWithIds.put(R.id.textLabel2, 9);
        sViewsWithIds.put(R.id.textLabel3, 10);
        sViewsWithIds.put(R.id.textLabel4, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private final InverseBindingListener nameInverseListener = () -> setFromView(mViewModelName(), textRound3);
    private final InverseBindingListener phoneInverseListener = () -> setFromView(mViewModelPhone(), textRound4);
    private final InverseBindingListener contentInverseListener = () -> setFromView(mViewModelContent(), inputEdit);

    // 0x1 name, 0x2 phone, 0x4 content, 0x8 time, 0x10 viewModel, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public SmsMockFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SmsMockFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed LiveData slots: 0 name, 1 phone, 2 content, 3 time. Views in the base
        // constructor's order.
        super(bindingComponent, root, 4
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[1]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textRound3.setTag(null);
        this.textRound4.setTag(null);
        this.inputEdit.setTag(null);
        this.textRound5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private MutableLiveData<String> mViewModelName() {
        return viewModel == null ? null : viewModel.getName();
    }

    private MutableLiveData<String> mViewModelPhone() {
        return viewModel == null ? null : viewModel.getPhone();
    }

    private MutableLiveData<String> mViewModelContent() {
        return viewModel == null ? null : viewModel.getContent();
    }

    // Inverse binding: the edited text goes back into the LiveData; dropped without a view model.
    private static void setFromView(@Nullable MutableLiveData<String> data, android.widget.TextView view) {
        if (data != null) {
            data.setValue(TextViewBindingAdapter.getTextString(view));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((SmsMockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmsMockViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, a change of the LiveData's value, marks its slot dirty.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmsMockViewModel viewModel = this.viewModel;
        java.lang.String viewModelNameGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelContentGetValue = null;
        java.lang.String viewModelTimeGetValue = null;

        if ((dirtyFlags & 0x31L) != 0) {
            // read viewModel.name
            MutableLiveData<String> viewModelName = viewModel != null ? viewModel.getName() : null;
            updateLiveDataRegistration(0, viewModelName);
            if (viewModelName != null) {
                viewModelNameGetValue = viewModelName.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read viewModel.phone
            MutableLiveData<String> viewModelPhone = viewModel != null ? viewModel.getPhone() : null;
            updateLiveDataRegistration(1, viewModelPhone);
            if (viewModelPhone != null) {
                viewModelPhoneGetValue = viewModelPhone.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // read viewModel.content
            MutableLiveData<String> viewModelContent = viewModel != null ? viewModel.getContent() : null;
            updateLiveDataRegistration(2, viewModelContent);
            if (viewModelContent != null) {
                viewModelContentGetValue = viewModelContent.getValue();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // read viewModel.time
            MutableLiveData<String> viewModelTime = viewModel != null ? viewModel.getTime() : null;
            updateLiveDataRegistration(3, viewModelTime);
            if (viewModelTime != null) {
                viewModelTimeGetValue = viewModelTime.getValue();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.textRound3, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.textRound4, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, viewModelContentGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.textRound5, viewModelTimeGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Watchers are attached once, on the full rebind; the listeners read the view model
            // when they fire.
            TextViewBindingAdapter.setTextWatcher(this.textRound3, null, null, null, nameInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.textRound4, null, null, null, phoneInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, contentInverseListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): viewModel.time
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
