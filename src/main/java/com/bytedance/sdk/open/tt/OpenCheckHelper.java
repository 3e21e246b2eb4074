/*
 * Chooses which app configurations to check for an invoke strategy, then answers per-capability
 * support questions for each one. The static a(Context, strategy) method turns a strategy into a
 * list of configs and wraps each non-null config in a helper that shares the caller's context.
 * a(int) reads the config's enable flag and the rule for a capability type. a(int, int) then
 * checks the installed app's API support against the Activity name from c(int). Type 1 also needs
 * a signature match. Some share requests also need an exported share Activity, which e() finds and
 * stores in field c, so c(2) returns it only after e() has succeeded.
 */
package com.bytedance.sdk.open.tt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.CommonConstants;
import com.bytedance.sdk.open.aweme.utils.AppUtil;
import com.bytedance.sdk.open.aweme.utils.LogUtils;
import com.bytedance.sdk.open.aweme.utils.SignatureUtils;

import intents.IntentHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 针对不同实验渠道的包进行针对性检查，只负责检查，不负责实际支持哪些版本功能，由调用者决定
 */
public class OpenCheckHelper {
    // 各能力默认 Activity 的类名后缀
    public static String d_4 = ".openauthorize.AwemeAuthorizedActivity";
    /**
     * b(int) maps type 1 to d_4, 2 to e, 3 to f, 4 to h and 5 to g.
     */
    public static String e = ".share.SystemShareActivity";
    public static String f = ".openshare.ShareToContactsActivity";
    public static String g = ".openability.CommonAbilityActivity";
    public static String h = ".opensdk.OpenCameraActivity";

    /**
     * This config supplies the enable flag, the per-type rules and the values that a() and c()
     * return; the factory passes only non-null configs here.
     */
    private final g_2 a;
    private final Context b_4;

    /**
     * The result is the app argument to the install, API-support and signature checks.
     */
    public String a() {
        return a.e;
    }

    /**
     * Only the share branch of a(int, int) reads this, comparing it with the config key that
     * LITE_ONLY selects.
     */
    public String c() {
        return a.c;
    }

    /**
     * Returns the config's f value when it is non-empty, and otherwise the fixed fallback string;
     * f() validates against the result.
     */
    private String b() {
        if (a == null || TextUtils.isEmpty(a.f)) {
            return "aea615ab910015038f73c47e45d21466";
        }

        LogUtils.debugIn("OpenCheckHelper", "use config signature=" + a.f);

        return a.f;
    }

    /**
     * A null context yields an empty list. For example, DOUYIN_AND_LITE gives two helpers in that
     * order, or fewer if a key lookup returns null.
     */
    public static ArrayList<OpenCheckHelper> a(Context context, CommonConstants.InvokeStrategy strategy) {
        if (context == null) {
            return new ArrayList<OpenCheckHelper>();
        }

        if (strategy == null) {
            // 未指定策略时使用自动选择模式
            strategy = CommonConstants.InvokeStrategy.AUTO;
        }

        i_2 registry = i_2.d();
        ArrayList<g_2> configs = new ArrayList<g_2>();
        switch (strategy) {
        case AUTO:
            // The copy lets the sort leave the registry's own list in its order; ascending d means
            // configs with d values 3, 1, 2 come out in the order 1, 2, 3.
            ArrayList<g_2> tempList = new ArrayList<g_2>(registry.a);
            // 按各 APP 配置的顺序值升序排列
            Collections.sort(tempList, new Comparator<g_2>() {
                @Override
                public int compare(g_2 o1, g_2 o2) {
                    return o1.d - o2.d;
                }
            });

            configs.addAll(tempList);
            break;
        case DOUYIN_ONLY:
            configs.add(i_2.a("douyin"));
            break;
        case LITE_ONLY:
            configs.add(i_2.a("douyinLite"));
            break;
        case HOTSOON_ONLY:
            configs.add(i_2.a("dyhts"));
            break;
        case DOUYIN_AND_LITE:
            configs.add(i_2.a("douyin"));
            configs.add(i_2.a("douyinLite"));
            break;
        case DOUYIN_AND_HOTSOON:
            configs.add(i_2.a("douyin"));
            configs.add(i_2.a("dyhts"));
            break;
        case LITE_AND_HOTSOON:
            configs.add(i_2.a("douyinLite"));
            configs.add(i_2.a("dyhts"));
            break;
        case SEARCH_ONLY:
            configs.add(i_2.a("douyinSearch"));
            break;
        case SELECT_ONLY:
            configs.add(i_2.a("douyinSelect"));
            break;
        case MAYA_ONLY:
            configs.add(i_2.a("douyinMaya"));
            break;
        }

        ArrayList<OpenCheckHelper> helpers = new ArrayList<OpenCheckHelper>();
        // Null results from i_2.a are dropped, so the list may be shorter than the keys the
        // strategy named.
        for (g_2 appConfig : configs) {
            if (appConfig != null) {
                helpers.add(new OpenCheckHelper(context, appConfig));
            }
        }

        return helpers;
    }

    /**
     * e() tries these in order, and the first resolvable, exported one wins.
     */
    private static final String[] i = new String[]{
            "com.ss.android.ugc.aweme.share.SystemShareActivity",
            "com.ss.android.ugc.aweme.opensdk.share.SystemShareActivity",
    };

    /**
     * This holds the share Activity found by e(); it stays null until e() succeeds, and c(2)
     * prefers it over every other name.
     */
    private String c = null;

    /**
     * This returns false when d() fails. Otherwise each candidate is resolved inside one fixed
     * package with MATCH_DEFAULT_ONLY, and it stops at the first exported match.
     */
    private boolean e() {
        if (!d()) {
            return false;
        }

        for (String activity : i) {
            Intent intent = new Intent();
            IntentHelper.setComponent("com.ss.android.ugc.aweme.lite", activity, intent);
            ActivityInfo info = intent.resolveActivityInfo(b_4.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null && info.exported) {
                c = activity;
                return true;
            }
        }

        return false;
    }

    /**
     * The result is the fixed package prefix plus the type's suffix, so type 3 gives the prefix
     * followed by ".openshare.ShareToContactsActivity"; unknown types give "".
     */
    public static String b(int type) {
        String name = "";
        switch (type) {
        case 1:
            name = "com.ss.android.ugc.aweme" + d_4;
            break;
        case 2:
            name = "com.ss.android.ugc.aweme" + e;
            break;
        case 3:
            name = "com.ss.android.ugc.aweme" + f;
            break;
        case 4:
            name = "com.ss.android.ugc.aweme" + h;
            break;
        case 5:
            name = "com.ss.android.ugc.aweme" + g;
            break;
        default:
            break;
        }

        return name;
    }

    /**
     * The lookup order is the cached share Activity (type 2 only), then a non-empty rule override,
     * then the default from b(int).
     */
    public String c(int type) {
        if (type == 2 && !TextUtils.isEmpty(c)) {
            return c;
        }

        g_2.a_2 rule = a.a(type);
        if (rule != null && !TextUtils.isEmpty(rule.e)) {
            return rule.e;
        }

        return b(type);
    }

    // 该 APP 是否开启了这种能力

    public boolean a(int type) {
        // The whole config must be enabled (flag 1) before any type's rule counts.
        if (a.a != 1) {
            return false;
        }

        g_2.a_2 rule = a.a(type);
        return rule != null && rule.a == 1;
    }

    public boolean a(int type, int requestApi) {
        if (!a(type)) {
            return false;
        }

        // The target is the larger of the requested level and the rule's minimum; requestApi 3
        // with rule f of 5 gives 5.
        int target = Math.max(requestApi, a.a(type).f);
        switch (type) {
            case 2:
                if (requestApi == 10003
                    || requestApi == 10007
                    || requestApi == 10008) {
                    // For these three share APIs the rule's own minimum is checked rather than
                    // target. Outside the lite case, the type 1 Activity must also support
                    // requestApi minus 10000, so 10007 needs level 7.
                    boolean supportApi = AppUtil.isAppSupportAPI(b_4, a(), c(type),
                            a.a(type).f);

                    // 极速版的分享需要解析到可导出的系统分享 Activity
                    if (requestApi == 10003
                            && TextUtils.equals(c(), "douyinLite")) {
                        // With a rule minimum of 1, only the exported share Activity matters. e()
                        // always runs first, so c is set even when supportApi is false.
                        if (a.a(type).f == 1) {
                            return e();
                        } else {
                            return e() && supportApi;
                        }
                    }

                    // 还需授权 Activity 支持对应的接口版本
                    return AppUtil.isAppSupportAPI(b_4,
                        a(), c(1), requestApi - 10000)
                        && supportApi;
                }
                // Other share APIs use the combined target level.
                return AppUtil.isAppSupportAPI(b_4, a(), c(type), target);
            // The authorize type passes only if the app's signature also matches b().
            case 1:
                return AppUtil.isAppSupportAPI(b_4, a(), c(type),
                    target) && f();
            case 3:
            case 4:
            case 5:
                return AppUtil.isAppSupportAPI(b_4, a(), c(type), target);
            // Types outside 1 to 5 are rejected even if their rule is enabled.
            default:
                return false;
        }
    }

    public OpenCheckHelper(Context context, g_2 config) {
        this.a = config;
        this.b_4 = context;
    }

    /**
     * The app checked is a(), and the expected signature is the configured one or the fallback.
     */
    private boolean f() {
        String configSignature = b();
        return SignatureUtils.validateSign(b_4, a(), configSignature);
    }

    public boolean d() {
        return AppUtil.isAppInstalled(b_4, a.e);
    }
}
