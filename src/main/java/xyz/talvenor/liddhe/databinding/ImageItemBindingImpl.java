/*
 * Concrete image_item binding that turns the item's selected, flagged and featured flags and the
 * selectMode flag into a check drawable and three visibilities. Each setter stores its value, sets
 * a dirty bit (selectMode 0x1, item 0x2, full invalidation 0x4), notifies property listeners and
 * requests a rebind. executeBindings then snapshots and clears the bits under the lock and updates
 * only the views whose inputs changed. No observable fields are registered, so onFieldChange
 * always returns false.
 */
package xyz.talvenor.liddhe.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import cn.wandersnail.widget.RoundImageView;

import xyz.talvenor.liddhe.R;
import xyz.talvenor.liddhe.ui.album.PrivateImageItem;

public class ImageItemBindingImpl extends ImageItemBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Only the image view is found by id, into slot 4; slots 0 to 3 (root, top space, check icon,
    // bottom space) come from the layout's binding tags, which the constructor clears.
    viewIdMap.put(R.id.iv, 4);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatImageView ivCheck;
  @NonNull
  public final Space bottomSpace;

  public long dirtyFlags = -1L;

  public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed slots; slot 4 is passed as the image and slot 1 as the top space.
    super(bindingComponent, root, 0
        , (RoundImageView) bindings[4]
        , (Space) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ivCheck = (AppCompatImageView) bindings[2];
    this.ivCheck.setTag(null);
    this.bottomSpace = (Space) bindings[3];
    this.bottomSpace.setTag(null);
    // topSpace belongs to the superclass but is tagged like the other bound views, so its tag is
    // cleared here as well.
    this.topSpace.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // Sets only 0x4, which is contained in both masks 0x5 and 0x6, so the next pass refreshes
    // every view.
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
    boolean variableSet = true;
    // Ids 7 and 4 are the ones setSelectMode and setItem pass to notifyPropertyChanged; any other
    // id is reported as not handled.
    if (7 == variableId) {
      setSelectMode((Boolean) variable);
    }
    else if (4 == variableId) {
      setItem((PrivateImageItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable PrivateImageItem Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setSelectMode(@Nullable Boolean SelectMode) {
    this.selectMode = SelectMode;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing the bits inside the lock means a setter that runs during this pass sets
    // a fresh bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    boolean itemFeatured = false;
    boolean itemSelected = false;
    boolean selectModeSelectMode = false;
    boolean itemFlagged = false;
    Drawable itemSelectedIvCheckAndroidDrawableIcImgCheckedIvCheckAndroidDrawableIcImgUncheck = null;
    int itemFlaggedViewVISIBLEViewGONE = 0;
    Boolean selectMode = this.selectMode;
    int itemFeaturedViewVISIBLEViewGONE = 0;
    int selectModeViewVISIBLEViewGONE = 0;
    PrivateImageItem item = this.item;

    // 0x5 covers a selectMode change or a full invalidation.
    if ((dirtyFlags & 0x5L) != 0) {



        // A null selectMode unboxes to false, so the check icon becomes GONE.
        selectModeSelectMode = ViewDataBinding.safeUnbox(selectMode);
        if((dirtyFlags & 0x5L) != 0) {
            if(selectModeSelectMode) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read selectMode ? View.VISIBLE : View.GONE
        selectModeViewVISIBLEViewGONE = ((selectModeSelectMode) ? (View.VISIBLE) : (View.GONE));
    }
    // 0x6 covers an item change or a full invalidation. For example, after setItem with selected
    // true, flagged false and featured true, this block loads the checked drawable from ivCheck's
    // context, bottomSpace becomes GONE and topSpace VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {



        // With a null item all three flags stay false, which gives the unchecked drawable and
        // hides both spacers.
        if (item != null) {
            // read item.flagged
            itemFlagged = item.flagged;
            // read item.featured
            itemFeatured = item.featured;
            // read item.selected
            itemSelected = item.selected;
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(itemFlagged) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(itemFeatured) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        if((dirtyFlags & 0x6L) != 0) {
            if(itemSelected) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

            // read item.selected ? @drawable/ic_img_checked : @drawable/ic_img_uncheck
            itemSelectedIvCheckAndroidDrawableIcImgCheckedIvCheckAndroidDrawableIcImgUncheck = (itemSelected) ? (AppCompatResources.getDrawable(ivCheck.getContext(), R.drawable.ic_img_checked)) : (AppCompatResources.getDrawable(ivCheck.getContext(), R.drawable.ic_img_uncheck));
            // read item.flagged ? View.VISIBLE : View.GONE
            itemFlaggedViewVISIBLEViewGONE = ((itemFlagged) ? (View.VISIBLE) : (View.GONE));
        // read item.featured ? View.VISIBLE : View.GONE
        itemFeaturedViewVISIBLEViewGONE = ((itemFeatured) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The check icon is shown only in select mode, whatever the item's selected flag, which
        // only picks the drawable.
        this.ivCheck.setVisibility(selectModeViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.ivCheck, itemSelectedIvCheckAndroidDrawableIcImgCheckedIvCheckAndroidDrawableIcImgUncheck);
        this.bottomSpace.setVisibility(itemFlaggedViewVISIBLEViewGONE);
        this.topSpace.setVisibility(itemFeaturedViewVISIBLEViewGONE);
    }
  }
}
