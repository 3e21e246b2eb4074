/*
 * Writes one Goods into its card: the name, the current and original prices each prefixed with a
 * yen sign, and, depending on the checked flag, the card background and the price text colour.
 * setGoods and invalidateAll only set dirty bits and request a rebind; executeBindings clears the
 * bits and applies the Goods in a single step. No observable fields are tracked, so a Goods
 * changed in place shows only after setGoods or invalidateAll.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import galbedex.lib.entity.Goods;
import xyz.talvenor.liddhe.R;

/**
 * Shows the goods' name, price and original price; a checked goods gets the checked background
 * and price colour. Dirty bits: 0x1 goods, 0x2 full rebind.
 */
public class GoodsItemBindingImpl extends GoodsItemBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the three text views to slots 1 to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvPrice, 2);
        sViewsWithIds.put(R.id.tvOriginPrice, 3);
    }
    @NonNull
    public final View mboundView0;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows this to 0x2.
     */
    public long mDirtyFlags = -1L;

    public GoodsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public GoodsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers no observable slots. The argument order follows the base constructor, so
        // bindings[3] becomes tvOriginPrice and bindings[2] becomes tvPrice.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is "goods" in the mapper's BR table.
        if (2 == variableId) {
            setGoods((Goods) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setGoods(@Nullable Goods goods) {
        this.mGoods = goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Because the flags are taken and cleared under the lock, a setGoods during the pass
            // leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Goods goods = mGoods;
        // 0x3 covers a replaced Goods and a full rebind. With a null Goods nothing is written, so
        // the views keep whatever the previous Goods set.
        if ((dirtyFlags & 0x3L) != 0 && goods != null) {
            TextViewBindingAdapter.setText(this.tvName, goods.getName());
            // String concatenation joins the price to the sign, so the price appears as
            // getNowPrice's value renders as text.
            TextViewBindingAdapter.setText(this.tvPrice, "¥" + goods.getNowPrice());
            TextViewBindingAdapter.setText(this.tvOriginPrice, "¥" + goods.getOriginPrice());
            // Both branches set a drawable, so a card rebound to another Goods never keeps the
            // previous background.
            this.mboundView0.setBackgroundResource(goods.getChecked() ? R.drawable.goods_checked_bg : R.drawable.goods_uncheck_bg);
            // The price colour follows the same checked flag, and the colour is resolved against
            // the root view's context.
            this.tvPrice.setTextColor(ContextCompat.getColor(getRoot().getContext(), goods.getChecked()
                    ? R.color.goodsCheckedPriceTextColor : R.color.goodsNormalPriceTextColor));
        }
    }
}
