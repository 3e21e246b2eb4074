/*
 * Binds two text views to two String LiveData values of an EditChatViewModel. Setting the view
 * model, or a change in either LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the bits and clears them, re-reads and re-registers
 * only the affected LiveData, and writes their values as text. Bit 0 stands for contentLiveData,
 * bit 1 for nicknameLiveData, bit 2 for the view model and bit 3 for a full invalidation.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.chat.EditChatViewModel;

@SuppressWarnings("unchecked")
public class ShowWechatActivityBindingImpl extends ShowWechatActivityBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 3 to 8 of the bindings array. Slots 0 to 2 (root, messageText,
        // titleText) are found through the views' tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.bottomBg, 5);
        sViewsWithIds.put(R.id.ivVoice, 6);
        sViewsWithIds.put(R.id.ivAdd, 7);
        sViewsWithIds.put(R.id.ivSmile, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView messageText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * All bits set at first, so hasPendingBindings is true even before the constructor narrows the
     * flags to 0x8.
     */
    private long mDirtyFlags = -1L;
    public ShowWechatActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 9-slot array, filled by tag and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShowWechatActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots, matching slots 0 and 1 in onFieldChange. The views are passed in the
        // order the superclass constructor declares them, not in slot order.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.messageText.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        // Tags were only needed by mapBindings to find these views, so they are cleared after
        // capture.
        this.titleText.setTag(null);
        setRootTag(root);
        // The first full pass writes null text into both views if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks (0xd and 0xe), so both LiveData are re-read and both views
                // are rewritten.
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
        // 5 is the id of the "viewModel" binding variable
        if (5 == variableId) {
            // Null is accepted. Any other type throws ClassCastException at this cast.
            setViewModel((EditChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) appears in both 0xd and 0xe, so swapping the view model refreshes both
            // views.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of the bindable property are notified first, and then a rebind is queued. Both
        // happen even if the same object is set again.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is contentLiveData and slot 1 is nicknameLiveData, as registered in
        // executeBindings. Returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContentLiveData, int fieldId) {
        // LiveData reports every change as fieldId 0. Other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNicknameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock keeps changes that arrive mid-pass as fresh bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentLiveDataGetValue = null;
        xyz.talvenor.liddhe.ui.chat.EditChatViewModel viewModel = this.viewModel;
        java.lang.String viewModelNicknameLiveDataGetValue = null;

        // 0xf covers all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 0, 2 and 3. Content changing alone gives 0x1, which passes this test but
            // fails 0xe, so the nickname is neither re-read nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.contentLiveData
                androidx.lifecycle.LiveData viewModelContentLiveData = null;
                if (viewModel != null) {
                    viewModelContentLiveData = viewModel.getContentLiveData();
                }
                // Replaces the observer in slot 0. Passing null, when there is no view model,
                // detaches the previously observed LiveData.
                updateLiveDataRegistration(0, viewModelContentLiveData);
                if (viewModelContentLiveData != null) {
                    // An unset LiveData gives null, which becomes null text.
                    viewModelContentLiveDataGetValue = (java.lang.String) viewModelContentLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.nicknameLiveData
                androidx.lifecycle.LiveData viewModelNicknameLiveData = null;
                if (viewModel != null) {
                    viewModelNicknameLiveData = viewModel.getNicknameLiveData();
                }
                updateLiveDataRegistration(1, viewModelNicknameLiveData);
                if (viewModelNicknameLiveData != null) {
                    viewModelNicknameLiveDataGetValue = (java.lang.String) viewModelNicknameLiveData.getValue();
                }
            }
        }
        // If only the nickname changed (0x2), 0x2 & 0xe is nonzero and 0x2 & 0xd is zero, so only
        // messageText is written.
        if ((dirtyFlags & 0xeL) != 0) {
            // The nickname value goes to messageText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelNicknameLiveDataGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The content value goes to titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelContentLiveDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.contentLiveData
        flag 1 (0x2L): viewModel.nicknameLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
