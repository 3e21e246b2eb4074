// Stands in for the EasyAds ad library's configuration that the app supplies (privacy switches,
// device ids, location). A null answer leaves the choice to the library.
package ads

import android.content.pm.PackageInfo
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.GeoInfo

interface AdConfig {
    fun getAndroidId(): String?
    fun getOaid(): String?
    fun getMacAddress(): String?
    fun canUseStorage(): Boolean?
    fun canShowAd(): Boolean?
    fun isWxInstalled(): Boolean?
    fun getWxAppId(): String?
    fun getAdData(): EasyAdsData?
    fun getLocation(): GeoInfo?
    fun getInstalledPackages(): List<PackageInfo>?
    fun isVipOrAdAllowed(): Boolean?
    fun getExtraConfig(): String?
    fun isAndroidIdMissing(): Boolean?
    fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String?
    fun isSocketIpCheckEnabled(): Boolean?
    fun canUseWifiState(): Boolean?
    fun canUsePhoneState(): Boolean?
    fun canUseOaid(): Boolean?
    fun needIpLocation(): Boolean?
    fun isAggressiveModeEnabled(): Boolean?
    fun getSdkVersion(): String?
    fun isPersonalAdsEnabled(): Boolean?
    fun isAdvancedModeEnabled(): Boolean?
    fun getDeviceId(): String?
    fun getFloorPrice(placement: String?, tagId: String?): Double? = null
}
