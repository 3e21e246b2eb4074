/*
 * Resolves this module's data-binding layouts to their binding classes and back. getDataBinder
 * turns an R.layout id into a small local code through layoutCodes, checks the root view's tag
 * against the one literal that layout expects, and constructs the matching binding; ids with no
 * entry give null. getLayoutId reverses the path, from a tag string to the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names BR ids through InnerBrLookup.
 * collectDependencies lists three further mappers. All tables are static, filled once in static
 * initializers and only read afterwards.
 */
package xyz.talvenor.liddhe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.talvenor.liddhe.databinding.AddressTipItemBindingImpl;
import xyz.talvenor.liddhe.databinding.BindActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.CallMockFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.ChatFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.CreateMockCallActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.EditChatActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.FeedbackActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.GoodsItemBindingImpl;
import xyz.talvenor.liddhe.databinding.HelpActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.LoginActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.MainActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.MockCallItemBindingImpl;
import xyz.talvenor.liddhe.databinding.MockLocationFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.OppoMainActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.PayActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.PermissionMgrActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.PickupPointActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.ResetPasswordActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.RouteFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.RouteHistoryActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.RouteHistoryItemBindingImpl;
import xyz.talvenor.liddhe.databinding.SearchAddressActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.SettingsActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.SettingsItemBindingImpl;
import xyz.talvenor.liddhe.databinding.ShareLocationFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.ShowAlipayActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.ShowCallActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.ShowSmsActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.ShowWechatActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.SmsMockFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.SplashActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.TitleViewBindingImpl;
import xyz.talvenor.liddhe.databinding.WebViewActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.AlbumFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.AmapPickupPointActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.AmapRouteFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.AmapShareLocationFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.BindPhoneActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.DevModeActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.ImageItemBindingImpl;
import xyz.talvenor.liddhe.databinding.PhoneLoginActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.PrivacySettingsActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.RefundActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.RequestPwdLoginAuthActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.SettingsFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.TencentMapPickupPointActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.TencentMapRouteFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.TencentMapShareLocationFragmentBindingImpl;
import xyz.talvenor.liddhe.databinding.UserCenterActivityBindingImpl;
import xyz.talvenor.liddhe.databinding.ViewImageItemBindingImpl;
import xyz.talvenor.liddhe.databinding.LoginResetPasswordActivityBindingImpl;

/**
 * Three tables have to agree for each layout: the layoutCodes entry that selects a case in
 * getDataBinder, the tag literal that case compares, and the InnerLayoutIdLookup key that
 * getLayoutId answers from. Adding or renaming a layout means touching all three, plus a constant
 * here and a binding class import.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run densely from 1 to 51. Zero is deliberately unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ADDRESSTIPITEM = 1;

  private static final int LAYOUT_BINDACTIVITY = 2;

  private static final int LAYOUT_CALLMOCKFRAGMENT = 3;

  private static final int LAYOUT_CHATFRAGMENT = 4;

  private static final int LAYOUT_CREATEMOCKCALLACTIVITY = 5;

  private static final int LAYOUT_EDITCHATACTIVITY = 6;

  private static final int LAYOUT_FEEDBACKACTIVITY = 7;

  private static final int LAYOUT_GOODSITEM = 8;

  private static final int LAYOUT_HELPACTIVITY = 9;

  private static final int LAYOUT_LOGINACTIVITY = 10;

  /**
   * Traced through getDataBinder, R.layout.main_activity yields code 11, whose case accepts only
   * the tag layout/main_activity_0 and builds MainActivityBindingImpl.
   */
  private static final int LAYOUT_MAINACTIVITY = 11;

  private static final int LAYOUT_MOCKCALLITEM = 12;

  private static final int LAYOUT_MOCKLOCATIONFRAGMENT = 13;

  /**
   * oppo_main_activity is a layout of its own with its own code, tag and binding class; the
   * main_activity case at code 11 would not accept its root.
   */
  private static final int LAYOUT_OPPOMAINACTIVITY = 14;

  private static final int LAYOUT_PAYACTIVITY = 15;

  private static final int LAYOUT_PERMISSIONMGRACTIVITY = 16;

  private static final int LAYOUT_PICKUPPOINTACTIVITY = 17;

  private static final int LAYOUT_RESETPASSWORDACTIVITY = 18;

  private static final int LAYOUT_ROUTEFRAGMENT = 19;

  private static final int LAYOUT_ROUTEHISTORYACTIVITY = 20;

  private static final int LAYOUT_ROUTEHISTORYITEM = 21;

  private static final int LAYOUT_SEARCHADDRESSACTIVITY = 22;

  /**
   * settings_activity at 23, settings_item at 24 and settings_fragment at 45 are three separate
   * layouts, each with its own code and tag.
   */
  private static final int LAYOUT_SETTINGSACTIVITY = 23;

  private static final int LAYOUT_SETTINGSITEM = 24;

  private static final int LAYOUT_SHARELOCATIONFRAGMENT = 25;

  private static final int LAYOUT_SHOWALIPAYACTIVITY = 26;

  private static final int LAYOUT_SHOWCALLACTIVITY = 27;

  private static final int LAYOUT_SHOWSMSACTIVITY = 28;

  private static final int LAYOUT_SHOWWECHATACTIVITY = 29;

  private static final int LAYOUT_SMSMOCKFRAGMENT = 30;

  private static final int LAYOUT_SPLASHACTIVITY = 31;

  private static final int LAYOUT_TITLEVIEW = 32;

  private static final int LAYOUT_WEBVIEWACTIVITY = 33;

  /**
   * Codes 1 to 33 follow layout names alphabetically, and 34 onward start a second alphabetical
   * run. Lookup depends only on each code being distinct and above zero, so the order carries no
   * meaning.
   */
  private static final int LAYOUT_ALBUMFRAGMENT = 34;

  private static final int LAYOUT_AMAPPICKUPPOINTACTIVITY = 35;

  private static final int LAYOUT_AMAPROUTEFRAGMENT = 36;

  private static final int LAYOUT_AMAPSHARELOCATIONFRAGMENT = 37;

  private static final int LAYOUT_BINDPHONEACTIVITY = 38;

  private static final int LAYOUT_DEVMODEACTIVITY = 39;

  private static final int LAYOUT_IMAGEITEM = 40;

  private static final int LAYOUT_PHONELOGINACTIVITY = 41;

  private static final int LAYOUT_PRIVACYSETTINGSACTIVITY = 42;

  private static final int LAYOUT_REFUNDACTIVITY = 43;

  private static final int LAYOUT_REQUESTPWDLOGINAUTHACTIVITY = 44;

  private static final int LAYOUT_SETTINGSFRAGMENT = 45;

  /**
   * The tencent_map layouts at 46 to 48 and the amap ones at 35 to 37 each have their own codes,
   * separate from the unprefixed pickup_point_activity, route_fragment and share_location_fragment
   * at 17, 19 and 25.
   */
  private static final int LAYOUT_TENCENTMAPPICKUPPOINTACTIVITY = 46;

  private static final int LAYOUT_TENCENTMAPROUTEFRAGMENT = 47;

  private static final int LAYOUT_TENCENTMAPSHARELOCATIONFRAGMENT = 48;

  private static final int LAYOUT_USERCENTERACTIVITY = 49;

  private static final int LAYOUT_VIEWIMAGEITEM = 50;

  /**
   * Highest code in use; a new layout would take 52, with a matching put in layoutCodes, a case in
   * getDataBinder and a tag key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LOGINRESETPASSWORDACTIVITY = 51;

  /**
   * The capacity of 51 equals the number of entries put below, so filling it needs no growth.
   * Further puts would still work and just grow the array.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(51);

  static {
    // Each put maps an R.layout resource id to its local code. A repeated resource id would
    // replace the earlier code, and two ids given the same code would share one case, whose single
    // tag literal would then reject the other layout's views.
    layoutCodes.put(R.layout.address_tip_item, LAYOUT_ADDRESSTIPITEM);
    layoutCodes.put(R.layout.bind_activity, LAYOUT_BINDACTIVITY);
    layoutCodes.put(R.layout.call_mock_fragment, LAYOUT_CALLMOCKFRAGMENT);
    layoutCodes.put(R.layout.chat_fragment, LAYOUT_CHATFRAGMENT);
    layoutCodes.put(R.layout.create_mock_call_activity, LAYOUT_CREATEMOCKCALLACTIVITY);
    layoutCodes.put(R.layout.edit_chat_activity, LAYOUT_EDITCHATACTIVITY);
    layoutCodes.put(R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    layoutCodes.put(R.layout.goods_item, LAYOUT_GOODSITEM);
    layoutCodes.put(R.layout.help_activity, LAYOUT_HELPACTIVITY);
    layoutCodes.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    layoutCodes.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    layoutCodes.put(R.layout.mock_call_item, LAYOUT_MOCKCALLITEM);
    layoutCodes.put(R.layout.mock_location_fragment, LAYOUT_MOCKLOCATIONFRAGMENT);
    layoutCodes.put(R.layout.oppo_main_activity, LAYOUT_OPPOMAINACTIVITY);
    layoutCodes.put(R.layout.pay_activity, LAYOUT_PAYACTIVITY);
    layoutCodes.put(R.layout.permission_mgr_activity, LAYOUT_PERMISSIONMGRACTIVITY);
    layoutCodes.put(R.layout.pickup_point_activity, LAYOUT_PICKUPPOINTACTIVITY);
    layoutCodes.put(R.layout.reset_password_activity, LAYOUT_RESETPASSWORDACTIVITY);
    layoutCodes.put(R.layout.route_fragment, LAYOUT_ROUTEFRAGMENT);
    layoutCodes.put(R.layout.route_history_activity, LAYOUT_ROUTEHISTORYACTIVITY);
    layoutCodes.put(R.layout.route_history_item, LAYOUT_ROUTEHISTORYITEM);
    layoutCodes.put(R.layout.search_address_activity, LAYOUT_SEARCHADDRESSACTIVITY);
    layoutCodes.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    layoutCodes.put(R.layout.settings_item, LAYOUT_SETTINGSITEM);
    layoutCodes.put(R.layout.share_location_fragment, LAYOUT_SHARELOCATIONFRAGMENT);
    layoutCodes.put(R.layout.show_alipay_activity, LAYOUT_SHOWALIPAYACTIVITY);
    layoutCodes.put(R.layout.show_call_activity, LAYOUT_SHOWCALLACTIVITY);
    layoutCodes.put(R.layout.show_sms_activity, LAYOUT_SHOWSMSACTIVITY);
    layoutCodes.put(R.layout.show_wechat_activity, LAYOUT_SHOWWECHATACTIVITY);
    layoutCodes.put(R.layout.sms_mock_fragment, LAYOUT_SMSMOCKFRAGMENT);
    layoutCodes.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    layoutCodes.put(R.layout.title_view, LAYOUT_TITLEVIEW);
    layoutCodes.put(R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts changes no lookup result.
    layoutCodes.put(R.layout.album_fragment, LAYOUT_ALBUMFRAGMENT);
    layoutCodes.put(R.layout.amap_pickup_point_activity, LAYOUT_AMAPPICKUPPOINTACTIVITY);
    layoutCodes.put(R.layout.amap_route_fragment, LAYOUT_AMAPROUTEFRAGMENT);
    layoutCodes.put(R.layout.amap_share_location_fragment, LAYOUT_AMAPSHARELOCATIONFRAGMENT);
    layoutCodes.put(R.layout.bind_phone_activity, LAYOUT_BINDPHONEACTIVITY);
    layoutCodes.put(R.layout.dev_mode_activity, LAYOUT_DEVMODEACTIVITY);
    layoutCodes.put(R.layout.image_item, LAYOUT_IMAGEITEM);
    layoutCodes.put(R.layout.phone_login_activity, LAYOUT_PHONELOGINACTIVITY);
    layoutCodes.put(R.layout.privacy_settings_activity, LAYOUT_PRIVACYSETTINGSACTIVITY);
    layoutCodes.put(R.layout.refund_activity, LAYOUT_REFUNDACTIVITY);
    layoutCodes.put(R.layout.request_pwd_login_auth_activity, LAYOUT_REQUESTPWDLOGINAUTHACTIVITY);
    layoutCodes.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    layoutCodes.put(R.layout.tencent_map_pickup_point_activity, LAYOUT_TENCENTMAPPICKUPPOINTACTIVITY);
    layoutCodes.put(R.layout.tencent_map_route_fragment, LAYOUT_TENCENTMAPROUTEFRAGMENT);
    layoutCodes.put(R.layout.tencent_map_share_location_fragment, LAYOUT_TENCENTMAPSHARELOCATIONFRAGMENT);
    layoutCodes.put(R.layout.user_center_activity, LAYOUT_USERCENTERACTIVITY);
    layoutCodes.put(R.layout.view_image_item, LAYOUT_VIEWIMAGEITEM);
    // Last of 51 puts, one per constant above, so each local code from 1 to 51 is put exactly
    // once.
    layoutCodes.put(R.layout.login_reset_password_activity, LAYOUT_LOGINRESETPASSWORDACTIVITY);
  }

  /**
   * Builds a new list on every call, holding a fresh instance of each of three further mappers;
   * nothing here caches them, so the caller owns the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.dormedor.DataBinderMapperImpl());
    result.add(new galbedex.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single root view. The resource id decides whether this module owns
   * the layout; only then is the tag read and matched, and a tag mismatch for an owned layout
   * throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in layoutCodes, for example a layout from another
    // module, and the check below turns that into a null result.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A positive code means this module owns the layout; anything else skips straight to the null
    // return without touching the view, so a foreign root with no tag does not throw here.
    if(localizedLayoutId > 0) {
      // The tag is an Object; a tag of a non-String type never equals the literals below, so it
      // reaches the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        // An owned layout whose root has no tag cannot be matched against any literal, so this
        // throws a RuntimeException rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through; control
      // leaves the switch only for a positive code without a case, which would end at the null
      // return.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDRESSTIPITEM: {
          // Calling equals on the literal keeps the comparison free of a null dereference. Only
          // the suffix _0 is accepted, so a root tagged with any other suffix for the same layout
          // throws below.
          if("layout/address_tip_item_0".equals(tag)) {
            // Each call constructs a new binding from the given component and root view; this
            // mapper keeps no instance between calls.
            return new AddressTipItemBindingImpl(component, view);
          }
          // The message names the layout and echoes the received tag, for example Received:
          // layout/title_view_0 when a title view root is passed with this resource id.
          throw new IllegalArgumentException("The tag for address_tip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDACTIVITY: {
          if("layout/bind_activity_0".equals(tag)) {
            return new BindActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLMOCKFRAGMENT: {
          if("layout/call_mock_fragment_0".equals(tag)) {
            return new CallMockFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_mock_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATFRAGMENT: {
          if("layout/chat_fragment_0".equals(tag)) {
            return new ChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEMOCKCALLACTIVITY: {
          if("layout/create_mock_call_activity_0".equals(tag)) {
            return new CreateMockCallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_mock_call_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCHATACTIVITY: {
          if("layout/edit_chat_activity_0".equals(tag)) {
            return new EditChatActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_chat_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTIVITY: {
          if("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSITEM: {
          if("layout/goods_item_0".equals(tag)) {
            return new GoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPACTIVITY: {
          if("layout/help_activity_0".equals(tag)) {
            return new HelpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MOCKCALLITEM: {
          if("layout/mock_call_item_0".equals(tag)) {
            return new MockCallItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mock_call_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MOCKLOCATIONFRAGMENT: {
          if("layout/mock_location_fragment_0".equals(tag)) {
            return new MockLocationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mock_location_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPPOMAINACTIVITY: {
          if("layout/oppo_main_activity_0".equals(tag)) {
            return new OppoMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oppo_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYACTIVITY: {
          if("layout/pay_activity_0".equals(tag)) {
            return new PayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONMGRACTIVITY: {
          if("layout/permission_mgr_activity_0".equals(tag)) {
            return new PermissionMgrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_mgr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPPOINTACTIVITY: {
          if("layout/pickup_point_activity_0".equals(tag)) {
            return new PickupPointActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_point_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPASSWORDACTIVITY: {
          if("layout/reset_password_activity_0".equals(tag)) {
            return new ResetPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_password_activity is invalid. Received: " + tag);
        }
        // Plain route_fragment, code 19; a root tagged layout/amap_route_fragment_0 passed with
        // this id throws, because only the literal below is accepted.
        case  LAYOUT_ROUTEFRAGMENT: {
          if("layout/route_fragment_0".equals(tag)) {
            return new RouteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEHISTORYACTIVITY: {
          if("layout/route_history_activity_0".equals(tag)) {
            return new RouteHistoryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_history_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEHISTORYITEM: {
          if("layout/route_history_item_0".equals(tag)) {
            return new RouteHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHADDRESSACTIVITY: {
          if("layout/search_address_activity_0".equals(tag)) {
            return new SearchAddressActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_address_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITY: {
          if("layout/settings_activity_0".equals(tag)) {
            return new SettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEM: {
          if("layout/settings_item_0".equals(tag)) {
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARELOCATIONFRAGMENT: {
          if("layout/share_location_fragment_0".equals(tag)) {
            return new ShareLocationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_location_fragment is invalid. Received: " + tag);
        }
        // Codes 26 to 29 share the show_ prefix, but each case checks only its own tag, so a
        // show_sms root passed with the show_call resource id throws.
        case  LAYOUT_SHOWALIPAYACTIVITY: {
          if("layout/show_alipay_activity_0".equals(tag)) {
            return new ShowAlipayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_alipay_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWCALLACTIVITY: {
          if("layout/show_call_activity_0".equals(tag)) {
            return new ShowCallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_call_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWSMSACTIVITY: {
          if("layout/show_sms_activity_0".equals(tag)) {
            return new ShowSmsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_sms_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWWECHATACTIVITY: {
          if("layout/show_wechat_activity_0".equals(tag)) {
            return new ShowWechatActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_wechat_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SMSMOCKFRAGMENT: {
          if("layout/sms_mock_fragment_0".equals(tag)) {
            return new SmsMockFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sms_mock_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEW: {
          if("layout/title_view_0".equals(tag)) {
            return new TitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITY: {
          if("layout/web_view_activity_0".equals(tag)) {
            return new WebViewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMFRAGMENT: {
          if("layout/album_fragment_0".equals(tag)) {
            return new AlbumFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_fragment is invalid. Received: " + tag);
        }
        // The amap variants are checked against amap_ tags; a root tagged
        // layout/pickup_point_activity_0 under the amap resource id fails here even though the
        // plain pickup point case at 17 would accept it.
        case  LAYOUT_AMAPPICKUPPOINTACTIVITY: {
          if("layout/amap_pickup_point_activity_0".equals(tag)) {
            return new AmapPickupPointActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amap_pickup_point_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AMAPROUTEFRAGMENT: {
          if("layout/amap_route_fragment_0".equals(tag)) {
            return new AmapRouteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amap_route_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AMAPSHARELOCATIONFRAGMENT: {
          if("layout/amap_share_location_fragment_0".equals(tag)) {
            return new AmapShareLocationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amap_share_location_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDPHONEACTIVITY: {
          if("layout/bind_phone_activity_0".equals(tag)) {
            return new BindPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVMODEACTIVITY: {
          if("layout/dev_mode_activity_0".equals(tag)) {
            return new DevModeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dev_mode_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEITEM: {
          if("layout/image_item_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONELOGINACTIVITY: {
          if("layout/phone_login_activity_0".equals(tag)) {
            return new PhoneLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYSETTINGSACTIVITY: {
          if("layout/privacy_settings_activity_0".equals(tag)) {
            return new PrivacySettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDACTIVITY: {
          if("layout/refund_activity_0".equals(tag)) {
            return new RefundActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTPWDLOGINAUTHACTIVITY: {
          if("layout/request_pwd_login_auth_activity_0".equals(tag)) {
            return new RequestPwdLoginAuthActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_pwd_login_auth_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        // Likewise the tencent_map cases accept only their tencent_map_ tags, so the three map
        // families at 17, 19 and 25, at 35 to 37 and at 46 to 48 never cross over.
        case  LAYOUT_TENCENTMAPPICKUPPOINTACTIVITY: {
          if("layout/tencent_map_pickup_point_activity_0".equals(tag)) {
            return new TencentMapPickupPointActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tencent_map_pickup_point_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TENCENTMAPROUTEFRAGMENT: {
          if("layout/tencent_map_route_fragment_0".equals(tag)) {
            return new TencentMapRouteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tencent_map_route_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TENCENTMAPSHARELOCATIONFRAGMENT: {
          if("layout/tencent_map_share_location_fragment_0".equals(tag)) {
            return new TencentMapShareLocationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tencent_map_share_location_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACTIVITY: {
          if("layout/user_center_activity_0".equals(tag)) {
            return new UserCenterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMAGEITEM: {
          if("layout/view_image_item_0".equals(tag)) {
            return new ViewImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_image_item is invalid. Received: " + tag);
        }
        // Last case, code 51; login_reset_password_activity is separate from
        // reset_password_activity at 18, and each requires its own tag.
        case  LAYOUT_LOGINRESETPASSWORDACTIVITY: {
          if("layout/login_reset_password_activity_0".equals(tag)) {
            return new LoginResetPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_reset_password_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for the id, since each of the 51 owned codes
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for layouts that arrive as several root views. It validates the same way as the
   * single-view form but reads only the first view's tag, and its switch has no cases, so it never
   * builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-code step as the single-view form; an id from another module gives 0 and
    // ends at the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is consulted; the tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first root has no tag still throws, the one way this overload fails
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Empty switch: no layout of this module is handled in multi-root form, so a known id with a
      // tagged first view also falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: maps a root tag string to its R.layout id. For example
   * layout/goods_item_0 yields R.layout.goods_item, while null, an unknown tag or a tag with
   * another suffix yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so InnerLayoutIdLookup is not loaded for a
    // call that cannot match.
    if (tag == null) {
      return 0;
    }
    // First access here runs the static initializer of InnerLayoutIdLookup, so the map is filled
    // on the first call with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key gives 0 instead of a
    // NullPointerException; 0 serves as the not-found resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a BR field id: 5 gives viewModel and 0 gives _all; an id outside 0 to 5 gets null, which
   * SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup here loads and fills that class on first use, independently of the
    // layout tables.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class, so the six name entries are built only when convertBrIdToString first runs, not
   * when the mapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 matches the six puts below, and since they come in ascending key order each one
     * appends at the end of the sorted keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is the _all entry; unlike in layoutCodes, 0 is a real key here, so a lookup of 0
      // returns a name, not null.
      sKeys.put(0, "_all");
      sKeys.put(1, "allowed");
      sKeys.put(2, "goods");
      sKeys.put(3, "item");
      sKeys.put(4, "title");
      // Ids 1 to 5 follow the alphabetical order of their names after _all.
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Holder class for the tag table, filled on the first call to getLayoutId that passes a non-null
   * tag; getDataBinder never reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag literals in getDataBinder character for character. An initial
     * capacity of 50 rounds up to a table of 64 with a resize threshold of 48, so past 48 entries
     * it rehashes once.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // For example, the root view that getDataBinder accepts under R.layout.address_tip_item
      // carries this key, and getLayoutId turns that tag back into the same id.
      sKeys.put("layout/address_tip_item_0", R.layout.address_tip_item);
      sKeys.put("layout/bind_activity_0", R.layout.bind_activity);
      sKeys.put("layout/call_mock_fragment_0", R.layout.call_mock_fragment);
      sKeys.put("layout/chat_fragment_0", R.layout.chat_fragment);
      sKeys.put("layout/create_mock_call_activity_0", R.layout.create_mock_call_activity);
      sKeys.put("layout/edit_chat_activity_0", R.layout.edit_chat_activity);
      sKeys.put("layout/feedback_activity_0", R.layout.feedback_activity);
      sKeys.put("layout/goods_item_0", R.layout.goods_item);
      sKeys.put("layout/help_activity_0", R.layout.help_activity);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/mock_call_item_0", R.layout.mock_call_item);
      sKeys.put("layout/mock_location_fragment_0", R.layout.mock_location_fragment);
      sKeys.put("layout/oppo_main_activity_0", R.layout.oppo_main_activity);
      sKeys.put("layout/pay_activity_0", R.layout.pay_activity);
      sKeys.put("layout/permission_mgr_activity_0", R.layout.permission_mgr_activity);
      sKeys.put("layout/pickup_point_activity_0", R.layout.pickup_point_activity);
      sKeys.put("layout/reset_password_activity_0", R.layout.reset_password_activity);
      sKeys.put("layout/route_fragment_0", R.layout.route_fragment);
      sKeys.put("layout/route_history_activity_0", R.layout.route_history_activity);
      sKeys.put("layout/route_history_item_0", R.layout.route_history_item);
      sKeys.put("layout/search_address_activity_0", R.layout.search_address_activity);
      sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
      sKeys.put("layout/settings_item_0", R.layout.settings_item);
      sKeys.put("layout/share_location_fragment_0", R.layout.share_location_fragment);
      sKeys.put("layout/show_alipay_activity_0", R.layout.show_alipay_activity);
      sKeys.put("layout/show_call_activity_0", R.layout.show_call_activity);
      sKeys.put("layout/show_sms_activity_0", R.layout.show_sms_activity);
      sKeys.put("layout/show_wechat_activity_0", R.layout.show_wechat_activity);
      sKeys.put("layout/sms_mock_fragment_0", R.layout.sms_mock_fragment);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      sKeys.put("layout/title_view_0", R.layout.title_view);
      sKeys.put("layout/web_view_activity_0", R.layout.web_view_activity);
      sKeys.put("layout/album_fragment_0", R.layout.album_fragment);
      sKeys.put("layout/amap_pickup_point_activity_0", R.layout.amap_pickup_point_activity);
      sKeys.put("layout/amap_route_fragment_0", R.layout.amap_route_fragment);
      sKeys.put("layout/amap_share_location_fragment_0", R.layout.amap_share_location_fragment);
      sKeys.put("layout/bind_phone_activity_0", R.layout.bind_phone_activity);
      sKeys.put("layout/dev_mode_activity_0", R.layout.dev_mode_activity);
      sKeys.put("layout/image_item_0", R.layout.image_item);
      sKeys.put("layout/phone_login_activity_0", R.layout.phone_login_activity);
      sKeys.put("layout/privacy_settings_activity_0", R.layout.privacy_settings_activity);
      sKeys.put("layout/refund_activity_0", R.layout.refund_activity);
      sKeys.put("layout/request_pwd_login_auth_activity_0", R.layout.request_pwd_login_auth_activity);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/tencent_map_pickup_point_activity_0", R.layout.tencent_map_pickup_point_activity);
      sKeys.put("layout/tencent_map_route_fragment_0", R.layout.tencent_map_route_fragment);
      sKeys.put("layout/tencent_map_share_location_fragment_0", R.layout.tencent_map_share_location_fragment);
      sKeys.put("layout/user_center_activity_0", R.layout.user_center_activity);
      sKeys.put("layout/view_image_item_0", R.layout.view_image_item);
      // Last of 51 entries; a tag with another suffix, such as layout/title_view_1, finds no key,
      // and getLayoutId returns 0 for it.
      sKeys.put("layout/login_reset_password_activity_0", R.layout.login_reset_password_activity);
    }
  }
}
