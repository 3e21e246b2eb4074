/*
 * Resolves data-binding classes for fifteen layouts. getDataBinder turns an R.layout id into a
 * local number 1–15 through layoutIds, checks that the root view's tag is the expected
 * "layout/<name>_0" string, and constructs that layout's binding; an unknown layout gives null.
 * getLayoutId maps a tag back to its R.layout id through LayoutIdLookup, and convertBrIdToString
 * names binding variable ids through BrIdLookup. Adding a layout takes a layoutIds entry, a switch
 * case and a LayoutIdLookup tag, all agreeing with each other.
 */
package galbedex.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galbedex.lib.databinding.BasemoduleAppUpdateDialogBindingImpl;
import galbedex.lib.databinding.BasemoduleCustomSplashAdFragmentBindingImpl;
import galbedex.lib.databinding.BasemoduleInputRefundReasonDialogBindingImpl;
import galbedex.lib.databinding.BasemoduleManualDownPgyerAppDialogBindingImpl;
import galbedex.lib.databinding.BasemoduleMarketAppUpdateDialogBindingImpl;
import galbedex.lib.databinding.BasemoduleOnlineCustomerServiceActivityBindingImpl;
import galbedex.lib.databinding.BasemodulePermUsageExplanDialogBindingImpl;
import galbedex.lib.databinding.BasemoduleRefundActivityBindingImpl;
import galbedex.lib.databinding.BasemoduleWebviewActivityBindingImpl;
import galbedex.lib.databinding.MyRefundRequestActivityBindingImpl;
import galbedex.lib.databinding.PermissionFragmentBindingImpl;
import galbedex.lib.databinding.PermissionItemBindingImpl;
import galbedex.lib.databinding.RecommendAppFragmentBindingImpl;
import galbedex.lib.databinding.RefundFragmentBindingImpl;
import galbedex.lib.databinding.RefundRequestItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers that serve as the switch labels in getDataBinder; each value must equal
     * the number its layout is stored under in layoutIds. The numbers follow the layout names in
     * alphabetical order, so they do not follow the declaration order here:
     * LAYOUT_MY_REFUND_REQUEST_ACTIVITY is 10 while LAYOUT_ONLINE_CUSTOMER_SERVICE_ACTIVITY is 6.
     */
    public static final int LAYOUT_APP_UPDATE_DIALOG = 1;
    public static final int LAYOUT_CUSTOM_SPLASH_AD_FRAGMENT = 2;
    public static final int LAYOUT_INPUT_REFUND_REASON_DIALOG = 3;
    public static final int LAYOUT_MANUAL_DOWN_PGYER_APP_DIALOG = 4;
    public static final int LAYOUT_MARKET_APP_UPDATE_DIALOG = 5;
    public static final int LAYOUT_MY_REFUND_REQUEST_ACTIVITY = 10;
    public static final int LAYOUT_ONLINE_CUSTOMER_SERVICE_ACTIVITY = 6;
    public static final int LAYOUT_PERMISSION_FRAGMENT = 11;
    public static final int LAYOUT_PERMISSION_ITEM = 12;
    public static final int LAYOUT_PERM_USAGE_EXPLAN_DIALOG = 7;
    public static final int LAYOUT_RECOMMEND_APP_FRAGMENT = 13;
    public static final int LAYOUT_REFUND_ACTIVITY = 8;
    public static final int LAYOUT_REFUND_FRAGMENT = 14;
    public static final int LAYOUT_REFUND_REQUEST_ITEM = 15;
    public static final int LAYOUT_WEBVIEW_ACTIVITY = 9;
    /**
     * Maps an R.layout resource id to its local number. SparseIntArray.get returns 0 for a missing
     * key, so 0 means "not this module's layout", which is why every real number starts at 1 and
     * getDataBinder tests for a value above 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(15);

    static {
        // Each local number 1 through 15 is used once and matches the case with the same number in
        // getDataBinder; a repeated resource key would overwrite the earlier number.
        layoutIds.put(R.layout.basemodule_app_update_dialog, 1);
        layoutIds.put(R.layout.basemodule_custom_splash_ad_fragment, 2);
        layoutIds.put(R.layout.basemodule_input_refund_reason_dialog, 3);
        layoutIds.put(R.layout.basemodule_manual_down_pgyer_app_dialog, 4);
        layoutIds.put(R.layout.basemodule_market_app_update_dialog, 5);
        layoutIds.put(R.layout.basemodule_online_customer_service_activity, 6);
        layoutIds.put(R.layout.basemodule_perm_usage_explan_dialog, 7);
        layoutIds.put(R.layout.basemodule_refund_activity, 8);
        layoutIds.put(R.layout.basemodule_webview_activity, 9);
        layoutIds.put(R.layout.my_refund_request_activity, 10);
        layoutIds.put(R.layout.permission_fragment, 11);
        layoutIds.put(R.layout.permission_item, 12);
        layoutIds.put(R.layout.recommend_app_fragment, 13);
        layoutIds.put(R.layout.refund_fragment, 14);
        layoutIds.put(R.layout.refund_request_item, 15);
    }

    /**
     * Returns a one-element list holding the binding library's base-adapters mapper, so the
     * data-binding runtime also consults that mapper for ids this class does not handle.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * An unknown layoutId returns null without reading the view's tag. For a known layout, the
     * root view must carry a tag (else RuntimeException) equal to that layout's "layout/<name>_0"
     * string (else IllegalArgumentException naming the layout and the tag received). Example:
     * R.layout.permission_item maps to 12, the tag must be "layout/permission_item_0", and a
     * PermissionItemBindingImpl is returned.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout must have its tag on the root view; a missing tag is thrown as an
            // error instead of returning null, because the layout id already says a binding is
            // expected.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default case; layoutIds only ever yields 1–15 as filled above, and any
            // other number would fall through to the final return null.
            switch (localizedLayoutId) {
                case 1:
                    // Only the exact string ending in "_0" is accepted; a tag from a different
                    // layout throws rather than returning null, so a view inflated from the wrong
                    // layout fails immediately.
                    if ("layout/basemodule_app_update_dialog_0".equals(tag)) {
                        return new BasemoduleAppUpdateDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_app_update_dialog is invalid. Received: " + tag);
                case 2:
                    if ("layout/basemodule_custom_splash_ad_fragment_0".equals(tag)) {
                        return new BasemoduleCustomSplashAdFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_custom_splash_ad_fragment is invalid. Received: " + tag);
                case 3:
                    if ("layout/basemodule_input_refund_reason_dialog_0".equals(tag)) {
                        return new BasemoduleInputRefundReasonDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_input_refund_reason_dialog is invalid. Received: " + tag);
                case 4:
                    if ("layout/basemodule_manual_down_pgyer_app_dialog_0".equals(tag)) {
                        return new BasemoduleManualDownPgyerAppDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_manual_down_pgyer_app_dialog is invalid. Received: " + tag);
                case 5:
                    if ("layout/basemodule_market_app_update_dialog_0".equals(tag)) {
                        return new BasemoduleMarketAppUpdateDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_market_app_update_dialog is invalid. Received: " + tag);
                case 6:
                    if ("layout/basemodule_online_customer_service_activity_0".equals(tag)) {
                        return new BasemoduleOnlineCustomerServiceActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_online_customer_service_activity is invalid. Received: " + tag);
                case 7:
                    if ("layout/basemodule_perm_usage_explan_dialog_0".equals(tag)) {
                        return new BasemodulePermUsageExplanDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_perm_usage_explan_dialog is invalid. Received: " + tag);
                case 8:
                    if ("layout/basemodule_refund_activity_0".equals(tag)) {
                        return new BasemoduleRefundActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_refund_activity is invalid. Received: " + tag);
                case 9:
                    if ("layout/basemodule_webview_activity_0".equals(tag)) {
                        return new BasemoduleWebviewActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_webview_activity is invalid. Received: " + tag);
                case 10:
                    if ("layout/my_refund_request_activity_0".equals(tag)) {
                        return new MyRefundRequestActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for my_refund_request_activity is invalid. Received: " + tag);
                case 11:
                    if ("layout/permission_fragment_0".equals(tag)) {
                        return new PermissionFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for permission_fragment is invalid. Received: " + tag);
                case 12:
                    if ("layout/permission_item_0".equals(tag)) {
                        return new PermissionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for permission_item is invalid. Received: " + tag);
                case 13:
                    if ("layout/recommend_app_fragment_0".equals(tag)) {
                        return new RecommendAppFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_app_fragment is invalid. Received: " + tag);
                case 14:
                    if ("layout/refund_fragment_0".equals(tag)) {
                        return new RefundFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for refund_fragment is invalid. Received: " + tag);
                case 15:
                    if ("layout/refund_request_item_0".equals(tag)) {
                        return new RefundRequestItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for refund_request_item is invalid. Received: " + tag);
            }
        }
        // Reached when layoutId has no entry in layoutIds, signalling to the caller that this
        // mapper does not know the layout.
        return null;
    }

    /**
     * Never builds a binding: it returns null for a null or empty array, for an unknown layout, or
     * when the first view has a tag, and throws only when a known layout's first view has no tag.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // The layout check comes first, so an unknown layout returns null without touching
        // views[0].
        if (layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a tag string to its R.layout id; a null or unknown tag gives 0, the same
     * "not found" value layoutIds produces. Example: "layout/refund_fragment_0" returns
     * R.layout.refund_fragment.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The map lookup runs only when tag is non-null, because || stops at the first true
        // operand.
        if (tag == null || (tmpVal = LayoutIdLookup.idsByTag.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Returns the binding variable name for ids 0–3 from BrIdLookup; any other id yields null,
     * SparseArray's result for a missing key.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return BrIdLookup.namesById.get(localId);
    }

    /**
     * Id-to-name table for the binding variables; the capacity of 4 matches its four entries.
     */
    public static class BrIdLookup {
        public static final SparseArray<String> namesById = new SparseArray<>(4);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "allowed");
            namesById.put(2, "item");
            namesById.put(3, "viewModel");
        }
    }

    /**
     * Tag-to-resource-id table; each key is the same string the matching switch case in
     * getDataBinder compares against, so a tag changed in one place must be changed in the other.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> idsByTag = new HashMap<>(15);

        static {
            idsByTag.put("layout/basemodule_app_update_dialog_0", Integer.valueOf(R.layout.basemodule_app_update_dialog));
            idsByTag.put("layout/basemodule_custom_splash_ad_fragment_0", Integer.valueOf(R.layout.basemodule_custom_splash_ad_fragment));
            idsByTag.put("layout/basemodule_input_refund_reason_dialog_0", Integer.valueOf(R.layout.basemodule_input_refund_reason_dialog));
            idsByTag.put("layout/basemodule_manual_down_pgyer_app_dialog_0", Integer.valueOf(R.layout.basemodule_manual_down_pgyer_app_dialog));
            idsByTag.put("layout/basemodule_market_app_update_dialog_0", Integer.valueOf(R.layout.basemodule_market_app_update_dialog));
            idsByTag.put("layout/basemodule_online_customer_service_activity_0", Integer.valueOf(R.layout.basemodule_online_customer_service_activity));
            idsByTag.put("layout/basemodule_perm_usage_explan_dialog_0", Integer.valueOf(R.layout.basemodule_perm_usage_explan_dialog));
            idsByTag.put("layout/basemodule_refund_activity_0", Integer.valueOf(R.layout.basemodule_refund_activity));
            idsByTag.put("layout/basemodule_webview_activity_0", Integer.valueOf(R.layout.basemodule_webview_activity));
            idsByTag.put("layout/my_refund_request_activity_0", Integer.valueOf(R.layout.my_refund_request_activity));
            idsByTag.put("layout/permission_fragment_0", Integer.valueOf(R.layout.permission_fragment));
            idsByTag.put("layout/permission_item_0", Integer.valueOf(R.layout.permission_item));
            idsByTag.put("layout/recommend_app_fragment_0", Integer.valueOf(R.layout.recommend_app_fragment));
            idsByTag.put("layout/refund_fragment_0", Integer.valueOf(R.layout.refund_fragment));
            idsByTag.put("layout/refund_request_item_0", Integer.valueOf(R.layout.refund_request_item));
        }
    }
}
