/*
 * Keeps the main screen's views in step with a MainViewModel. setViewModel and the LiveData change
 * callbacks only set dirty bits and ask for a rebind. executeBindings later reads and clears those
 * bits under the object lock, re-registers observers on the message and initialized LiveData, and
 * pushes their values into the title and top bar. Tab clicks go through five ViewClickListener
 * instances that call back into _internalCallbackOnClick with their own index. The constructor
 * must end with invalidateAll, so that the first pass is a full rebind that attaches the
 * listeners.
 */
package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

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

import app.click.ViewClickListener;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.main.MainViewModel;

/**
 * Binds main_activity to a MainViewModel: the title text shows message, the top bar shows while
 * initialized is true, and each tab click sets the tab index through setUnreadCount (0 mock,
 * 1 share, 2 album, 3 route, 4 call). Dirty bits: 0x1 message, 0x2 initialized, 0x4 view model
 * replaced, 0x8 full rebind.
 */
public class MainActivityBindingImpl extends MainActivityBinding implements ViewClickListener.ClickCallback {

  /**
   * There are no included layouts, so mapBindings gets null here and only the id table decides the
   * slots.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; the size 14 given to mapBindings covers
   * slot 0 (the root) plus slots 1 to 13.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is the title text (bound, no id); slots 2 to 13 are the views with ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topView, 2);
    sViewsWithIds.put(R.id.ivMsg, 3);
    sViewsWithIds.put(R.id.ivPwd, 4);
    sViewsWithIds.put(R.id.ivSettings, 5);
    sViewsWithIds.put(R.id.tvMask, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.bottomLayout, 8);
    sViewsWithIds.put(R.id.tvMock, 9);
    sViewsWithIds.put(R.id.tvShare, 10);
    sViewsWithIds.put(R.id.tvAlbum, 11);
    sViewsWithIds.put(R.id.tvRoute, 12);
    sViewsWithIds.put(R.id.tvCall, 13);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Index i holds the listener for tab i; they are built once in the constructor and reused on
   * every full rebind.
   */
  @Nullable
  public final View.OnClickListener[] tabClickListeners;

  /**
   * Every bit is set at first; the constructor's invalidateAll narrows this to 0x8 before any
   * binding pass runs.
   */
  public long dirtyFlags = -1L;

  public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  /**
   * The super call hands the views to MainActivityBinding in that constructor's parameter order,
   * not slot order, so each cast must match the slot the id table gives that view.
   */
  public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of LiveData slots: 0 message and 1 initialized.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[8]
        , (FrameLayout) bindings[7]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (View) bindings[2]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[10]
        );
    // Slot 0 is the root; setTag(null) drops the tag the layout used to mark these bound views.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvTitle = (AppCompatTextView) bindings[1];
    this.tvTitle.setTag(null);
    // setRootTag ties this binding to root, so it can be found from the view later.
    setRootTag(root);
    // The source id passed back to _internalCallbackOnClick is the tab index.
    tabClickListeners = new View.OnClickListener[5];
    for (int i = 0; i < 5; i++) {
      tabClickListeners[i] = new ViewClickListener(this, i);
    }
    // Runs last, once every field is set; it only asks for a rebind and does not bind here.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: any pending bits are covered by 0x8, which every mask in
      // executeBindings includes.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id returns false, so the caller knows that variable is not part of this
    // layout.
    boolean variableSet = true;
    if (xyz.talvenor.liddhe.BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel viewModel) {
    // The model is stored before the bit is set, so the next pass reads the new one; 0x4 makes
    // both LiveData blocks fetch and re-register the new model's LiveData.
    this.mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    // Tells observers of the bindable viewModel property that it changed.
    notifyPropertyChanged(xyz.talvenor.liddhe.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field id 0 (the LiveData value) marks its slot dirty.
    if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
      return false;
    }
    synchronized (this) {
      // Example: an update to initialized arrives as localFieldId 1, giving 0x2, which only the
      // 0xe mask (the top bar) matches.
      dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing under one lock means a change that lands during this pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A local copy, so the whole pass uses one model even if setViewModel runs meanwhile.
    MainViewModel viewModel = mViewModel;
    String viewModelMessageGetValue = null;
    boolean viewModelInitializedGetValue = false;

    // 0xd is 0x1 | 0x4 | 0x8: a message change, a new view model or a full rebind.
    if ((dirtyFlags & 0xdL) != 0) {
      MutableLiveData<String> viewModelMessage = null;
      if (viewModel != null) {
        viewModelMessage = viewModel.getMessage();
      }
      // Registering slot 0 moves the observer to the current LiveData; a null LiveData drops it,
      // so a replaced model stops driving the title.
      updateLiveDataRegistration(0, viewModelMessage);
      if (viewModelMessage != null) {
        viewModelMessageGetValue = viewModelMessage.getValue();
      }
    }
    // 0xe is 0x2 | 0x4 | 0x8: an initialized change, a new view model or a full rebind.
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<Boolean> viewModelInitialized = null;
      if (viewModel != null) {
        viewModelInitialized = viewModel.getInitialized();
      }
      updateLiveDataRegistration(1, viewModelInitialized);
      // safeUnbox turns a null value or a missing LiveData into false, so the top bar stays hidden
      // until initialized holds true.
      viewModelInitializedGetValue = ViewDataBinding.safeUnbox(
          viewModelInitialized != null ? viewModelInitialized.getValue() : null);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // With no model or no value, the title gets null text.
      TextViewBindingAdapter.setText(this.tvTitle, viewModelMessageGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.topView.setVisibility(viewModelInitializedGetValue ? View.VISIBLE : View.GONE);
    }
    // Listeners are attached only on a full rebind.
    if ((dirtyFlags & 0x8L) != 0) {
      // Only invalidateAll sets 0x8, so swapping the view model leaves these listeners in place;
      // they read mViewModel when clicked.
      this.tvMock.setOnClickListener(tabClickListeners[0]);
      this.tvShare.setOnClickListener(tabClickListeners[1]);
      this.tvAlbum.setOnClickListener(tabClickListeners[2]);
      this.tvRoute.setOnClickListener(tabClickListeners[3]);
      this.tvCall.setOnClickListener(tabClickListeners[4]);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // The model is read at click time, so clicks before setViewModel, or after the model is set to
    // null, do nothing.
    MainViewModel viewModel = mViewModel;
    if (viewModel != null) {
      // sourceId is 0 to 4, as given to the listeners built in the constructor.
      viewModel.setUnreadCount(sourceId);
    }
  }
}
