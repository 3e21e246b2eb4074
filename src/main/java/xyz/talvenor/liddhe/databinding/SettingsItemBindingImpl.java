/*
 * Binds a settings row layout: a root LinearLayout, a title text view whose text follows the title
 * variable, and an icon view. Setting the title marks a dirty bit and schedules a rebind.
 * executeBindings later takes and clears the bits under the object's lock and writes the title
 * into the text view. invalidateAll, hasPendingBindings and executeBindings all share the one
 * mDirtyFlags word, so every change path ends in an executeBindings pass.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SettingsItemBindingImpl extends SettingsItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the icon is located by resource id, into slot 2 of the bindings array; slots 0 and
        // 1 (root and title) are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.R.id.ivIcon, 2);
    }
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    // 0x1: title changed, 0x2: rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views, which the second constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit, so the first executeBindings
        // sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 10 is routed to setTitle; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (10 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setTitle that arrives while views are being written
            // sets its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        boolean androidXWidgetAppCompatTextViewBindingAdaptersSetTextAttrChanged = false;

        // Mask 0x3 covers a title change (0x1) and a full rebind (0x2); e.g. after setTitle the
        // flags are 0x1, 0x1 & 0x3 = 1, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidXWidgetAppCompatTextViewBindingAdaptersSetTextAttrChanged = true;
        }
        if (androidXWidgetAppCompatTextViewBindingAdaptersSetTextAttrChanged) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
