/*
 * Shows the view model's developmentMode and logEnabled flags as on or off toggle images in
 * ivDevMode and ivLogEnabled. Changes to those two LiveData values, to the included title binding
 * or to the view model set bits in mDirtyFlags through onFieldChange and setViewModel.
 * executeBindings consumes the bits and only rebuilds the drawable whose inputs changed. A missing
 * view model, LiveData or value shows the off image. Observation needs a lifecycle owner, which
 * setLifecycleOwner also forwards to the title binding.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DevModeActivityBindingImpl extends DevModeActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The root in slot 0 includes title_view, whose binding lands in slot
        // 3. The two image views take slots 1 and 2, and the rows itemDevMode and itemLog take
        // slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {3},
            new int[] {xyz.talvenor.liddhe.ResourceIds.Layout.title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.itemDevMode, 4);
        sViewsWithIds.put(xyz.talvenor.liddhe.ResourceIds.Id.itemLog, 5);
    }
    // Dirty flags: 0x1 developmentMode, 0x2 titleView, 0x4 logEnabled, 0x8 viewModel, 0x10 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public DevModeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DevModeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed slots: 0 developmentMode, 1 titleView and 2 logEnabled,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[3]
            );
        // The parent constructor has already assigned the image views, so their binding tags can
        // be cleared here.
        this.ivDevMode.setTag(null);
        this.ivLogEnabled.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setContainedBinding(this.titleView);
        setRootTag(root);
        // The full-rebind bit makes the first pass read both flags and set both images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // A full refresh also reaches the included title layout.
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
        // Work still pending in the title layout counts as pending here too.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 11 is recognised, and its value must be a DevModeViewModel or null.
            if (11 == variableId) {
                setViewModel((xyz.talvenor.liddhe.ui.settings.DevModeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.settings.DevModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass fetch both LiveData values again from the new view model
            // and move the observers to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit, and a true return tells the caller that a rebind is
        // needed. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevelopmentMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleView((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLogEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelDevelopmentMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDevelopmentMode, int fieldId) {
        // Only fieldId 0 counts as a change. The other two handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleView(xyz.talvenor.liddhe.databinding.TitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLogEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLogEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to the title binding lets its LiveData observers run as well.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock first, so changes arriving mid-pass
            // set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable ivDevModeDrawable = null;
        android.graphics.drawable.Drawable ivLogEnabledDrawable = null;
        boolean viewModelDevelopmentModeBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDevelopmentMode = null;
        boolean viewModelLogEnabledBoolean = false;
        xyz.talvenor.liddhe.ui.settings.DevModeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLogEnabled = null;

        // 0x1d covers every bit except 0x2 (titleView), so a change in the title alone skips this
        // block.
        if ((dirtyFlags & 0x1dL) != 0) {

                // 0x19 stands for a full rebind, a new view model or a developmentMode change. For
                // example, flags of 0x4 (only logEnabled changed) fail this test and pass the 0x1c
                // test, so only ivLogEnabled is redrawn.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.developmentMode
                            viewModelDevelopmentMode = viewModel.getDevelopmentMode();
                        }
                        // Observes developmentMode in slot 0. A null argument, when there is no
                        // view model, drops the earlier observer.
                        updateLiveDataRegistration(0, viewModelDevelopmentMode);

                        if (viewModelDevelopmentMode != null) {
                            // read viewModel.developmentMode.getValue(); a null value counts as false
                            viewModelDevelopmentModeBoolean = ViewDataBinding.safeUnbox(viewModelDevelopmentMode.getValue());
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelDevelopmentModeBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // The image is chosen from the unboxed flag: true gives ic_toggle_on,
                        // while false or a missing value gives ic_toggle_off.
                        ivDevModeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivDevMode.getContext(), viewModelDevelopmentModeBoolean ? xyz.talvenor.liddhe.ResourceIds.Drawable2.ic_toggle_on : xyz.talvenor.liddhe.ResourceIds.Drawable2.ic_toggle_off);
                }
                // 0x1c stands for a full rebind, a new view model or a logEnabled change.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.logEnabled
                            viewModelLogEnabled = viewModel.getLogEnabled();
                        }
                        // Observes logEnabled in slot 2, or drops the old observer when the
                        // argument is null.
                        updateLiveDataRegistration(2, viewModelLogEnabled);

                        if (viewModelLogEnabled != null) {
                            // read viewModel.logEnabled.getValue(); a null value counts as false
                            viewModelLogEnabledBoolean = ViewDataBinding.safeUnbox(viewModelLogEnabled.getValue());
                        }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelLogEnabledBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        ivLogEnabledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivLogEnabled.getContext(), viewModelLogEnabledBoolean ? xyz.talvenor.liddhe.ResourceIds.Drawable2.ic_toggle_on : xyz.talvenor.liddhe.ResourceIds.Drawable2.ic_toggle_off);
                }
        }
        // The images are set under the same masks that built them, so an image that is not
        // affected keeps its current drawable.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivDevMode, ivDevModeDrawable);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLogEnabled, ivLogEnabledDrawable);
        }
        // Pending bindings of the included title layout run after this layout's own images are
        // set.
        executeBindingsOn(titleView);
    }
}
