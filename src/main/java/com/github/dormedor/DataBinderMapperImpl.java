/*
 * Maps four layouts to their generated binding classes for the data binding framework.
 * getDataBinder first turns a resource id into a local constant from 1 to 4. An unknown layout
 * gives 0, and the method returns null. For a known layout the root view's tag must be the
 * matching "layout/<name>_0" string, or an exception is thrown. getLayoutId maps a tag back to its
 * resource id. collectDependencies lists the mappers of two other modules.
 */
package com.github.dormedor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.databinding.H5payResultConfirmDialogBindingImpl;
import com.github.dormedor.databinding.OrderConfirmDialogBindingImpl;
import com.github.dormedor.databinding.PayMethodItemBindingImpl;
import com.github.dormedor.databinding.SelectPayMethodDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for missing keys, and 0 must mean
   * "not this module's layout".
   */
  private static final int LAYOUT_H5PAYRESULTCONFIRMDIALOG = 1;

  private static final int LAYOUT_ORDERCONFIRMDIALOG = 2;

  private static final int LAYOUT_PAYMETHODITEM = 3;

  private static final int LAYOUT_SELECTPAYMETHODDIALOG = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h5pay_result_confirm_dialog, LAYOUT_H5PAYRESULTCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_confirm_dialog, LAYOUT_ORDERCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_method_item, LAYOUT_PAYMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_pay_method_dialog, LAYOUT_SELECTPAYMETHODDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new galbedex.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.pay_method_item maps to 3 and yields PayMethodItemBindingImpl when the
    // tag is "layout/pay_method_item_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every known layout needs a tag to tell which generated binding class the view belongs
        // to, so a missing tag is an error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_H5PAYRESULTCONFIRMDIALOG: {
          if ("layout/h5pay_result_confirm_dialog_0".equals(tag)) {
            return new H5payResultConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5pay_result_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCONFIRMDIALOG: {
          if ("layout/order_confirm_dialog_0".equals(tag)) {
            return new OrderConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMETHODITEM: {
          if ("layout/pay_method_item_0".equals(tag)) {
            return new PayMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_method_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPAYMETHODDIALOG: {
          if ("layout/select_pay_method_dialog_0".equals(tag)) {
            return new SelectPayMethodDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_pay_method_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same "not found" value the layout lookup uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked, and none of the four layouts is built from a view
    // array, so the result is null whenever no exception is thrown.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    /**
     * These are the same tag strings that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/h5pay_result_confirm_dialog_0", R.layout.h5pay_result_confirm_dialog);
      sKeys.put("layout/order_confirm_dialog_0", R.layout.order_confirm_dialog);
      sKeys.put("layout/pay_method_item_0", R.layout.pay_method_item);
      sKeys.put("layout/select_pay_method_dialog_0", R.layout.select_pay_method_dialog);
    }

    private InnerLayoutIdLookup() {}
  }
  public static class InnerBrLookup {
    /**
     * convertBrIdToString reads this table, so ids 0 to 8 resolve and all others give null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "agree");
      sKeys.put(2, "allowed");
      sKeys.put(3, "item");
      sKeys.put(4, "payMethod");
      sKeys.put(5, "recommend");
      sKeys.put(6, "selected");
      sKeys.put(7, "showAgree");
      sKeys.put(8, "viewModel");
    }

    private InnerBrLookup() {}
  }
}
