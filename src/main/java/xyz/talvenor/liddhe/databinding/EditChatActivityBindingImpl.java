/*
 * Implements the edit_chat_activity binding: it links three LiveData strings from
 * EditChatViewModel to views, writes edits from the two text fields back into the model, and
 * forwards work to the included title_view binding. Changes set bits in mDirtyFlags (0x1 image
 * path, 0x2 title view, 0x4 nickname, 0x8 content, 0x10 view model, 0x20 full invalidation).
 * requestRebind later calls executeBindings, which snapshots and clears the bits, re-reads only
 * the LiveData whose bits are set and pushes the values to the views. updateLiveDataRegistration
 * keeps each observation in step with the current model, so replacing the model needs no manual
 * unsubscribing.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;

public class EditChatActivityBindingImpl extends EditChatActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 5 of the 13-entry bindings array will hold the binding for title_view, included in
        // root layout 0, which is why bindings[5] is cast to TitleViewBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {5},
            new int[] {R.layout.title_view});
        // Lists the views reached by id. Indices 1 to 4 are absent because those views get values
        // in executeBindings and are located by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 6);
        sViewsWithIds.put(R.id.iv, 7);
        sViewsWithIds.put(R.id.labelNick, 8);
        sViewsWithIds.put(R.id.nickBg, 9);
        sViewsWithIds.put(R.id.labelContent, 10);
        sViewsWithIds.put(R.id.contentBg, 11);
        sViewsWithIds.put(R.id.tvGenerate, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This image view's visibility follows the image-path label together with badgeView, and it
     * has no public field.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTitleandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text of editTitle changes and copies it into getNicknameLiveData().
        // executeBindings writes in the other direction, so the field and the nickname value stay
        // linked both ways.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTitle().getValue()
            //         is viewModel.getTitle().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTitle);
            // localize variables for thread safety
            xyz.talvenor.liddhe.ui.chat.EditChatViewModel viewModel = EditChatActivityBindingImpl.this.viewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelTitleJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model or a null LiveData, the edited text is not stored anywhere.
            if (viewModelJavaLangObjectNull) {
                viewModelTitle = viewModel.getNicknameLiveData();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for editContent, writing into getContentLiveData(). It is installed
     * together with the title listener whenever bit 0x20 is set.
     */
    private InverseBindingListener editContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getContent().getValue()
            //         is viewModel.getContent().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editContent);
            // localize variables for thread safety
            xyz.talvenor.liddhe.ui.chat.EditChatViewModel viewModel = EditChatActivityBindingImpl.this.viewModel;
            boolean viewModelContentJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelContent = viewModel.getContentLiveData();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {
                    viewModelContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Assigned from bindings[3] in the constructor. The content listener reads it only after
     * executeBindings attaches the watcher, by which time it is set.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText editContent;

    public EditChatActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 13: slot 0 is the root, 1 to 4 are tagged views, 5 is the include, and
        // 6 to 12 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EditChatActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are tracked: 0 for the image-path LiveData, 1 for titleView, 2 for the
        // nickname LiveData and 3 for the content LiveData, matching the cases in onFieldChange.
        // ivImage receives the view registered under R.id.iv.
        super(bindingComponent, root, 4
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[1]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[6]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[9]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // These four views were found by tag, so their tags are cleared once they are held in
        // fields.
        this.badgeView.setTag(null);
        this.editTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.editContent = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.editContent.setTag(null);
        // Registers the included binding as a child of this one, so its rebinding is coordinated
        // through this binding.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x20, which alone passes every mask in executeBindings,
                // so one full pass re-reads all values and reattaches the text watchers.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the included binding too, so its full pass runs when executeBindingsOn
        // reaches it.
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
        // Pending work in the included title binding also counts, even when this binding's own
        // bits are clear.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewModel binding variable
        if (5 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.chat.EditChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.chat.EditChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read all three LiveData values from the new model.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of the bindable viewModel property, using the same id 5 that
        // setVariable checks.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registrations deliver changes only while a lifecycle owner is set, so the same
        // owner is also passed to the included title binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed, while an unknown id returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLabelData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleView((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
            case 2 :
                return onChangeEditTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEditContentData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabelData(androidx.lifecycle.MutableLiveData<java.lang.String> LabelData, int fieldId) {
        // LiveData registrations report fieldId 0, so only that id marks bit 0x1 for the
        // image-path label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleView(xyz.talvenor.liddhe.databinding.TitleViewBinding TitleView, int fieldId) {
        // Marks bit 0x2, which no mask in executeBindings tests; it only keeps hasPendingBindings
        // true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> EditTitleData, int fieldId) {
        // Bit 0x4 selects the nickname read and the editTitle text update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditContentData(androidx.lifecycle.MutableLiveData<java.lang.String> EditContentData, int fieldId) {
        // Bit 0x8 selects the content read and the editContent text update.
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
        // Snapshots and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local, so a concurrent setViewModel cannot switch models
        // partway through the pass.
        xyz.talvenor.liddhe.ui.chat.EditChatViewModel viewModel = this.viewModel;
        // visible only while the label value is an empty string
        int labelVisibility = 0;
        java.lang.String titleValue = null;
        java.lang.String contentValue = null;

        // 0x3d is the union of the bits that require a LiveData read: 0x20, 0x10, 0x8, 0x4 and
        // 0x1.
        if ((dirtyFlags & 0x3dL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.String> viewModelEditLabel = null;
                        if (viewModel != null) {
                            viewModelEditLabel = viewModel.getImgPathLiveData();
                        }
                    // Called even when the LiveData is null, so any earlier registration in slot 0
                    // is dropped when the model goes away.
                    updateLiveDataRegistration(0, viewModelEditLabel);

                        java.lang.String labelValue = (viewModelEditLabel != null) ? viewModelEditLabel.getValue() : null;
                        // A null value counts as not empty. For example, "" gives labelEmpty true
                        // and labelVisibility stays 0 (View.VISIBLE), while null or "abc" gives
                        // View.INVISIBLE.
                        boolean labelEmpty = (labelValue != null) ? labelValue.isEmpty() : false;

                    // The bits 0x80 and 0x40 record the branch taken only in the local copy, and
                    // no later mask reads them.
                    if((dirtyFlags & 0x31L) != 0) {
                        if(labelEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if (!labelEmpty) {
                        labelVisibility = View.INVISIBLE;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEditTitle = null;
                        if (viewModel != null) {
                            viewModelEditTitle = viewModel.getNicknameLiveData();
                        }
                    // Slot 2 follows the current nickname LiveData, and onChangeEditTitleData
                    // handles its changes.
                    updateLiveDataRegistration(2, viewModelEditTitle);

                        // A null model or LiveData leaves titleValue null, and setText then
                        // applies that null to editTitle.
                        titleValue = (viewModelEditTitle != null) ? viewModelEditTitle.getValue() : null;
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEditContent = null;
                        if (viewModel != null) {
                            viewModelEditContent = viewModel.getContentLiveData();
                        }
                    updateLiveDataRegistration(3, viewModelEditContent);

                        contentValue = (viewModelEditContent != null) ? viewModelEditContent.getValue() : null;
                }
        }

        // Visibility is applied only when the label may have changed, so passes that only touch
        // the nickname or content leave these views alone.
        if ((dirtyFlags & 0x31L) != 0) {
            this.badgeView.setVisibility(labelVisibility);
            this.mboundView2.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTitle, titleValue);
        }
        // Watchers are attached only on a full invalidation, which the constructor triggers, so
        // each edit text gets its listener once and not on every value change.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editContentandroidTextAttrChanged);
        }
        // Runs when the content LiveData, the model or a full invalidation is dirty; a null
        // contentValue is applied as is.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editContent, contentValue);
        }
        // Runs the included title binding's pending work after this layout's views are updated.
        executeBindingsOn(titleView);
    }
    /**
     * All bits are set here until the constructor's invalidateAll replaces them with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
