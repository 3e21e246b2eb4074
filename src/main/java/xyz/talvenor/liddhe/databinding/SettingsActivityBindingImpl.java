/*
 * Implements the settings screen binding. It maps the inflated view tree into a ten-slot array,
 * observes four LiveData values from SettingsViewModel plus the included title binding, and pushes
 * their values into text and visibility. Setters and change callbacks only set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes and clears those bits
 * and recomputes only the blocks whose mask overlaps them. The included title binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed alongside this
 * one.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.settings.SettingsViewModel;

public class SettingsActivityBindingImpl extends SettingsActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots. Indexes 0 to 5 are views with binding tags, 6 is the included title
        // binding, and 7 to 9 are views found through sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The title layout sits inside slot 1, the ConstraintLayout, and its binding is stored in
        // slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"title_view"},
            new int[] {6},
            new int[] {ResourceIds.Layout.title_view});
        // These views have ids but no expressions. mapBindings stores recyclerView at 7,
        // layoutRenew at 8 and tvLogout at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.recyclerView, 7);
        sViewsWithIds.put(ResourceIds.Id.layoutRenew, 8);
        sViewsWithIds.put(ResourceIds.Id.tvLogout, 9);
    }
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;

    public SettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching onFieldChange cases 0 to 4. The
        // arguments below are taken from the mapped array by slot, so reordering views means
        // changing these indexes together with the static tables.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the binding tags that mapBindings used to locate views with expressions.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the included binding to this one as its container. onFieldChange treats a title
        // binding change as local field 1.
        setContainedBinding(this.titleView);
        this.tvIcp.setTag(null);
        this.tvRenew.setTag(null);
        this.tvVersion.setTag(null);
        // Stores this binding on the root view so later lookups from the root find it.
        setRootTag(root);
        // Called last because the rebind it requests runs executeBindings, which reads every field
        // set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask executeBindings tests (0x61, 0x64, 0x68, 0x70 and the
                // outer 0x7d), so this single bit recomputes every block on the next pass. It also
                // replaces the all-ones initial value.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its dirty state in its own object, so it must be invalidated
        // separately.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included title binding counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than 11 returns false, which tells the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 11 is the variable id of viewModel
        if (11 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // The field is written before bit 0x20 is set. 0x20 is in every block mask, so the next
        // pass re-reads and re-registers each LiveData from the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of property 11, the same id setVariable accepts for the view model.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration in executeBindings:
        // 0 canRenew, 2 versionName, 3 vipExpires and 4 icpApp, plus 1 for the title binding. Any
        // other id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onCanRenewChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onTitleViewChange((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
            case 2 :
                return onVersionChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onVipExpiresChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onIcpAppChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onCanRenewChange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        // Only fieldId 0 marks the bit. Returning true makes the runtime request a rebind, while
        // false leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleViewChange(xyz.talvenor.liddhe.databinding.TitleViewBinding object, int fieldId) {
        // 0x2 is in no block mask of executeBindings, so a title change recomputes none of this
        // binding's values. It does, however, make hasPendingBindings report true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVersionChange(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVipExpiresChange(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIcpAppChange(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included title binding observes its LiveData with the same owner as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change arriving while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIcpAppJavaLangString = null;
        java.lang.String javaLangStringViewModelVersionName = null;
        java.lang.Boolean viewModelCanRenewGetValue = null;
        int viewModelCanRenewViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVersionName = null;
        boolean viewModelVipExpiresEqualsNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanRenew = null;
        java.lang.String javaLangStringIcpApp10029ViewModelIcpAppJavaLangString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIcpApp = null;
        java.lang.String viewModelVersionNameGetValue = null;
        boolean viewModelVipExpiresEmpty = false;
        boolean viewModelVipExpiresEqualsNullViewModelVipExpiresEmpty = true;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVipExpires = null;
        java.lang.String viewModelVipExpiresGetValue = null;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        SettingsViewModel viewModel = mViewModel;
        boolean viewModelCanRenewGetValueViewModelCanRenew = false;
        int viewModelVipExpiresVisibility = View.GONE;

        // 0x7d covers every source bit except 0x2, so a pass started only by the title binding
        // skips all view model reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canRenew
                        viewModelCanRenew = viewModel.getPayMethodAvailable();
                    }
                    // Runs even when the view model is null, so the slot 0 registration always
                    // follows the LiveData just read.
                    updateLiveDataRegistration(0, viewModelCanRenew);


                    if (viewModelCanRenew != null) {
                        // read viewModel.canRenew.getValue()
                        viewModelCanRenewGetValue = viewModelCanRenew.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so tvRenew stays GONE until the
                    // LiveData holds true.
                    viewModelCanRenewGetValueViewModelCanRenew = ViewDataBinding.safeUnbox(viewModelCanRenewGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelCanRenewGetValueViewModelCanRenew) {
                            // Bits from 0x80 upward are set only on the local copy. They record
                            // which branch a value took during this pass.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    viewModelCanRenewViewVISIBLEViewGONE = ((viewModelCanRenewGetValueViewModelCanRenew) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionName
                        viewModelVersionName = viewModel.getVersionName();
                    }
                    updateLiveDataRegistration(2, viewModelVersionName);


                    if (viewModelVersionName != null) {
                        // read viewModel.versionName.getValue()
                        viewModelVersionNameGetValue = viewModelVersionName.getValue();
                    }


                    // Plain string concatenation, so a null version value shows as the prefix
                    // followed by the word null.
                    javaLangStringViewModelVersionName = "版本 " + viewModelVersionNameGetValue;
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipExpires
                        viewModelVipExpires = viewModel.getVipExpireText();
                    }
                    updateLiveDataRegistration(3, viewModelVipExpires);


                    if (viewModelVipExpires != null) {
                        // read viewModel.vipExpires.getValue()
                        viewModelVipExpiresGetValue = viewModelVipExpires.getValue();
                    }


                    // 0x100 records a null expiry value and 0x80 a non-null one. Only 0x80 is
                    // tested again below, to decide whether isEmpty is evaluated.
                    viewModelVipExpiresEqualsNull = ((viewModelVipExpiresGetValue) == (null));
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelVipExpiresEqualsNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
            }

            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icpApp
                        viewModelIcpApp = viewModel.getIcpApp();
                    }
                    updateLiveDataRegistration(4, viewModelIcpApp);


                    if (viewModelIcpApp != null) {
                        // read viewModel.icpApp.getValue()
                        viewModelIcpAppJavaLangString = viewModelIcpApp.getValue();
                    }


                    // For an icpApp value of A1 the final text is the prefix, then "A1 >". A null
                    // value appears as null in the middle.
                    javaLangStringIcpApp10029ViewModelIcpAppJavaLangString = "ICP备案号：" + viewModelIcpAppJavaLangString;


                    javaLangStringIcpApp10029ViewModelIcpAppJavaLangString = javaLangStringIcpApp10029ViewModelIcpAppJavaLangString + " >";
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {

                // Computed only when the value was non-null in this pass, and the expression's own
                // null check guards the call as well.
                viewModelVipExpiresEmpty = ((viewModelVipExpiresGetValue) != (null)) ? (viewModelVipExpiresGetValue.isEmpty()) : (false);
        }

        // The expiry text is hidden when the value is null or empty
        if ((dirtyFlags & 0x68L) != 0) {
                // The flag starts at true and takes the isEmpty result only for a non-null value.
                // So null gives true, "" gives true, and "abc" gives false.
                if (!viewModelVipExpiresEqualsNull) {
                    viewModelVipExpiresEqualsNullViewModelVipExpiresEmpty = viewModelVipExpiresEmpty;
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelVipExpiresEqualsNullViewModelVipExpiresEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // The expiry view ends up VISIBLE only for a non-empty string and GONE for null or
                // "".
                if (!viewModelVipExpiresEqualsNullViewModelVipExpiresEmpty) {
                    viewModelVipExpiresVisibility = View.VISIBLE;
                }
        } else {
                viewModelVipExpiresVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x68L) != 0) {

            // Visibility and text are set together, so a null value both hides mboundView2 and
            // clears its text.
            this.mboundView2.setVisibility(viewModelVipExpiresVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVipExpiresGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIcp, javaLangStringIcpApp10029ViewModelIcpAppJavaLangString);
        }
        // Only tvRenew's visibility follows canRenew. layoutRenew is held as a field but is not
        // updated in this pass.
        if ((dirtyFlags & 0x61L) != 0) {

            this.tvRenew.setVisibility(viewModelCanRenewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, javaLangStringViewModelVersionName);
        }
        // Runs the included title binding's own pending updates after this binding's views are
        // set.
        executeBindingsOn(titleView);
    }
    // Dirty bits: 0x1 canRenew, 0x2 titleView, 0x4 versionName, 0x8 vipExpires, 0x10 icpApp, 0x20 viewModel
    public long mDirtyFlags = 0xffffffffffffffffL;
}
