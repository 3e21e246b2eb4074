/*
 * Renders one pay-method row from three nullable variables: the pay method picks the icon and
 * name, recommend shows or hides the image view in slot 3, and selected picks the drawable and
 * tint of the image view in slot 4. Each setter sets a dirty bit and requests a rebind.
 * executeBindings then reads the bits and updates only the views whose inputs changed. The bits
 * are kept in mDirtyFlags and are accessed while synchronized on this.
 */
package com.github.dormedor.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.dormedor.BR;
import com.github.dormedor.R;

public class PayMethodItemBindingImpl extends PayMethodItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so mapBindings gets no ID map and fills all five slots from the binding tags in the
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final AppCompatImageView mboundView3;

    @NonNull
    private final AppCompatImageView mboundView4;

    /**
     * Bits: 0x1 is payMethod, 0x2 recommend, 0x4 selected and 0x8 full invalidation; the starting
     * -1L has every bit set.
     */
    private long mDirtyFlags = -1L;

    public PayMethodItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // Slots: 0 is the root, 1 ivIcon, 2 tvName, and 3 and 4 are the two unnamed image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PayMethodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        // The tags served only to locate views during mapping, so each is cleared once its view is
        // held in a field.
        this.ivIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int recommendVisibility = 0;
        int tintColorValue = 0;
        boolean isAlipay = false;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer payMethod = this.mPayMethod;
        Boolean recommend = this.mRecommend;
        Boolean selected = this.mSelected;

        Drawable payDrawable = null;
        String payName = null;
        Drawable checkDrawable = null;

        // 0x9 is payMethod's bit plus the invalidation bit, so this block runs after setPayMethod
        // or invalidateAll; 0xA and 0xC below pair 0x8 with the recommend and selected bits in the
        // same way.
        long payMethodFlag = dirtyFlags & 0x9L;
        if (payMethodFlag != 0) {
            // safeUnbox turns null into 0. Null and 0 give the dormedor_alipay icon and first name;
            // any other value gives dormedor_wxpay and the second name.
            isAlipay = ViewDataBinding.safeUnbox(payMethod) == 0;
            if (payMethodFlag != 0) {
                if (isAlipay) {
                    // Bits from 0x10 up record which branch was taken; none falls inside 0x9, 0xA
                    // or 0xC, so they do not change which views are updated below.
                    dirtyFlags |= 0x280L;
                } else {
                    dirtyFlags |= 0x140L;
                }
            }

            payName = isAlipay ? "支付宝支付" : "微信支付";
            payDrawable = isAlipay
                    ? AppCompatResources.getDrawable(this.ivIcon.getContext(), R.drawable.dormedor_alipay)
                    : AppCompatResources.getDrawable(this.ivIcon.getContext(), R.drawable.dormedor_wxpay);
        }

        boolean isRecommended = false;
        boolean isSelected = false;
        long recommendFlag = dirtyFlags & 0xAL;
        if (recommendFlag != 0) {
            // Null unboxes to false, so the slot-3 view becomes GONE and takes no space.
            isRecommended = ViewDataBinding.safeUnbox(recommend);
            if (recommendFlag != 0) {
                if (isRecommended) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            recommendVisibility = isRecommended ? View.VISIBLE : View.GONE;
        }

        long selectedFlag = dirtyFlags & 0xCL;
        if (selectedFlag != 0) {
            isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedFlag != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x2020L;
                } else {
                    dirtyFlags |= 0x1010L;
                }
            }
            // Example: after setSelected(true) alone the flags are 0x4. Since 0x4 & 0xC is
            // nonzero, the checked color and the check-circle drawable are chosen. Since 0x4 & 0x9
            // and 0x4 & 0xA are zero, the icon, the name and the slot-3 view are left untouched.
            tintColorValue = ViewDataBinding.getColorFromResource(
                    this.mboundView4,
                    isSelected ? R.color.dormedorCheckedColor : R.color.dormedorUncheckColor);
            checkDrawable = isSelected
                    ? AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.dormedor_check_circle_24)
                    : AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.dormedor_unchecked_24);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, payDrawable);
            TextViewBindingAdapter.setText(this.tvName, payName);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            this.mboundView3.setVisibility(recommendVisibility);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // setImageTintList exists only from API 21, so on older builds only the drawable
            // changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ColorStateList tintColorStateList = Converters.convertColorToColorStateList(tintColorValue);
                this.mboundView4.setImageTintList(tintColorStateList);
            }
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, checkDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because each mask in executeBindings includes it.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing is ever
        // handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown IDs return false; a value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.payMethod == variableId) {
            setPayMethod((Integer) variable);
            return true;
        }
        if (BR.recommend == variableId) {
            setRecommend((Boolean) variable);
            return true;
        }
        if (BR.selected == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPayMethod(@Nullable Integer payMethod) {
        // The field is written before the bit is set, so any pass that picks up the bit reads this
        // value.
        this.mPayMethod = payMethod;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Listeners of the property are told first; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.payMethod);
        super.requestRebind();
    }

    @Override
    public void setRecommend(@Nullable Boolean recommend) {
        this.mRecommend = recommend;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recommend);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
}
