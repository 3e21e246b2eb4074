/*
 * Shows or hides the route history screen's empty-list text based on the view model's history
 * LiveData. setViewModel and LiveData callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object's lock, re-registers the observer
 * on the current LiveData and sets the text's visibility. The layout has no included bindings, so
 * only this object's flags count as pending work.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.talvenor.liddhe.ResourceIds;

public class RouteHistoryActivityBindingImpl extends RouteHistoryActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layout is included here; sViewsWithIds gives the id-only views fixed slots 2 to 6,
        // and slot 1 is the tagged text bound below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.topView, 2);
        sViewsWithIds.put(ResourceIds.Id.ivBack, 3);
        sViewsWithIds.put(ResourceIds.Id.tvTitle, 4);
        sViewsWithIds.put(ResourceIds.Id.tvClear, 5);
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public RouteHistoryActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: root 0, the empty text 1, then topView, ivBack, tvTitle,
        // tvClear and recyclerView in slots 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public RouteHistoryActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, index 0, for the histories LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only the invalidateAll bit, so the first pass reads the list and sets the
        // visibility.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the bit, and there is no included binding to invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only id 11 is routed to setViewModel; for other ids nothing changes and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((xyz.talvenor.liddhe.ui.route.history.RouteHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is allowed; the next pass then drops the observer and hides the text.
     */
    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.route.history.RouteHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHistories((androidx.lifecycle.LiveData<java.util.List<xyz.talvenor.liddhe.data.entity.RouteHistory>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, sets 0x1; returning true tells
     * the base class to rebind.
     */
    public final boolean onChangeViewModelHistories(androidx.lifecycle.LiveData<java.util.List<xyz.talvenor.liddhe.data.entity.RouteHistory>> ViewModelHistories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change during the pass sets bits for
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<xyz.talvenor.liddhe.data.entity.RouteHistory>> viewModelHistories = null;
        xyz.talvenor.liddhe.ui.route.history.RouteHistoryViewModel viewModel = mViewModel;
        int viewModelHistoriesGetValueEmptyViewVISIBLEViewGONE = 0;
        java.util.List<xyz.talvenor.liddhe.data.entity.RouteHistory> viewModelHistoriesGetValue = null;
        boolean viewModelHistoriesGetValueEmpty = false;

        // 0x7 covers all three input bits, so any change re-reads the list.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.histories
                    viewModelHistories = viewModel.getRouteHistories();
                }
                // Moves the observer to the current view model's LiveData, or removes it when
                // there is none.
                updateLiveDataRegistration(0, viewModelHistories);

                if (viewModelHistories != null) {
                    // read viewModel.histories.getValue()
                    viewModelHistoriesGetValue = viewModelHistories.getValue();
                }

                // A null list keeps empty at false, so it is treated like a non-empty one.
                if (viewModelHistoriesGetValue != null) {
                    // read viewModel.histories.getValue().isEmpty()
                    viewModelHistoriesGetValueEmpty = viewModelHistoriesGetValue.isEmpty();
                }
                if (viewModelHistoriesGetValueEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // the empty hint is only visible for a loaded, empty list
                if (!viewModelHistoriesGetValueEmpty) {
                        // The variable starts at 0, View.VISIBLE, and only this branch changes it:
                        // an empty list shows the text, while null or a list of three entries
                        // hides it.
                        viewModelHistoriesGetValueEmptyViewVISIBLEViewGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelHistoriesGetValueEmptyViewVISIBLEViewGONE);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll then replaces them with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.histories
        0x2L: viewModel
        0x4L: invalidateAll
        0x8L / 0x10L: viewModel.histories.getValue() is not empty / empty
    flag mapping end*/
}
