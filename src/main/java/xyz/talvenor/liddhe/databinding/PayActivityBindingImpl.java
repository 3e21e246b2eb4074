/*
 * Binds the pay screen's views to a PayViewModel. Three LiveData values (loading, renew and goods)
 * each own an observer slot, 0 to 2. A change to any of them, a new view model or invalidateAll
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the flags
 * under the lock, re-reads only the LiveData whose mask is hit, and pushes the results to the
 * views. Loading drives the progress bar, loading or an empty goods list hides the pay controls,
 * and renew picks the button and tip texts.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import java.util.List;

import galbedex.lib.entity.Goods;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.pay.PayActivity;
import xyz.talvenor.liddhe.ui.pay.PayViewModel;

@SuppressWarnings("unchecked")
public class PayActivityBindingImpl extends PayActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 6 to 12 of the bindings array; the constructor also reads slots 0 to
     * 5, so mapBindings is asked for 13 slots in all.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.titleView, 6);
        sViewsWithIds.put(ResourceIds.Id.topView, 7);
        sViewsWithIds.put(ResourceIds.Id.ivBack, 8);
        sViewsWithIds.put(ResourceIds.Id.tvTitle, 9);
        sViewsWithIds.put(ResourceIds.Id.ivProblem, 10);
        sViewsWithIds.put(ResourceIds.Id.webView, 11);
        sViewsWithIds.put(ResourceIds.Id.layoutGoods, 12);
    }
    /**
     * These bound views have no field in the base binding: slot 0 is the root layout, slot 3 the
     * progress bar shown while loading, and slot 5 a text view whose visibility follows the pay
     * button.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ProgressBar mboundView3;
    @NonNull
    public final AppCompatTextView mboundView5;

    public PayActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 13 views (slots 0 to 12) from the inflated tree before the main constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public PayActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observed LiveData slots, matching ids 0 to 2 in
        // onFieldChange; each array slot is cast to the type the base class expects, so a view
        // moved to another slot fails here with ClassCastException.
        super(bindingComponent, root, 3
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[10]
            , (ConstraintLayout) bindings[12]
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[7]
            , (RoundTextView) bindings[4]
            , (RoundTextView) bindings[1]
            , (AppCompatTextView) bindings[9]
            , (WebView) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Resets the tag of each view this class updates, once it has been found in the bindings
        // array.
        this.mboundView0.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.goodsList.setTag(null);
        this.payButton.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after every view field is assigned and its tag reset,
        // since that pass writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone hits every mask used in executeBindings
                // (0x19, 0x1a, 0x1c, 0x1d), so a full pass follows even though earlier bits are
                // dropped.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or LiveData change until executeBindings has taken the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and it is treated as the view model; any other id
        // returns false so the caller knows it was not set here.
        if (11 == variableId) {
            setViewModel((PayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three LiveData from the new model and move
            // the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 renew, 2
        // goods. A true result makes the base class schedule a rebind; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onRenewChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onGoodsChanged((MutableLiveData<List<Goods>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks bit 0x1; other ids leave
        // the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRenewChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Bit 0x2 re-runs only the button and tip texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onGoodsChanged(MutableLiveData<List<Goods>> LiveData, int fieldId) {
        // Bit 0x4 re-reads the list and also recomputes the pay visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PayViewModel viewModel = this.mViewModel;
        // Visibility codes: 0 is View.VISIBLE and 8 is View.GONE.
        int hiddenVisibility = 8;
        int payVisibility = 0;
        LiveData<Boolean> loading;
        Boolean loadingValue;
        boolean isLoading;
        String serviceText;
        String buttonText;
        boolean goodsEmpty;
        int progressVisibility;
        List<Goods> goodsList;

        // Each mask joins a LiveData bit with 0x8 (new view model) and 0x10 (invalidateAll): 0x19
        // for loading, 0x1a for renew, 0x1c or 0x1d for goods.
        if ((dirtyFlags & 0x1fL) != 0L) {
            long loadingFlags = dirtyFlags & 0x19L;
            if (loadingFlags != 0L) {
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                } else {
                    loading = null;
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when there is no
                // view model.
                updateLiveDataRegistration(0, loading);
                if (loading != null) {
                    loadingValue = loading.getValue();
                } else {
                    loadingValue = null;
                }
                // safeUnbox turns a null value into false, so a missing view model or unset value
                // counts as not loading.
                isLoading = ViewDataBinding.safeUnbox(loadingValue);
                if (loadingFlags != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (isLoading) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            } else {
                // These defaults never reach a view, because the update steps below check the same
                // masks, which are clear here.
                progressVisibility = 0;
                isLoading = false;
                loading = null;
                loadingValue = null;
            }
            long renewFlags = dirtyFlags & 0x1aL;
            if (renewFlags != 0L) {
                LiveData<Boolean> renew;
                if (viewModel != null) {
                    renew = viewModel.getRenew();
                } else {
                    renew = null;
                }
                updateLiveDataRegistration(1, renew);
                boolean isRenew = ViewDataBinding.safeUnbox(renew != null ? renew.getValue() : null);
                if (renewFlags != 0L) {
                    dirtyFlags |= isRenew ? 5120L : 2560L;
                }
                // Renew picks between two fixed strings for the tip text and two for the button; a
                // null or false renew value picks the second of each.
                serviceText = isRenew ? "\u7eed\u8d39\u670d\u52a1" : "\u5f00\u901a\u670d\u52a1";
                buttonText = isRenew ? "\u7acb\u5373\u7eed\u8d39" : "\u7acb\u5373\u5f00\u901a";
            } else {
                buttonText = null;
                serviceText = null;
            }
            long goodsFlags = dirtyFlags & 0x1dL;
            if (goodsFlags != 0L) {
                LiveData<List<Goods>> goods;
                if (viewModel != null) {
                    goods = viewModel.getGoods();
                } else {
                    goods = null;
                }
                updateLiveDataRegistration(2, goods);
                if (goods != null) {
                    goodsList = goods.getValue();
                } else {
                    goodsList = null;
                }
                // A null list counts as not empty, so the pay controls then depend on loading
                // alone; only a real empty list hides them.
                if (goodsList != null) {
                    goodsEmpty = goodsList.isEmpty();
                } else {
                    goodsEmpty = false;
                }
                if (goodsFlags != 0L) {
                    if (goodsEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        // Bit 0x20 (a non-empty or null list) tells the step below to read loading
                        // again.
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                goodsEmpty = false;
                goodsList = null;
            }
        } else {
            progressVisibility = 0;
            goodsEmpty = false;
            isLoading = false;
            loading = null;
            goodsList = null;
            buttonText = null;
            serviceText = null;
            loadingValue = null;
        }
        // When goods changed but loading was not re-read above, isLoading still holds its default
        // false. Example: only goods changes (dirty 0x4) to a two-item list while loading is true;
        // 0x19 is clear and 0x20 is set, so isLoading becomes true here and the pay controls are
        // hidden.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (viewModel != null) {
                loading = viewModel.getLoading();
            }
            updateLiveDataRegistration(0, loading);
            isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : loadingValue);
            if ((dirtyFlags & 0x19L) != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        long payFlags = dirtyFlags & 0x1dL;
        if (payFlags != 0L) {
            // the pay button is hidden while loading or when there are no goods
            if (goodsEmpty) {
                isLoading = true;
            }
            if (payFlags != 0L) {
                dirtyFlags |= isLoading ? 256L : 128L;
            }
            // Example: loading false with an empty list makes isLoading true on the line above, so
            // both pay views get 8; loading false with a null list gives 0.
            payVisibility = !isLoading ? 0 : hiddenVisibility;
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.mboundView3.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            // mboundView5 and the pay button always share one visibility value.
            this.mboundView5.setVisibility(payVisibility);
            this.payButton.setVisibility(payVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // this.goodsList is the inherited view field, while the argument is the local
            // List<Goods>, which may be null. The mask leaves out loading, so a loading change
            // alone never touches the adapter.
            PayActivity.updateAdapter(this.goodsList, goodsList);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // Runs only on renew, view model or full passes, so loading and goods changes leave
            // both texts as they are.
            TextViewBindingAdapter.setText(this.payButton, buttonText);
            TextViewBindingAdapter.setText(this.tipText, serviceText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
