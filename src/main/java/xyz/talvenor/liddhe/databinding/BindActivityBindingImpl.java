/*
 * Two-way binds the phone edit field to the view model's phone LiveData and passes lifecycle,
 * invalidation and rebind work on to the included title_view binding. Pending work is held as bits
 * in mDirtyFlags: 0x1 title view changed, 0x2 phone value changed, 0x4 view model replaced, 0x8
 * full invalidation. Setters and change callbacks set bits and request a rebind; executeBindings
 * takes and clears the bits under the lock and then pushes values to the views. Text the user
 * types travels the other way through an InverseBindingListener into the phone LiveData, whose
 * observer registration reports back through onFieldChange as bit 0x2.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.share.BindViewModel;

public class BindActivityBindingImpl extends BindActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots: 0 root layout, 1 phoneEdit, 2 the included title view, 3 inputBg, 4
    // tvAdd, 5 tvAuthTip, matching the bindings[] indices cast in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
          new String[] {"title_view"},
          new int[] {2},
          new int[] {R.layout.title_view});
    // Only slots 3 to 5 are found by view id here; slots 0 and 1 are not in this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inputBg, 3);
    sViewsWithIds.put(R.id.tvAdd, 4);
    sViewsWithIds.put(R.id.tvAuthTip, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  // Writes the edited text back into viewModel.phone
  private InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the field's current text; if the view model or its phone LiveData is null, the edit
      // is dropped rather than stored.
      String phoneText = TextViewBindingAdapter.getTextString(phoneEdit);
      BindViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelPhone = viewModel.getPhone();
        if (viewModelPhone != null) {
          viewModelPhone.setValue(phoneText);
        }
      }
    }
  };

  /**
   * Starts with every bit set, so everything counts as dirty until invalidateAll replaces the
   * value with 0x8.
   */
  private long mDirtyFlags = -1L;

  public BindActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BindActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 is the title view binding and slot 1 the phone LiveData, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (AppCompatEditText) bindings[1]
        , (RoundTextView) bindings[3]
        , (TitleViewBinding) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        );

    this.phoneEdit.setTag(null);

    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included binding so that its changes reach this binding as local field 0.
    setContainedBinding(this.titleView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any pending bits with 0x8, which falls inside the 0xe
        // phone mask and also triggers the text-watcher step in executeBindings.
        mDirtyFlags = 0x8L;
    }
    titleView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Work is pending if this binding has dirty bits or if the included title view still has
        // pending bindings.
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
    boolean variableSet = true;
    // 5 is the viewModel variable id, the same id passed to notifyPropertyChanged below; any other
    // id is reported as not set by returning false.
    if (5 == variableId) {
      setViewModel((BindViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BindViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Marks 0x4 so the next pass calls getPhone again and moves the LiveData registration to the
      // new model's phone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.titleView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local ids 0 and 1 are handled; any other id returns false and marks nothing dirty.
    switch (localFieldId) {
      case 0 :
        return onTitleViewChanged((TitleViewBinding) object, fieldId);
      case 1 :
        return onPhoneChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onTitleViewChanged(TitleViewBinding TitleView, int fieldId) {
    // Only fieldId 0 sets a dirty bit; any other field id returns false.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onPhoneChanged(MutableLiveData<String> Phone, int fieldId) {
    // Like onTitleViewChanged, but for slot 1, marking the phone value bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means changes that arrive during this pass set fresh
    // bits for the next rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelPhoneGetValue = null;
    BindViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelPhone = null;

    // 0xe is 0x2|0x4|0x8, so a change to the title view alone (0x1) skips this; for example,
    // setViewModel leaves 0x4, and 0x4 & 0xe = 4, so the phone is read again.
    if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                // Re-observes slot 1 on each such pass; with no view model, null is registered and
                // the field is later set to null text.
                updateLiveDataRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGetValue);
    }
    // The text watcher carrying the inverse listener is attached only on a full invalidation
    // (0x8), so every invalidateAll attaches it again.
    if ((dirtyFlags & 0x8L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
    }
    // The included title view is bound after this binding's own views.
    executeBindingsOn(titleView);
  }
}
