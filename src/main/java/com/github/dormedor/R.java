package com.github.dormedor;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int dormedor_dialog_in_from_bottom = 2130771980;

    public static int dormedor_dialog_out_from_bottom = 2130771981;
  }

  public static final class color {
    private color() {}

    public static int dormedorCheckedColor = 2131099700;

    public static int dormedorUncheckColor = 2131099701;
  }

  public static final class drawable {
    private drawable() {}

    public static int dormedor_alipay = 2131230904;

    public static int dormedor_check_circle_24 = 2131230905;

    public static int dormedor_close = 2131230906;

    public static int dormedor_pay_btn_bg = 2131230907;

    public static int dormedor_recommend_use = 2131230908;

    public static int dormedor_right_arrow = 2131230909;

    public static int dormedor_unchecked_24 = 2131230910;

    public static int dormedor_white_top_round_12dp_bg = 2131230911;

    public static int dormedor_wxpay = 2131230912;
  }

  public static final class id {
    private id() {}

    public static int btnPay = 2131296664;

    public static int ivClose = 2131297075;

    public static int ivIcon = 2131297085;

    public static int layoutAgree = 2131297835;

    public static int layoutMorePayMethod = 2131297840;

    public static int layoutNormalPayMethod = 2131297841;

    public static int layoutShowMoreMethod = 2131297847;

    public static int tvAgreeText = 2131298629;

    public static int tvAmount = 2131298631;

    public static int tvCancel = 2131298639;

    public static int tvComplete = 2131298644;

    public static int tvGoodsName = 2131298663;

    public static int tvMoreMethodTitle = 2131298672;

    public static int tvName = 2131298678;

    public static int tvNotPay = 2131298683;

    public static int tvPay = 2131298690;

    public static int tvPayCanceled = 2131298691;

    public static int tvShowMoreMethod = 2131298714;

    public static int tvTitle = 2131298729;

    public static int tvUsername = 2131298732;
  }

  public static final class layout {
    private layout() {}

    public static int h5pay_result_confirm_dialog = 2131493032;

    public static int order_confirm_dialog = 2131493357;

    public static int pay_method_item = 2131493359;

    public static int select_pay_method_dialog = 2131493509;
  }

  public static final class style {
    private style() {}

    public static int DormeDorDialogAnimFromBottom = 2131886097;
  }

  public static final class xml {
    private xml() {}

    public static int commons_file_path = 2132017157;
  }
}
