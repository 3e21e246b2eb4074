/*
 * Holds direct references to every view with an id in the album_fragment layout, plus the
 * AlbumViewModel bound to it. The views fall into groups. There are FrameLayout containers that
 * share a name stem with a RoundTextView, such as oneContainer and tvOne. There is a RecyclerView
 * with an empty-state image and text. There are plain text views such as tvImport, tvExport,
 * tvDelete and tvExitSelect. A concrete subclass supplies the found views through the constructor
 * and implements setViewModel. The static inflate and bind methods all end in the library call
 * with the album_fragment layout id, using the default binding component when none is given.
 */
package xyz.talvenor.liddhe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.ui.album.AlbumViewModel;

public abstract class AlbumFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so each field returns the same
   * view object for the whole life of the binding.
   */
  @NonNull
  public final FrameLayout clearContainer;

  @NonNull
  public final FrameLayout divideContainer;

  @NonNull
  public final FrameLayout dotContainer;

  @NonNull
  public final FrameLayout eightContainer;

  @NonNull
  public final FrameLayout equalContainer;

  @NonNull
  public final FrameLayout fiveContainer;

  @NonNull
  public final FrameLayout fourContainer;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final FrameLayout nineContainer;

  @NonNull
  public final FrameLayout oneContainer;

  @NonNull
  public final FrameLayout plusContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout sevenContainer;

  @NonNull
  public final FrameLayout sixContainer;

  @NonNull
  public final FrameLayout subtractContainer;

  @NonNull
  public final FrameLayout threeContainer;

  @NonNull
  public final RoundTextView tvClear;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final RoundTextView tvDivide;

  @NonNull
  public final RoundTextView tvEight;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final RoundTextView tvEqual;

  @NonNull
  public final AppCompatTextView tvExitSelect;

  @NonNull
  public final AppCompatTextView tvExport;

  @NonNull
  public final RoundTextView tvFive;

  @NonNull
  public final RoundTextView tvFour;

  @NonNull
  public final AppCompatTextView tvImport;

  @NonNull
  public final RoundTextView tvNine;

  @NonNull
  public final RoundTextView tvOne;

  @NonNull
  public final RoundTextView tvPlus;

  @NonNull
  public final RoundTextView tvSeven;

  @NonNull
  public final RoundTextView tvSix;

  @NonNull
  public final RoundTextView tvSubtract;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final RoundTextView tvThree;

  @NonNull
  public final RoundTextView tvTwo;

  @NonNull
  public final RoundTextView tvX;

  @NonNull
  public final RoundTextView tvZero;

  @NonNull
  public final FrameLayout twoContainer;

  @NonNull
  public final FrameLayout twoZeroContainer;

  @NonNull
  public final FrameLayout xContainer;

  @NonNull
  public final FrameLayout zeroContainer;

  /**
   * Null until the first setViewModel call; getViewModel returns this field as is.
   */
  @Bindable
  public AlbumViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, and callers pass the views by
   * position. A view added to or removed from the layout must therefore be placed at the same
   * position in this list and in every call.
   */
  public AlbumFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clearContainer, FrameLayout divideContainer, FrameLayout dotContainer,
      FrameLayout eightContainer, FrameLayout equalContainer, FrameLayout fiveContainer,
      FrameLayout fourContainer, AppCompatImageView ivEmpty, FrameLayout nineContainer,
      FrameLayout oneContainer, FrameLayout plusContainer, RecyclerView recyclerView,
      FrameLayout sevenContainer, FrameLayout sixContainer, FrameLayout subtractContainer,
      FrameLayout threeContainer, RoundTextView tvClear, AppCompatTextView tvDelete,
      RoundTextView tvDivide, RoundTextView tvEight, AppCompatTextView tvEmpty,
      RoundTextView tvEqual, AppCompatTextView tvExitSelect, AppCompatTextView tvExport,
      RoundTextView tvFive, RoundTextView tvFour, AppCompatTextView tvImport,
      RoundTextView tvNine, RoundTextView tvOne, RoundTextView tvPlus, RoundTextView tvSeven,
      RoundTextView tvSix, RoundTextView tvSubtract, AppCompatTextView tvTemp,
      RoundTextView tvThree, RoundTextView tvTwo, RoundTextView tvX, RoundTextView tvZero,
      FrameLayout twoContainer, FrameLayout twoZeroContainer, FrameLayout xContainer,
      FrameLayout zeroContainer) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearContainer = clearContainer;
    this.divideContainer = divideContainer;
    this.dotContainer = dotContainer;
    this.eightContainer = eightContainer;
    this.equalContainer = equalContainer;
    this.fiveContainer = fiveContainer;
    this.fourContainer = fourContainer;
    this.ivEmpty = ivEmpty;
    this.nineContainer = nineContainer;
    this.oneContainer = oneContainer;
    this.plusContainer = plusContainer;
    this.recyclerView = recyclerView;
    this.sevenContainer = sevenContainer;
    this.sixContainer = sixContainer;
    this.subtractContainer = subtractContainer;
    this.threeContainer = threeContainer;
    this.tvClear = tvClear;
    this.tvDelete = tvDelete;
    this.tvDivide = tvDivide;
    this.tvEight = tvEight;
    this.tvEmpty = tvEmpty;
    this.tvEqual = tvEqual;
    this.tvExitSelect = tvExitSelect;
    this.tvExport = tvExport;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvImport = tvImport;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvPlus = tvPlus;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvSubtract = tvSubtract;
    this.tvTemp = tvTemp;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvX = tvX;
    this.tvZero = tvZero;
    this.twoContainer = twoContainer;
    this.twoZeroContainer = twoZeroContainer;
    this.xContainer = xContainer;
    this.zeroContainer = zeroContainer;
  }

  /**
   * The subclass implements this to store the model in mViewModel; this class never writes that
   * field itself.
   */
  public abstract void setViewModel(@Nullable AlbumViewModel viewModel);

  @Nullable
  public AlbumViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument overload then inflates album_fragment into
    // root, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the two-argument overload passes a null root and attachToRoot
    // false, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding object, typed here as
    // AlbumFragmentBinding.
    return ViewDataBinding.<AlbumFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.album_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlbumFragmentBinding>inflateInternal(inflater, ResourceIds.Layout.album_fragment, null, false, component);
  }

  public static AlbumFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlbumFragmentBinding)bind(component, view, ResourceIds.Layout.album_fragment);
  }
}
