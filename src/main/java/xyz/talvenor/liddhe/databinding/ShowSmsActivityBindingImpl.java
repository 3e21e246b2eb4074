/*
 * Keeps four text views in step with four String LiveData values read from an SmsMockViewModel.
 * Setting the view model, or a change in any observed LiveData, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits and clears them, then
 * re-reads only the affected LiveData, re-registers their observers and writes the values into the
 * views. Bits 0 to 3 stand for the four LiveData slots, bit 4 for the view model and bit 5 for a
 * full invalidation. Bits 4 and 5 are in every mask, so a view model swap or invalidateAll
 * refreshes all four views at once.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.mock.SmsMockViewModel;

@SuppressWarnings("unchecked")
public class ShowSmsActivityBindingImpl extends ShowSmsActivityBinding {

    /**
     * Null because the layout has no included layouts to resolve while mapping views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so slots 5 to 10 are found by id. Slots 0
        // to 4 are absent here and must come from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.bottomBg, 7);
        sViewsWithIds.put(R.id.ivAdd, 8);
        sViewsWithIds.put(R.id.ivSend, 9);
        sViewsWithIds.put(R.id.ivSmile, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView phoneText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView contentText;

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1L;
    public ShowSmsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an 11-slot array, indexed as
        // described by sViewsWithIds and the layout's tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShowSmsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 sizes the observer slots, matching the four LiveData slots 0 to 3 that
        // onFieldChange handles. The remaining arguments hand the id-mapped views and slots 3 and
        // 1 to the superclass.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already used the tags to locate these views, so they are cleared once
        // each view is captured.
        this.rootLayout.setTag(null);
        this.phoneText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.phoneText.setTag(null);
        this.contentText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        this.sendText.setTag(null);
        // Links the root view back to this binding, so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // Schedules a first full pass. Until a view model is set, that pass writes null text into
        // all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x31, 0x32, 0x34, 0x38), so a
                // single bit forces every read and every setText.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "viewModel" binding variable
        if (5 == variableId) {
            // Accepts null. A non-null object of another type throws ClassCastException here.
            setViewModel((SmsMockViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmsMockViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is in all four read masks, so a new view model causes all four LiveData
            // to be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Listeners of the bindable property are told before the rebind is queued. Both happen
        // even when the same view model is set again.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 content, 1 time, 2
        // phone, 3 name. A true result asks the framework to schedule a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        // LiveData changes arrive as a whole-object change with fieldId 0. Any other id is ignored
        // and no bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGetValue = null;
        java.lang.String viewModelTimeGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        xyz.talvenor.liddhe.ui.mock.SmsMockViewModel viewModel = mViewModel;

        // 0x3f is the union of bits 0 to 5, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask is one LiveData bit plus bits 4 and 5. For example, content changing gives
            // dirtyFlags 0x1, and 0x1 & 0x31 is nonzero while 0x1 & 0x32, 0x34 and 0x38 are all
            // zero, so only content is re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.content
                androidx.lifecycle.LiveData viewModelContent = null;
                if (viewModel != null) {
                    viewModelContent = viewModel.getContent();
                }
                // Re-registering replaces the observer in slot 0. Passing null, when there is no
                // view model, unregisters the LiveData that was observed before.
                updateLiveDataRegistration(0, viewModelContent);
                if (viewModelContent != null) {
                    // An unset LiveData yields null, which is written to the view as null text.
                    viewModelContentGetValue = (java.lang.String) viewModelContent.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.time
                androidx.lifecycle.LiveData viewModelTime = null;
                if (viewModel != null) {
                    viewModelTime = viewModel.getTime();
                }
                updateLiveDataRegistration(1, viewModelTime);
                if (viewModelTime != null) {
                    viewModelTimeGetValue = (java.lang.String) viewModelTime.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.phone
                androidx.lifecycle.LiveData viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(2, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGetValue = (java.lang.String) viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.name
                androidx.lifecycle.LiveData viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(3, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGetValue = (java.lang.String) viewModelName.getValue();
                }
            }
        }
        // The writes reuse the read masks. If only time changed (0x2), just the branch for mask
        // 0x32 runs and only contentText is updated.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The time value goes to contentText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelTimeGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The content value goes to titleText, and the name value goes to sendText below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelContentGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendText, viewModelNameGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
