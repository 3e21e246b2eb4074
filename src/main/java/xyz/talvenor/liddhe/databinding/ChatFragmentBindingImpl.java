/*
 * Supplies the concrete binding for chat_fragment. It maps seven view ids to slots in a bindings
 * array, passes those slots to the ChatFragmentBinding constructor and keeps the root
 * ConstraintLayout as slot 0. The layout binds no expressions, so setViewModel only stores the
 * model and executeBindings only clears mDirtyFlags. invalidateAll sets a dirty bit and
 * requestRebind schedules executeBindings, while hasPendingBindings reports whether a bit is still
 * set.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.talvenor.liddhe.R;

public class ChatFragmentBindingImpl extends ChatFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills. Slot 0 is the root
        // and has no entry, so the size 8 passed by the public constructor covers indices 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wechatView, 1);
        sViewsWithIds.put(R.id.ivWechat, 2);
        sViewsWithIds.put(R.id.editWechatBg, 3);
        sViewsWithIds.put(R.id.alipayView, 4);
        sViewsWithIds.put(R.id.ivAlipay, 5);
        sViewsWithIds.put(R.id.editAlipayBg, 6);
        sViewsWithIds.put(R.id.customBannerContainer, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match sViewsWithIds; for example, alipayView is registered at 4, so
        // bindings[4] is cast to ConstraintLayout. A localFieldCount of 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[6]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, which lets
        // bind() find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only dirty bit this class sets, and any nonzero value makes
                // hasPendingBindings true until executeBindings resets it.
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
        // 5 is the id of the viewModel binding variable
        if (5 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.chat.ChatViewModel viewModel) {
        // No dirty bit or property notification follows, because executeBindings never reads the
        // model.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites this with 0x2 right
     * after field initialisation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
