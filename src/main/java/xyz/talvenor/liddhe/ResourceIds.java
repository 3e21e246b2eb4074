/*
 * Maps each named resource of this app to its integer ID, with one nested holder class per
 * resource type, so other code can pass these numbers to Android APIs that take resource IDs.
 * Every value uses the standard packed Android form 0xPPTTEEEE. The top byte 0x7f marks the app's
 * own package, the next byte marks the resource type, and the low 16 bits give the entry within
 * that type. All values in one nested class share their top two bytes, and that type byte is
 * different in each class, so an ID from one nested class can never equal an ID from another.
 * Nothing in this class writes to the fields, and they need no call order; callers read them
 * directly as static fields.
 */
package xyz.talvenor.liddhe;

/**
 * Resource IDs of this app, grouped by resource type.
 */
public final class ResourceIds {
  /**
   * Animation IDs, all under the prefix 0x7f01. For example, dialog_in_from_bottom = 0x7f01002f is
   * entry 0x002f, which is 47. The dialog_in_* and dialog_out_* names pair by their suffix
   * (from_bottom, from_top, scale), and slide_in_* and slide_out_* pair by side, so code that
   * plays an entry animation can find its matching exit by name.
   */
  public static final class Anim {
    /**
     * Like every field in this class, this one is public static but not final, so it is not a
     * compile-time constant. javac reads it at run time instead of copying the number into
     * callers, and it cannot be used as a switch case label; callers compare it with if-else
     * instead.
     */
    public static int dialog_in_from_bottom = 0x7f01002f;

    public static int dialog_in_from_top = 0x7f010030;

    public static int dialog_in_scale = 0x7f010031;

    public static int dialog_out_from_bottom = 0x7f010032;

    public static int dialog_out_from_top = 0x7f010033;

    public static int dialog_out_scale = 0x7f010034;

    /**
     * IDs are not contiguous: slide_in_left = 0x7f010062 directly follows dialog_out_scale =
     * 0x7f010034 in this class. Code must never get one animation ID by adding an offset to
     * another.
     */
    public static int slide_in_left = 0x7f010062;

    public static int slide_in_right = 0x7f010063;

    public static int slide_out_left = 0x7f010064;

    public static int slide_out_right = 0x7f010065;
  }

  /**
   * Holds a single ID under the prefix 0x7f05, entry 0x0001, which is index 1 in that type. The
   * boolean itself is not stored here; it is resolved through the platform resource lookup, so the
   * integer 0x7f050001 must not be tested as if it were true or false.
   */
  public static final class Bool {
    public static int abc_config_actionMenuItemAllCaps = 0x7f050001;
  }

  /**
   * Color resource IDs under the prefix 0x7f06, listed so that ID order rises with the
   * alphabetical order of the names. For example, white = 0x7f0603db is entry 0x03db, which is
   * 987. These are IDs, not ARGB colors. If one is passed where a color int is expected, it is
   * read as ARGB 0x7f0603db, whose alpha of 0x7f is about half transparent, so each one must be
   * resolved through the resource lookup first.
   */
  public static final class Color {
    public static int black = 0x7f06004a;

    public static int colorAccent = 0x7f06005b;

    public static int colorPrimary = 0x7f06005c;

    public static int colorPrimaryVariant = 0x7f06005d;

    /**
     * Price text colors come as a checked and a normal pair, and tab colors follow the same
     * pattern with tabCheckedColor and tabNormalColor. Each pair has two separate IDs that are
     * resolved separately.
     */
    public static int goodsCheckedPriceTextColor = 0x7f06008d;

    public static int goodsNormalPriceTextColor = 0x7f06008e;

    public static int gray = 0x7f06008f;

    public static int hintTextColor = 0x7f0600f2;

    public static int midDarkGray = 0x7f060353;

    public static int purple_200 = 0x7f06039f;

    public static int purple_500 = 0x7f0603a0;

    public static int purple_700 = 0x7f0603a1;

    public static int runningColor = 0x7f0603a4;

    public static int subTextColor = 0x7f0603c4;

    public static int tabCheckedColor = 0x7f0603cb;

    public static int tabNormalColor = 0x7f0603cc;

    public static int teal_200 = 0x7f0603cd;

    public static int teal_700 = 0x7f0603ce;

    public static int textColor = 0x7f0603cf;

    /**
     * transparent is an ID like the others, not the value 0. Its resolved color is whatever the
     * resource defines, so comparing a color int against this constant never detects transparency.
     */
    public static int transparent = 0x7f0603d2;

    public static int white = 0x7f0603db;

    public static int yahei = 0x7f0603dc;
  }

  /**
   * Drawable IDs under the prefix 0x7f08. For example, logo = 0x7f08033a is entry 0x033a, which is
   * 826. Most ic_tab_* icons come as a base name plus a _checked name, one for each selection
   * state. In this class, ic_tab_album, ic_tab_calc and ic_tab_share have no _checked partner, so
   * code that swaps tab icons by state needs a single-icon case for these three.
   */
  public static final class Drawable2 {
    public static int add_chat = 0x7f080078;

    public static int add_pic = 0x7f080079;

    public static int ali_msg_bg = 0x7f08007a;

    public static int alipay = 0x7f08007b;

    public static int alipay_add = 0x7f08007c;

    public static int alipay_back = 0x7f08007d;

    public static int alipay_content_bg = 0x7f08007e;

    public static int alipay_person = 0x7f08007f;

    public static int alipay_smile = 0x7f080080;

    public static int alipay_voice = 0x7f080081;

    public static int answer = 0x7f080082;

    /**
     * Two-state images are split into separate IDs rather than one stateful resource. Besides this
     * visibility pair, the pairs include ic_toggle_on and ic_toggle_off, ic_img_checked and
     * ic_img_uncheck, and goods_checked_bg and goods_uncheck_bg, so the caller chooses an ID for
     * each state itself.
     */
    public static int baseline_visibility_24 = 0x7f0800c9;

    public static int baseline_visibility_off_24 = 0x7f0800ca;

    public static int bind_msg = 0x7f08016b;

    public static int bottom_dialog_white_bg = 0x7f08016c;

    public static int btn_bg = 0x7f08016d;

    public static int btn_wxlogin_bg = 0x7f080176;

    public static int call_bg = 0x7f080177;

    public static int chat_edit = 0x7f08017b;

    public static int chk_bg = 0x7f08017c;

    public static int dev_mode = 0x7f080182;

    public static int floating_mock_bar_bg = 0x7f080186;

    public static int friend_head = 0x7f080187;

    public static int generate_mock_btn_bg = 0x7f08018a;

    public static int goods_checked_bg = 0x7f08018b;

    public static int goods_uncheck_bg = 0x7f08018c;

    public static int hang_up = 0x7f08018d;

    public static int help = 0x7f08018e;

    public static int ic_add_sms = 0x7f0801cc;

    public static int ic_back = 0x7f0801ce;

    public static int ic_back_round_bg = 0x7f0801cf;

    public static int ic_back_sms = 0x7f0801d0;

    public static int ic_backspace = 0x7f0801d1;

    public static int ic_browser = 0x7f0801d2;

    public static int ic_call = 0x7f0801d3;

    public static int ic_checked = 0x7f0801da;

    public static int ic_close = 0x7f0801dd;

    public static int ic_delete = 0x7f0801de;

    public static int ic_douyin = 0x7f0801df;

    public static int ic_edit = 0x7f0801e0;

    public static int ic_end_point = 0x7f0801e1;

    public static int ic_exit_select = 0x7f0801e2;

    public static int ic_export = 0x7f0801e3;

    public static int ic_frequency = 0x7f0801e4;

    public static int ic_history = 0x7f0801e5;

    public static int ic_img_checked = 0x7f0801e6;

    public static int ic_img_uncheck = 0x7f0801e7;

    public static int ic_item_arrow = 0x7f0801e8;

    public static int ic_lat = 0x7f0801ea;

    public static int ic_lng = 0x7f0801eb;

    public static int ic_locate = 0x7f0801ec;

    public static int ic_locate_me = 0x7f0801ed;

    public static int ic_location_friend = 0x7f0801ee;

    public static int ic_location_indicator = 0x7f0801ef;

    public static int ic_location_me = 0x7f0801f0;

    public static int ic_location_share = 0x7f0801f1;

    public static int ic_login_top = 0x7f0801f2;

    public static int ic_more = 0x7f0801f6;

    public static int ic_msg = 0x7f0801f7;

    public static int ic_official_url = 0x7f0801fc;

    public static int ic_perm_mgr = 0x7f0801fd;

    public static int ic_probl = 0x7f0801fe;

    public static int ic_pwd = 0x7f0801ff;

    public static int ic_pwd_visible = 0x7f080200;

    public static int ic_qq = 0x7f080201;

    public static int ic_refresh_location = 0x7f080202;

    public static int ic_refund = 0x7f080203;

    public static int ic_route_line = 0x7f080204;

    public static int ic_search = 0x7f080205;

    public static int ic_search_address = 0x7f080206;

    public static int ic_send_sms = 0x7f080208;

    public static int ic_setting_agreement = 0x7f080209;

    public static int ic_setting_canel_account = 0x7f08020a;

    public static int ic_setting_email = 0x7f08020b;

    public static int ic_setting_feedback = 0x7f08020c;

    public static int ic_setting_help = 0x7f08020d;

    public static int ic_setting_policy = 0x7f08020e;

    public static int ic_setting_share = 0x7f08020f;

    public static int ic_settings = 0x7f080210;

    public static int ic_settings_list = 0x7f080211;

    public static int ic_smiling = 0x7f080212;

    public static int ic_sms = 0x7f080213;

    public static int ic_start_point = 0x7f080214;

    public static int ic_tab_album = 0x7f080216;

    public static int ic_tab_calc = 0x7f080217;

    public static int ic_tab_call = 0x7f080218;

    public static int ic_tab_call_checked = 0x7f080219;

    public static int ic_tab_chat = 0x7f08021a;

    public static int ic_tab_chat_checked = 0x7f08021b;

    public static int ic_tab_location = 0x7f08021c;

    public static int ic_tab_location_checked = 0x7f08021d;

    public static int ic_tab_mock = 0x7f08021e;

    public static int ic_tab_mock_checked = 0x7f08021f;

    public static int ic_tab_route = 0x7f080220;

    public static int ic_tab_route_checked = 0x7f080221;

    public static int ic_tab_settings = 0x7f080222;

    public static int ic_tab_settings_checked = 0x7f080223;

    public static int ic_tab_share = 0x7f080224;

    public static int ic_tab_sms = 0x7f080225;

    public static int ic_tab_sms_checked = 0x7f080226;

    public static int ic_toggle_off = 0x7f080227;

    public static int ic_toggle_on = 0x7f080228;

    public static int ic_unbind = 0x7f080229;

    public static int ic_vip_customer_service = 0x7f08022a;

    public static int ic_wechat = 0x7f08022b;

    public static int img_load_error = 0x7f080235;

    public static int item_bg = 0x7f080236;

    public static int login_bg = 0x7f080339;

    /**
     * This drawable ID under 0x7f08 is separate from the launcher icon in Mipmap at 0x7f0e0018.
     * The two numbers belong to different resource types and cannot be swapped, even though both
     * name app images.
     */
    public static int logo = 0x7f08033a;

    public static int main_bg = 0x7f080347;

    public static int mask = 0x7f080348;

    public static int mock_location_btn_bg = 0x7f080353;

    public static int mock_people = 0x7f080354;

    public static int mock_phone = 0x7f080355;

    public static int mock_remind = 0x7f080356;

    public static int my_head = 0x7f08037c;

    public static int no_image = 0x7f08037e;

    public static int primary_gradient_btn_bg = 0x7f08038d;

    public static int show_call_head = 0x7f08041e;

    public static int title_bar_bg = 0x7f080428;

    public static int tool_bar_back = 0x7f080429;

    public static int tool_bar_move = 0x7f08042a;

    public static int tool_bar_stop = 0x7f08042b;

    public static int wechat = 0x7f080434;

    public static int wechat_add = 0x7f080435;

    public static int wechat_back = 0x7f080436;

    public static int wechat_content_bg = 0x7f080437;

    public static int wechat_more = 0x7f080438;

    public static int wechat_smile = 0x7f080439;

    public static int wechat_voice = 0x7f08043a;

    public static int white_circle = 0x7f08043b;

    /**
     * The white_round_*dp_bg names contain a number, but their IDs rise in text order, not numeric
     * order. white_round_10dp_bg = 0x7f08043c comes before white_round_4dp_bg = 0x7f08043f, so ID
     * order gives no ordering by that number.
     */
    public static int white_round_10dp_bg = 0x7f08043c;

    public static int white_round_25dp_bg = 0x7f08043d;

    public static int white_round_30dp_bg = 0x7f08043e;

    public static int white_round_4dp_bg = 0x7f08043f;

    public static int white_round_6dp_bg = 0x7f080440;

    public static int white_round_8dp_bg = 0x7f080441;

    public static int white_top_round_bg = 0x7f080442;

    public static int white_top_round_bg_1 = 0x7f080443;
  }

  /**
   * View IDs under the prefix 0x7f09, used to find widgets inside inflated layouts. For example,
   * etCode = 0x7f090267 is entry 0x0267, which is 615. Layout IDs use type byte 0x0c and these use
   * 0x09, so passing a Layout constant where a view ID is expected matches none of the IDs listed
   * here.
   */
  public static final class Id {
    public static int adContainer = 0x7f09004e;

    public static int addressView = 0x7f090055;

    public static int bottomLayout = 0x7f090186;

    public static int btnWXLogin = 0x7f09019a;

    public static int chkAgree = 0x7f0901c0;

    public static int chkJitter = 0x7f0901c1;

    public static int clearContainer = 0x7f0901c5;

    public static int codeBg = 0x7f0901ce;

    public static int container = 0x7f0901f8;

    public static int ctrlView = 0x7f090209;

    public static int customSplashContainer = 0x7f09020d;

    public static int divideContainer = 0x7f09022d;

    public static int divider = 0x7f09022e;

    public static int divider1 = 0x7f09022f;

    public static int divider2 = 0x7f090230;

    public static int divider3 = 0x7f090231;

    public static int divider4 = 0x7f090232;

    public static int dotContainer = 0x7f090234;

    public static int editBg = 0x7f090256;

    /**
     * Digit containers from zeroContainer to nineContainer pair by name with tvZero to tvNine. The
     * operator containers pair with tvPlus, tvSubtract, tvX, tvDivide and tvEqual, and
     * clearContainer pairs with tvClear. twoZeroContainer and dotContainer have no tv partner in
     * this class, so code that looks up label views by name must handle these two separately.
     */
    public static int eightContainer = 0x7f090258;

    public static int endBg = 0x7f09025c;

    public static int endLabel = 0x7f09025e;

    public static int equalContainer = 0x7f090262;

    public static int etBg = 0x7f090266;

    public static int etCode = 0x7f090267;

    public static int etContact = 0x7f090268;

    public static int etContent = 0x7f090269;

    public static int etPassword = 0x7f09026b;

    public static int etPhone = 0x7f09026c;

    public static int etPwd = 0x7f09026d;

    public static int etSearch = 0x7f09026e;

    public static int fiveContainer = 0x7f09028b;

    public static int fourContainer = 0x7f090293;

    public static int frequencyFrame = 0x7f090295;

    public static int inputBg = 0x7f09031a;

    public static int itemAuthPwdLoginDev = 0x7f09031f;

    public static int itemBack = 0x7f090320;

    public static int itemCancelUser = 0x7f090321;

    public static int itemDevMode = 0x7f090322;

    public static int itemDouYin = 0x7f090323;

    public static int itemLog = 0x7f090324;

    public static int itemMove = 0x7f090325;

    public static int itemQQ = 0x7f090326;

    public static int itemResetPwd = 0x7f090327;

    public static int itemStop = 0x7f090328;

    public static int iv = 0x7f09032a;

    public static int iv1 = 0x7f09032b;

    public static int ivAlertWindow = 0x7f09032d;

    public static int ivAnswer = 0x7f09032e;

    public static int ivBack = 0x7f090330;

    public static int ivBackEnabled = 0x7f090331;

    public static int ivBat = 0x7f090332;

    public static int ivClose = 0x7f090333;

    public static int ivDevMode = 0x7f090334;

    public static int ivEmpty = 0x7f090335;

    public static int ivEnd = 0x7f090336;

    public static int ivFlashlight = 0x7f090337;

    public static int ivFrequency = 0x7f090338;

    public static int ivFriendHead = 0x7f090339;

    public static int ivHangUp = 0x7f09033a;

    public static int ivHead = 0x7f09033b;

    public static int ivHelp = 0x7f09033c;

    public static int ivIcon = 0x7f09033d;

    public static int ivIndicator = 0x7f09033e;

    public static int ivLocate = 0x7f09033f;

    public static int ivLogEnabled = 0x7f090340;

    public static int ivLogo = 0x7f090341;

    public static int ivMsg = 0x7f090342;

    public static int ivMyHead = 0x7f090343;

    public static int ivMyHead1 = 0x7f090344;

    public static int ivNotification = 0x7f090345;

    public static int ivPersonalAds = 0x7f090346;

    public static int ivProblem = 0x7f090347;

    public static int ivPwd = 0x7f090348;

    public static int ivQrCode = 0x7f090349;

    public static int ivSettings = 0x7f09034a;

    public static int ivUnbind = 0x7f09034c;

    /**
     * View IDs also jump: ivUnbind = 0x7f09034c is directly followed by labelFrequency =
     * 0x7f090613. A loop that steps through view IDs by incrementing would reach values that none
     * of these constants hold.
     */
    public static int labelFrequency = 0x7f090613;

    public static int labelLat = 0x7f090616;

    public static int labelLng = 0x7f090617;

    public static int labelSettings = 0x7f09061e;

    public static int layoutAgree = 0x7f09062b;

    public static int layoutContent = 0x7f09062c;

    public static int layoutGoods = 0x7f09062d;

    public static int layoutHistory = 0x7f09062e;

    public static int layoutInit = 0x7f09062f;

    public static int layoutRenew = 0x7f090634;

    public static int layoutSettings = 0x7f090636;

    public static int lv = 0x7f090661;

    public static int mapView = 0x7f090664;

    public static int name = 0x7f0906a7;

    public static int nameBg = 0x7f0906a8;

    public static int nineContainer = 0x7f0906d8;

    public static int oneContainer = 0x7f0906eb;

    public static int passwordBg = 0x7f09070b;

    public static int phone = 0x7f090713;

    public static int phoneBg = 0x7f090714;

    public static int plusContainer = 0x7f090716;

    public static int previewView = 0x7f09071c;

    public static int progressBar = 0x7f09071f;

    public static int recyclerView = 0x7f090729;

    public static int scrollView = 0x7f090759;

    public static int sevenContainer = 0x7f090896;

    public static int sixContainer = 0x7f0908a7;

    public static int space = 0x7f0908be;

    public static int startBg = 0x7f0908d7;

    public static int startLabel = 0x7f0908da;

    public static int subtractContainer = 0x7f0908e7;

    public static int threeContainer = 0x7f090909;

    public static int time = 0x7f09090a;

    public static int timeBg = 0x7f09090b;

    public static int titleView = 0x7f090911;

    public static int topSpace = 0x7f090916;

    public static int topTip = 0x7f090917;

    public static int topView = 0x7f090918;

    public static int tv = 0x7f09093f;

    public static int tvAMap = 0x7f090940;

    public static int tvAction = 0x7f090941;

    public static int tvAdTip = 0x7f090942;

    public static int tvAdd = 0x7f090943;

    public static int tvAddress = 0x7f090944;

    public static int tvAgreeText = 0x7f090945;

    public static int tvAlbum = 0x7f090946;

    public static int tvAppName = 0x7f090948;

    public static int tvAuth = 0x7f090949;

    public static int tvAuthTip = 0x7f09094a;

    public static int tvBackgroundSettings = 0x7f09094b;

    public static int tvBaiDu = 0x7f09094c;

    public static int tvBind = 0x7f09094d;

    public static int tvCall = 0x7f09094e;

    public static int tvCancel = 0x7f09094f;

    public static int tvChangeWay = 0x7f090950;

    public static int tvCity = 0x7f090951;

    public static int tvClear = 0x7f090952;

    public static int tvContent = 0x7f090955;

    public static int tvCurrent = 0x7f090956;

    public static int tvDelete = 0x7f090957;

    public static int tvDivide = 0x7f09095a;

    public static int tvEight = 0x7f09095b;

    public static int tvEmpty = 0x7f09095c;

    public static int tvEnd = 0x7f09095d;

    public static int tvEqual = 0x7f09095e;

    public static int tvExitSelect = 0x7f090960;

    public static int tvExport = 0x7f090962;

    public static int tvFive = 0x7f090963;

    public static int tvFour = 0x7f090964;

    public static int tvFrequency = 0x7f090965;

    public static int tvFriendAddress = 0x7f090966;

    public static int tvIcp = 0x7f090968;

    public static int tvImport = 0x7f090969;

    public static int tvInput = 0x7f09096a;

    public static int tvLogin = 0x7f09096b;

    public static int tvLogout = 0x7f09096c;

    public static int tvMask = 0x7f09096d;

    public static int tvMock = 0x7f09096e;

    public static int tvMockMode = 0x7f09096f;

    public static int tvMyAddress = 0x7f090972;

    public static int tvMyAddress1 = 0x7f090973;

    public static int tvMyAddressPioName = 0x7f090974;

    public static int tvName = 0x7f090976;

    public static int tvNegative = 0x7f090977;

    public static int tvNickname = 0x7f090979;

    public static int tvNine = 0x7f09097a;

    public static int tvNumber = 0x7f09097d;

    public static int tvOne = 0x7f090980;

    public static int tvOriginPrice = 0x7f090981;

    public static int tvPay = 0x7f090982;

    public static int tvPerMgrTip = 0x7f090984;

    public static int tvPersonalAds = 0x7f090985;

    public static int tvPhone = 0x7f090986;

    public static int tvPickup = 0x7f090987;

    public static int tvPlus = 0x7f090988;

    public static int tvPositive = 0x7f090989;

    public static int tvPrice = 0x7f09098a;

    public static int tvRefresh = 0x7f09098e;

    public static int tvRenew = 0x7f090990;

    public static int tvRequest = 0x7f090991;

    public static int tvRoute = 0x7f090993;

    public static int tvRunMock = 0x7f090994;

    public static int tvSave = 0x7f090995;

    public static int tvSelectLoginType = 0x7f090996;

    public static int tvSend = 0x7f090997;

    public static int tvSeven = 0x7f090998;

    public static int tvShare = 0x7f090999;

    public static int tvSix = 0x7f09099b;

    public static int tvStart = 0x7f09099d;

    public static int tvSubmit = 0x7f0909a0;

    public static int tvSubtract = 0x7f0909a1;

    public static int tvTemp = 0x7f0909a2;

    public static int tvTencent = 0x7f0909a3;

    public static int tvTest = 0x7f0909a4;

    public static int tvThree = 0x7f0909a5;

    public static int tvTime = 0x7f0909a6;

    public static int tvTip = 0x7f0909a7;

    public static int tvTips = 0x7f0909a8;

    public static int tvTitle = 0x7f0909a9;

    public static int tvTwo = 0x7f0909aa;

    public static int tvUsername = 0x7f0909ac;

    public static int tvVersion = 0x7f0909ad;

    public static int tvVipExpire = 0x7f0909ae;

    public static int tvWatchAd = 0x7f0909af;

    public static int tvX = 0x7f0909b0;

    public static int tvZero = 0x7f0909b1;

    public static int twoContainer = 0x7f0909bb;

    public static int twoZeroContainer = 0x7f0909bc;

    public static int unbindBg = 0x7f0909bd;

    public static int viewPager = 0x7f0909c9;

    public static int viewfinderView = 0x7f0909d3;

    public static int webView = 0x7f0909d6;

    public static int xContainer = 0x7f0909e5;

    public static int zeroContainer = 0x7f0909e9;
  }

  /**
   * Layout IDs under the prefix 0x7f0c, passed to inflation or content-view calls. For example,
   * main_activity = 0x7f0c01b2 is entry 0x01b2, which is 434. The suffixes pickup_point_activity,
   * route_fragment and share_location_fragment each appear under two different prefixes, giving
   * two parallel layout sets with separate IDs. Code that chooses one set must take every screen
   * from that same set.
   */
  public static final class Layout {
    public static int address_tip_item = 0x7f0c0021;

    public static int album_fragment = 0x7f0c0022;

    public static int alert_dialog = 0x7f0c0023;

    public static int amap_pickup_point_activity = 0x7f0c0024;

    public static int amap_route_fragment = 0x7f0c0025;

    public static int amap_share_location_fragment = 0x7f0c0026;

    public static int background_settings_dialog = 0x7f0c0062;

    public static int bind_activity = 0x7f0c008a;

    public static int bind_phone_activity = 0x7f0c008b;

    public static int bind_request_dialog = 0x7f0c008c;

    public static int call_mock_fragment = 0x7f0c008e;

    public static int create_mock_call_activity = 0x7f0c0090;

    public static int dev_mode_activity = 0x7f0c00a1;

    public static int feedback_activity = 0x7f0c00a4;

    public static int floating_mock_view = 0x7f0c00a5;

    public static int frequency_item = 0x7f0c00a6;

    public static int goods_item = 0x7f0c00a7;

    public static int help_activity = 0x7f0c00a9;

    public static int image_item = 0x7f0c00db;

    public static int load_dialog = 0x7f0c01aa;

    public static int login_activity = 0x7f0c01ab;

    public static int main_activity = 0x7f0c01b2;

    public static int mock_call_item = 0x7f0c01c2;

    public static int mock_location_fragment = 0x7f0c01c3;

    public static int no_auth_device_dialog = 0x7f0c01e5;

    public static int pay_activity = 0x7f0c01ee;

    public static int phone_confirm_dialog = 0x7f0c01f2;

    public static int phone_login_activity = 0x7f0c01f3;

    public static int policy_dialog = 0x7f0c01f6;

    public static int privacy_settings_activity = 0x7f0c01f7;

    public static int refund_activity = 0x7f0c01f9;

    public static int request_pwd_login_auth_activity = 0x7f0c01fc;

    public static int reset_password_activity = 0x7f0c01fd;

    public static int route_history_activity = 0x7f0c01fe;

    public static int route_history_item = 0x7f0c01ff;

    public static int scan_qr_code_activity = 0x7f0c0200;

    public static int search_address_activity = 0x7f0c027e;

    public static int select_frequency_dialog = 0x7f0c0282;

    public static int select_login_type_dialog = 0x7f0c0283;

    public static int select_map_dialog = 0x7f0c0284;

    public static int set_mask_pwd_dialog = 0x7f0c0286;

    public static int settings_activity = 0x7f0c0287;

    public static int settings_item = 0x7f0c0288;

    public static int show_call_activity = 0x7f0c0289;

    public static int splash_activity = 0x7f0c028b;

    public static int tencent_map_pickup_point_activity = 0x7f0c028d;

    public static int tencent_map_route_fragment = 0x7f0c028e;

    public static int tencent_map_share_location_fragment = 0x7f0c028f;

    public static int title_view = 0x7f0c0290;

    public static int user_center_activity = 0x7f0c0293;

    public static int view_image_dialog = 0x7f0c0294;

    public static int view_image_item = 0x7f0c0295;

    public static int web_view_activity = 0x7f0c0296;
  }

  /**
   * Holds a single ID under the prefix 0x7f0e, entry 0x0018, which is index 24 in that type. It is
   * a different type from the Drawable2 IDs, so it cannot be used where one of those is expected.
   */
  public static final class Mipmap {
    public static int my_launcher_icon = 0x7f0e0018;
  }

  /**
   * IDs under the prefix 0x7f11. For example, loading = 0x7f110163 is entry 0x0163, which is 355.
   * The content each ID names is read through the resource lookup at run time, so the ID stays
   * fixed while the resolved value can depend on device configuration.
   */
  public static final class Str {
    public static int loading = 0x7f110163;

    public static int mock_tips = 0x7f11018a;

    public static int pay_tips = 0x7f1101ce;

    public static int select_mock_app_tips = 0x7f110286;

    public static int tencent_map_approval_number = 0x7f110331;
  }

  /**
   * Style IDs under the prefix 0x7f12. For example, Theme_Splash = 0x7f1202ab is entry 0x02ab,
   * which is 683. Android builds these field names by replacing each dot in a style name with an
   * underscore, so AppTheme_AppBarOverlay stands for the style named AppTheme.AppBarOverlay.
   */
  public static final class Style {
    public static int AppTheme_AppBarOverlay = 0x7f12000f;

    public static int AppTheme_PopupOverlay = 0x7f120010;

    public static int DialogAnimFromBottom = 0x7f120136;

    public static int DialogAnimScale = 0x7f120137;

    public static int MenuStyle = 0x7f120162;

    public static int Theme_MockLocation = 0x7f1202aa;

    public static int Theme_Splash = 0x7f1202ab;
  }

  /**
   * Holds a single XML resource ID under the prefix 0x7f14, entry 0x000b, which is index 11. The
   * name network_security_config matches the resource the platform reads for app network security
   * settings when the manifest points to it.
   */
  public static final class Xml {
    public static int network_security_config = 0x7f14000b;
  }
}
