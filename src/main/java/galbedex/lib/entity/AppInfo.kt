/*
 * Nullable fields and three nested holders with no logic of their own. Everything starts null, so
 * a group that the request filtered out simply stays null for readers.
 */
package galbedex.lib.entity

/**
 * The app's full info from /api/app/fullinfo; which groups are filled follows the filtering the
 * app sends (InitDataProvider.getAppInfoFiltering).
 */
class AppInfo {
    var ip: String? = null
    var douyacunIpGeoToken: String? = null
    var ad: AdData? = null
    var latestVersion: Int? = null
    /**
     * This is a list, unlike supportMaps, which is one comma-joined string.
     */
    var supportedAdPlatforms: List<String>? = null
    var customSplashAd: CustomSplashAd? = null
    var upgradeInfo: UpgradeInfo? = null
    var verOnMarket: VersionOnMarket? = null
    var openPlatformApps: List<OpenPlatformApp>? = null
    var contact: Contact? = null
    var officialUrl: String? = null
    var icpApp: String? = null
    var policyDialogContent: String? = null
    var agreementUrl: String? = null
    var policyUrl: String? = null
    var sdkListUrl: String? = null
    var personalInfoCollectionListUrl: String? = null
    /** 支持的地图，如 "gaode,tencent" */
    var supportMaps: String? = null
    var shareInfo: ShareInfo? = null

    /**
     * One open-platform app key, identified by the platform name in platform.
     */
    class OpenPlatformApp {
        /** WeiXin, QQ or DouYin */
        var platform: String? = null
        var appKey: String? = null
    }

    /**
     * Support contact details: an email and an online link.
     */
    class Contact {
        var email: String? = null
        var onlineUrl: String? = null
    }

    /**
     * Holds only the share link.
     */
    class ShareInfo {
        var url: String? = null
    }
}
