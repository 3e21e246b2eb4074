/*
 * Binds the address search screen to a SearchAddressViewModel. Four LiveData properties (loading,
 * keyword, city, items) drive the progress bar, search field, city label and suggestion list, and
 * edits in the search field flow back into keyword. Each change source sets one bit in mDirtyFlags
 * under the instance lock: the onChange handlers set 0x1 to 0x10, setViewModel sets 0x20 and
 * invalidateAll sets 0x40. executeBindings takes and clears the flags, rereads and re-registers
 * only the affected LiveData in slots 0, 2, 3 and 4, and updates only the matching views before
 * running the nested title binding.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;

public class SearchAddressActivityBindingImpl extends SearchAddressActivityBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include table is sized for the seven binding slots. The title_view include sits inside
    // the root view (slot 0), and its binding goes into slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {5},
            new int[] {ResourceIds.Layout.title_view});
    sViewsWithIds = new SparseIntArray();
    // etBg has no binding expression, so it is found by its id and stored in slot 6.
    sViewsWithIds.put(ResourceIds.Id.etBg, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  public SearchAddressActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree into a seven-slot array: 0 root layout, 1 tvCity, 2
    // etSearch, 3 recyclerView, 4 progressBar, 5 title binding, 6 etBg.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public SearchAddressActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the number of observed local fields, matching cases 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5
      , (RoundTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (xyz.talvenor.liddhe.databinding.TitleViewBinding) bindings[5]
      , (android.widget.TextView) bindings[1]
      );
    // Clearing tags drops the markers used to find the bound views; etBg was found by id and so is
    // left alone.
    this.etSearch.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    // Registering titleView as a contained binding ties it to this binding; setLifecycleOwner and
    // executeBindings also forward to it.
    setContainedBinding(this.titleView);
    this.tvCity.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the full-rebind bit. Every mask tested in executeBindings (0x61, 0x64, 0x68,
        // 0x70 and 0x40) contains it, so it alone refreshes every view and attaches the text
        // watcher.
        mDirtyFlags = 0x40L;
    }
    // The title binding is invalidated too, so a full rebind also refreshes the included layout.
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
    // Pending work in the nested title binding also counts as pending here.
    if (titleView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only one variable id is accepted. Any other id returns false, telling the caller this layout
    // has no such variable.
    if (11 == variableId) {
      setViewModel((xyz.talvenor.liddhe.ui.search.SearchAddressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable xyz.talvenor.liddhe.ui.search.SearchAddressViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is part of every property mask (0x61, 0x64, 0x68, 0x70), so a new model causes all
      // four LiveData to be reread and re-registered against it.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the title binding observes its data with the same lifecycle.
    titleView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration. Each handler turns fieldId 0
    // into its own dirty bit and returns true so the base class requests a rebind; any other slot
    // or field returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeTitleView((xyz.talvenor.liddhe.databinding.TitleViewBinding) object, fieldId);
      case 2 :
        return onChangeViewModelKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<xyz.talvenor.liddhe.entity.SuggestionItem>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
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
  public final boolean onChangeViewModelKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelCity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCity, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<xyz.talvenor.liddhe.entity.SuggestionItem>> ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits for another rebind instead of being lost.
      mDirtyFlags = 0;
    }
    int viewModelItemsGetValueIsEmptyViewGONEViewVISIBLE = 0;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.Boolean viewModelLoadingGetValue = null;
    java.lang.String viewModelKeywordGetValue = null;
    java.lang.String viewModelCityGetValue = null;
    int viewModelLoadingViewBooleanVISIBLEViewGONE = 0;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = null;
    androidx.lifecycle.MutableLiveData<java.util.List<xyz.talvenor.liddhe.entity.SuggestionItem>> viewModelItems = null;
    java.util.List<xyz.talvenor.liddhe.entity.SuggestionItem> viewModelItemsGetValue = null;
    boolean safeUnboxViewModelLoadingGetValue = false;

    xyz.talvenor.liddhe.ui.search.SearchAddressViewModel viewModel = mViewModel;

    // 0x7d is every bit that needs a read from the model: 0x1, 0x4, 0x8, 0x10, 0x20 and 0x40. A
    // title-only change (0x2) skips all reads.
    if ((dirtyFlags & 0x7dL) != 0) {


        // Loading is reread when its LiveData fired (0x1), the model changed (0x20) or a full
        // rebind is pending (0x40).
        if ((dirtyFlags & 0x61L) != 0) {
              if (viewModel != null) {
                // read ViewModel.loading
                viewModelLoading = viewModel.getLoading();
              }
              // Registering a null LiveData removes the observer left in slot 0, so a null model
              // leaves no subscription to the old loading value.
              updateLiveDataRegistration(0, viewModelLoading);


              if (viewModelLoading != null) {
                // read ViewModel.loading.getValue()
                viewModelLoadingGetValue = viewModelLoading.getValue();
              }


              // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.loading.getValue())
              safeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
              // safeUnbox turns a null Boolean into false. Example: null or FALSE gives GONE, and
              // TRUE gives VISIBLE.
              if ((dirtyFlags & 0x61L) != 0) {
                if(safeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.loading.getValue()) ? View.VISIBLE : View.GONE
            viewModelLoadingViewBooleanVISIBLEViewGONE = (safeUnboxViewModelLoadingGetValue) ? View.VISIBLE : View.GONE;
        }
        // Keyword is reread on 0x4, 0x20 or 0x40, then registered in slot 2.
        if ((dirtyFlags & 0x64L) != 0) {


            if ((dirtyFlags & 0x64L) != 0) {
                  if (viewModel != null) {
                    // read ViewModel.keyword
                    viewModelKeyword = viewModel.getKeyword();
                  }
                  updateLiveDataRegistration(2, viewModelKeyword);


                  if (viewModelKeyword != null) {
                    // read ViewModel.keyword.getValue()
                    viewModelKeywordGetValue = viewModelKeyword.getValue();
                  }
            }
        }
        // City is reread on 0x8, 0x20 or 0x40, then registered in slot 3.
        if ((dirtyFlags & 0x68L) != 0) {


            if ((dirtyFlags & 0x68L) != 0) {
                  if (viewModel != null) {
                    // read ViewModel.city
                    viewModelCity = viewModel.getCity();
                  }
                  updateLiveDataRegistration(3, viewModelCity);


                  if (viewModelCity != null) {
                    // read ViewModel.city.getValue()
                    viewModelCityGetValue = viewModelCity.getValue();
                  }
            }
        }
        // Items are reread on 0x10, 0x20 or 0x40, then registered in slot 4.
        if ((dirtyFlags & 0x70L) != 0) {


            if ((dirtyFlags & 0x70L) != 0) {
                  if (viewModel != null) {
                    // read ViewModel.items
                    viewModelItems = viewModel.getSuggestions();
                  }
                  updateLiveDataRegistration(4, viewModelItems);


                  if (viewModelItems != null) {
                    // read ViewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                  }


                  // read ViewModel.items.getValue().isEmpty()
                  boolean viewModelItemsGetValueIsEmpty = false;
                  // A null list counts as not empty. Example: [] gives GONE, while null or a list
                  // with one entry gives VISIBLE.
                  if (viewModelItemsGetValue!= null) {
                    viewModelItemsGetValueIsEmpty = viewModelItemsGetValue.isEmpty();
                  }
                  if ((dirtyFlags & 0x70L) != 0) {
                    if(viewModelItemsGetValueIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read ViewModel.items.getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelItemsGetValueIsEmptyViewGONEViewVISIBLE = (viewModelItemsGetValueIsEmpty) ? View.GONE : View.VISIBLE;
            }
        }
    }
    // TextViewBindingAdapter.setText returns early when the text already matches, so echoing the
    // user's own edit back does not reset the field or loop through the watcher.
    if ((dirtyFlags & 0x64L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelKeywordGetValue);
    }
    // The watcher is attached only on a full rebind. Each edit then writes keyword through
    // etSearchandroidTextAttrChanged, and that write sets bit 0x4 for the next pass.
    if ((dirtyFlags & 0x40L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
    }
    // Loading visibility is applied on the same 0x61 mask under which it was computed, so it never
    // uses the default 0.
    if ((dirtyFlags & 0x61L) != 0) {

        this.progressBar.setVisibility(viewModelLoadingViewBooleanVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // SearchAddressActivity.updateTipsAdapter receives the raw list, which may be null when
        // the model or its value is missing.
        xyz.talvenor.liddhe.ui.search.SearchAddressActivity.updateTipsAdapter(this.recyclerView, viewModelItemsGetValue);
        this.recyclerView.setVisibility(viewModelItemsGetValueIsEmptyViewGONEViewVISIBLE);
    }
    // The city text is applied on the same 0x68 mask under which it was read.
    if ((dirtyFlags & 0x68L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, viewModelCityGetValue);
    }
    // The nested title binding runs last, after this layout's own views have been updated.
    executeBindingsOn(titleView);
  }
  // Listener Stub Implementations
  public androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      // Runs on each text change in etSearch. The current text is stored in keyword only when both
      // the model and its keyword LiveData exist; otherwise the edit is dropped.
      @Override
      public void onChange() {
          // Inverse of ViewModel.keyword.getValue()
          //         is ViewModel.keyword.setValue((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
          // ViewModel
          xyz.talvenor.liddhe.ui.search.SearchAddressViewModel viewModel = mViewModel;
          // ViewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // ViewModel.keyword
          androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {




              viewModelKeyword = viewModel.getKeyword();

              if (viewModelKeyword != null) {
                  // LiveData.setValue requires the main thread, and text change callbacks arrive
                  // on it.
                  viewModelKeyword.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): titleView
      flag 2 (0x4L): viewModel.keyword
      flag 3 (0x8L): viewModel.city
      flag 4 (0x10L): viewModel.items
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): viewModel.items.getValue() is not empty
      flag 8 (0x100L): viewModel.items.getValue() is empty
      flag 9 (0x200L): viewModel.loading.getValue() is false
      flag 10 (0x400L): viewModel.loading.getValue() is true
    flag mapping end*/
}
