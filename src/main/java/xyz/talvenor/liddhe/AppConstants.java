/*
 * Collects constant strings shared across the app: a server address and a key value, a set of
 * short snake_case key names, and longer action names. Interface fields are implicitly public
 * static final, so every class reads them as compile-time constants.
 */
package xyz.talvenor.liddhe;

public interface AppConstants {
    String serverUrl = "http://192.168.3.4:9992/lpcp";
    String apiKey = "YOUR_API_KEY";
    String denyPermissionTimeKey = "deny_permission_time";
    String pickUpPromptShownKey = "pick_up_prompt_shown";

    String policyShownKey = "policy_shown";

    String frequencyKey = "frequency";
    String denyReadPhoneStatePermissionKey = "deny_read_phone_state_permission";
    String mockSmsKey = "mock_sms";

    String  mockCallKey = "mock_call";

    String wechatChatRecordKey = "wechat_chat_record";
    String alipayChatRecordKey = "alipay_chat_record";

    String mainInstAdShowingMillisKey = "main_inst_ad_showing_millis";

    String showVivoPromptKey = "show_vivo_prompt";
    String appConfigKey = "app_config";
    String noNeedGetConfigTimeKey = "no_need_get_config_time";

    String urlKey = "url";
    String titleKey = "title";


    String typeKey = "type";
    String valueKey = "value";
    String latLonPointKey = "lat_lon_point";
    String nameKey = "name";
    String phoneKey = "phone";

    String pickLocationKey = "pick_location";

    /**
     * The action values do not share one prefix: the cancel-pay action uses a different one from
     * the other four, so a string rebuilt from one common prefix would not match it.
     */
    String actionNewMessageReceived = "tech.mkcx.location.ACTION_NEW_MESSAGE_RECEIVED";
    String actionOnLogout = "tech.mkcx.location.ACTION_ON_LOGOUT";
    String actionOnFriendLocationUpdate = "tech.mkcx.location.ACTION_ON_FRIEND_LOCATION_UPDATE";
    String actionOnCancelPay = "cn.mkcx.loc.ACTION_ON_CANCEL_PAY";
    String actionOnAvailableConfigGot = "tech.mkcx.location.ACTION_ON_AVAILABLE_CONFIG_GOT";


}
