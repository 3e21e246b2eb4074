/*
 * Binds privacy_settings_activity to a PrivacySettingsViewModel by observing its
 * personalAdsEnabled and canShowAd LiveData as local fields 1 and 2; the included title binding is
 * local field 0. Setters and change callbacks only set dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, refreshes the switch image and the row
 * visibility as the bits require, then always rebinds the title child.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.settings.PrivacySettingsViewModel;

/**
 * The switch shows personalAdsEnabled; the personalised-ads row shows only while canShowAd holds.
 * Dirty bits: 0x1 titleView, 0x2 personalAdsEnabled, 0x4 canShowAd, 0x8 view model, 0x10 full
 * rebind.
 */
public class PrivacySettingsActivityBindingImpl extends PrivacySettingsActivityBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, title 1, tvPersonalAds 2, ivPersonalAds 3, tvPerMgrTip 4, container
        // 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"title_view"},
            new int[] {1},
            new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPersonalAds, 2);
        sViewsWithIds.put(R.id.ivPersonalAds, 3);
        sViewsWithIds.put(R.id.tvPerMgrTip, 4);
        sViewsWithIds.put(R.id.container, 5);
    }
    @NonNull
    public final View mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll sets 0x10.
     */
    public long mDirtyFlags = -1L;

    public PrivacySettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PrivacySettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: the title binding (0) and the two LiveData (1 and 2).
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (TitleViewBinding) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // The child then reports its changes here as local field 0.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in both masks in executeBindings, so the first pass refreshes everything.
            mDirtyFlags = 0x10L;
        }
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
        return titleView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is "viewModel" in the mapper's BR table.
        if (5 == variableId) {
            setViewModel((PrivacySettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PrivacySettingsViewModel viewModel) {
        // The model is stored before 0x8 is set, so both blocks fetch their LiveData from the new
        // model.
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
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            // Example: a canShowAd change is local field 2, so 1L << 2 = 0x4, which only the 0x1c
            // mask matches; a title change gives 0x1, which neither mask checks.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so one model serves the whole pass.
        PrivacySettingsViewModel viewModel = mViewModel;
        // 0x1a is 0x2 | 0x8 | 0x10: a personalAdsEnabled change, a new model or a full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<Boolean> enabled = viewModel == null ? null : viewModel.getPersonalAdsEnabled();
            // The slot 1 observer moves to the current LiveData, or is dropped when that is null.
            updateLiveDataRegistration(1, enabled);
            // A null model, LiveData or value counts as off, which shows the off toggle image.
            boolean on = safeUnbox(enabled == null ? null : enabled.getValue());
            this.ivPersonalAds.setImageResource(on ? ResourceIds.Drawable2.ic_toggle_on : ResourceIds.Drawable2.ic_toggle_off);
        }
        // 0x1c is 0x4 | 0x8 | 0x10: a canShowAd change, a new model or a full rebind.
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<Boolean> canShowAd = viewModel == null ? null : viewModel.getCanShowAd();
            updateLiveDataRegistration(2, canShowAd);
            // The label and the switch share one visibility, so the row shows or hides as a unit;
            // a null value gives GONE.
            int visibility = safeUnbox(canShowAd == null ? null : canShowAd.getValue()) ? View.VISIBLE : View.GONE;
            this.tvPersonalAds.setVisibility(visibility);
            this.ivPersonalAds.setVisibility(visibility);
        }
        // Runs on every pass whatever the bits, so the child's pending work is done whenever this
        // binding rebinds.
        executeBindingsOn(titleView);
    }
}
