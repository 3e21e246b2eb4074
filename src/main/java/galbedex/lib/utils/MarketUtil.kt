package galbedex.lib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

import com.github.lorsavan.util.Logger
import com.github.lorsavan.util.RomUtils
import com.github.lorsavan.util.SystemUtils

/**
 * 应用市场工具
 */
object MarketUtil {

    /**
     * Fallback search order for getMarketPackageName when no ROM check matches; the first
     * installed entry is returned, so the order of this array sets priority.
     */
    private val marketPackages = arrayOf(
        "com.huawei.appmarket",  // 华为
        "com.xiaomi.market",  // 小米
        "com.bbk.appstore",  // vivo
        "com.oppo.market",  // oppo
        "com.tencent.android.qqdownloader",  // 应用宝
        "com.baidu.appsearch",  // 百度
        "com.qihoo.appstore",  // 360
        "com.pp.assistant",
        "com.wandoujia.phoenix2" // 豌豆荚
    )

    /**
     * 判断是否为OnePlus
     */
    private fun isOnePlus(context: Context) = isSysApp(context, "com.oneplus.market")

    /**
     * 是否是真实我的UI
     */
    private fun isRealMeUI(context: Context) = isSysApp(context, "com.heytap.market")

    /**
     * 获取市场包名
     */
    fun getMarketPackageName(context: Context): String? {
        var packageName: String? = null
        // The checks run in this order and stop at the first match, so a device passing several
        // checks gets the earliest market; the last two depend on isSysApp, so they match only
        // when that market package is installed with the system flag.
        if (RomUtils.isEMUI() || RomUtils.isHarmonyOS()) {// 华为
            packageName = "com.huawei.appmarket"
        } else if (RomUtils.isMIUI()) {// 小米
            packageName = "com.xiaomi.market"
        } else if (RomUtils.isVivoOS()) {// vivo
            packageName = "com.bbk.appstore"
        } else if (RomUtils.isOppoOS()) {// oppo
            packageName = "com.oppo.market"
        } else if (isRealMeUI(context)) {// 真实我的UI
            packageName = "com.heytap.market"
        } else if (isOnePlus(context)) {// OnePlus
            packageName = "com.oneplus.market"
        }
        // The list is scanned only when no ROM check matched, and the result is null when nothing
        // is found; a ROM-chosen name is returned even if that market is not installed, and
        // navigateToAppMarket checks installation again before pinning.
        if (packageName == null) {
            for (searchPackageName in marketPackages) {// 搜索
                if (SystemUtils.isAppInstalled(context, searchPackageName)) {
                    return searchPackageName
                }
            }
        }
        return packageName
    }

    /**
     * 判断是否是系统APP
     */
    fun isSysApp(context: Context, packageName: String): Boolean {
        try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS)
                    ?: return false
            // GET_GIDS adds group ids to the result, but only applicationInfo flags are tested,
            // e.g. flags 0x81 masked with FLAG_SYSTEM 0x1 gives 1, so the result is true.
            return 0 != packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM
        } catch (e: PackageManager.NameNotFoundException) {
            // 找不到APP
        }
        // Reached only when the package is not found, which counts as not a system app.
        return false
    }

    /**
     * 打开市场APP页面
     */
    fun navigateToAppMarket(activity: Activity) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val marketPackageName = getMarketPackageName(activity)
            // The details URI carries this app's own package name, so the store page opened is for
            // the calling app.
            intent.data = Uri.parse("market://details?id=" + activity.packageName)
            // The intent is pinned only to an installed market; otherwise it stays implicit and
            // the system resolves any handler for the market scheme.
            if (marketPackageName != null && SystemUtils.isAppInstalled(activity, marketPackageName)) {
                intent.setPackage(marketPackageName)
            }
            activity.startActivity(intent)
        } catch (th: Throwable) {
            // 跳转市场失败，改为打开小米应用商店网页
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    "http://app.mi.com/details?id=${activity.packageName}&ref=search"
                )
                activity.startActivity(intent)
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    /**
     * 打开市场APP详情页面
     */
    fun navigateToAppMarket(
        context: Context,
        packageName: String?,
        publishedMarkets: String,
        detailUrl: String?
    ) {
        try {
            // A null or empty package name, or an empty market list, is turned into an exception
            // so the catch opens detailUrl in a browser instead.
            if (packageName.isNullOrEmpty() || publishedMarkets.isEmpty()) {
                throw Exception("包名或上级应用市场为空")
            }
            val intent = Intent(Intent.ACTION_VIEW)
            // publishedMarkets is matched by substring, e.g. "huawei,xiaomi" on a MIUI ROM picks
            // com.xiaomi.market; the last three cases all key on "oppo".
            var marketPackageName = when {
                (RomUtils.isEMUI() || RomUtils.isHarmonyOS())
                        && publishedMarkets.contains("huawei") -> "com.huawei.appmarket"// 华为
                RomUtils.isMIUI() && publishedMarkets.contains("xiaomi") -> "com.xiaomi.market"// 小米
                RomUtils.isVivoOS() && publishedMarkets.contains("vivo") -> "com.bbk.appstore"// vivo
                RomUtils.isOppoOS() && publishedMarkets.contains("oppo") -> "com.oppo.market"// oppo
                isRealMeUI(context) && publishedMarkets.contains("oppo") -> "com.heytap.market"// 真实我的UI
                isOnePlus(context) && publishedMarkets.contains("oppo") -> "com.oneplus.market"// OnePlus
                else -> null
            }
            // With no ROM match, candidates are built from the listed markets in a fixed order and
            // the first installed one is used, e.g. for "vivo,baidu" with only com.baidu.appsearch
            // installed, the loop takes that package. If none is installed the name stays null.
            if (marketPackageName == null) {// 推荐安装市场（搜索）
                val marketPackageNames = mutableListOf<String>()
                if (publishedMarkets.contains("huawei")) {
                    marketPackageNames.add("com.huawei.appmarket")
                }
                if (publishedMarkets.contains("xiaomi")) {
                    marketPackageNames.add("com.xiaomi.market")
                }
                if (publishedMarkets.contains("vivo")) {
                    marketPackageNames.add("com.bbk.appstore")
                }
                if (publishedMarkets.contains("oppo")) {
                    marketPackageNames.add("com.oppo.market")
                    // One "oppo" entry adds three market packages, which are tried in this order.
                    marketPackageNames.add("com.heytap.market")
                    marketPackageNames.add("com.oneplus.market")
                }
                if (publishedMarkets.contains("tencent")) {
                    marketPackageNames.add("com.tencent.android.qqdownloader")
                }
                if (publishedMarkets.contains("baidu")) {
                    marketPackageNames.add("com.baidu.appsearch")
                }
                if (publishedMarkets.contains("wandoujia")) {
                    marketPackageNames.add("com.wandoujia.phoenix2")
                }
                if (publishedMarkets.contains("pp")) {
                    marketPackageNames.add("com.pp.assistant")
                }
                for (searchPackageName in marketPackageNames) {
                    if (SystemUtils.isAppInstalled(context, searchPackageName)) {
                        marketPackageName = searchPackageName
                        break
                    }
                }
            }
            intent.data = Uri.parse("market://details?id=$packageName")
            // The installation check also covers a ROM-chosen market that is not installed; in
            // that case the intent is left implicit.
            if (marketPackageName != null && SystemUtils.isAppInstalled(context, marketPackageName)) {
                intent.setPackage(marketPackageName)
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            // Logs the message, or the exception class name when the message is null, before
            // trying detailUrl in a browser.
            Logger.e("MarketUtil", "跳转应用市场异常：${e.message ?: e.javaClass.name}")
            try {// 跳转浏览器
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(detailUrl)
                context.startActivity(intent)
            } catch (th: Throwable) {
                Logger.e("MarketUtil", "跳转详情页异常：${th.message ?: th.javaClass.name}")
            }
        }
    }
}
