package xyz.talvenor.liddhe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.wandersnail.widget.RoundImageView;

import xyz.talvenor.liddhe.R;

public class LoginActivityBindingImpl extends LoginActivityBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // R.id.iv1 fills slot 1, which is passed on as ivLogo.
    viewIdMap.put(R.id.iv1, 1);
    viewIdMap.put(R.id.tvAppName, 2);
    viewIdMap.put(R.id.btnWXLogin, 3);
    viewIdMap.put(R.id.tvSelectLoginType, 4);
    viewIdMap.put(R.id.layoutAgree, 5);
    viewIdMap.put(R.id.chkAgree, 6);
    viewIdMap.put(R.id.tvAgreeText, 7);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }
  public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields. Arguments follow the parameter order of the superclass constructor, not
    // the slot order, e.g. slot 3 is passed first as btnWXLogin.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (AppCompatCheckBox) bindings[6]
        , (RoundImageView) bindings[1]
        , (LinearLayout) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The binding tag is cleared from the root after mapping; setRootTag then ties the root to
    // this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only bit is "everything", because no variables exist.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so clearing the flags is all that ends the pending state.
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
