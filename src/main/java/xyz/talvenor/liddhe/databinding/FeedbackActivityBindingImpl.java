/*
 * Keeps the two feedback edit fields and the view model's content and contact LiveData in step in
 * both directions. setViewModel, LiveData change callbacks and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. Text the user types flows back into the
 * LiveData through the two inverse listeners. The included title bar is invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.feedback.FeedbackViewModel;

/**
 * Two-way binds etContent to viewModel.content and etContact to viewModel.contact. Dirty bits:
 * 0x1 titleBar, 0x2 content, 0x4 contact, 0x8 view model, 0x10 full rebind.
 */
@SuppressWarnings("unchecked")
public class FeedbackActivityBindingImpl extends FeedbackActivityBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; the title_view layout included under the root view goes into slot 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"title_view"},
            new int[] {1},
            new int[] {R.layout.title_view});
        // Views without binding tags are found by id: etContent into slot 2, etContact into 3 and
        // btnSubmit into 4, matching the casts in the three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.etContact, 3);
        sViewsWithIds.put(R.id.btnSubmit, 4);
    }
    @NonNull
    public final View mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with the
     * full-rebind bit 0x10.
     */
    public long mDirtyFlags = -1L;

    /**
     * Fires when etContent's text changes and copies that text into the view model's content; with
     * no view model, set drops the edit.
     */
    public final InverseBindingListener etContentAttrChanged = () -> set(
            mViewModel == null ? null : mViewModel.getContent(), TextViewBindingAdapter.getTextString(etContent));
    public final InverseBindingListener etContactAttrChanged = () -> set(
            mViewModel == null ? null : mViewModel.getContact(), TextViewBindingAdapter.getTextString(etContact));

    public FeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the five-slot array that the next
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observable field slots, matching the 0 to 2 range that onFieldChange
        // accepts.
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[4]
            , (AppCompatEditText) bindings[3]
            , (AppCompatEditText) bindings[2]
            , (TitleViewBinding) bindings[1]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleBar as a child binding, so its rebinds follow this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    private static void set(MutableLiveData<String> data, String value) {
        if (data != null) {
            data.setValue(value);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any narrower pending bits, because a full rebind
            // covers them all.
            mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar alone also counts as pending.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is "viewModel" in the mapper's BR table.
        if (5 == variableId) {
            setViewModel((FeedbackViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only value changes (fieldId 0) in slots 0 to 2 mark anything dirty; for example, slot 2
        // (contact) sets 1 << 2 = 0x4.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Because the flags are taken and cleared under the lock, changes that arrive during
            // the pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = mViewModel;
        // 0x1a means full rebind, view model replaced or content changed.
        // updateLiveDataRegistration moves slot 1's observer to the current content LiveData, or
        // removes it when that LiveData is null.
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<String> content = viewModel == null ? null : viewModel.getContent();
            updateLiveDataRegistration(1, content);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the inverse listener does not echo the value back in a loop.
            TextViewBindingAdapter.setText(this.etContent, content == null ? null : content.getValue());
        }
        // 0x1c is the same test for contact: full rebind, view model replaced or contact changed
        // (0x4).
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<String> contact = viewModel == null ? null : viewModel.getContact();
            updateLiveDataRegistration(2, contact);
            TextViewBindingAdapter.setText(this.etContact, contact == null ? null : contact.getValue());
        }
        // Text watchers are attached only on a full rebind. The listeners read mViewModel when
        // they fire, so they still reach a view model set later.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, etContentAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etContact, null, null, null, etContactAttrChanged);
        }
        // Runs the title bar's pending bindings in the same pass.
        executeBindingsOn(titleBar);
    }
}
