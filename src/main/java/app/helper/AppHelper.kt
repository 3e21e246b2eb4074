package app.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.dormedor.DormeDorConstants
import com.tencent.map.geolocation.TencentLocation
import galbedex.lib.entity.AppConfig
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.utis.Util

/**
 * The app's shared lookups under the names its screens use; the work is Util's.
 */
object AppHelper {
    private val handler = Handler(Looper.getMainLooper())
    private val fetchConfig = Runnable { Util.getAppConfig() }

    fun getLocationService() = Util.getLocationService()

    fun getMimeType(filename: String, defaultType: String) = Util.getMimeType(filename, defaultType)

    fun openImageOutput(context: Context, parent: String, fileName: String) =
        Util.openImageOutputStream(context, parent, fileName)

    fun isGaodeSupported() = Util.isSupportAMap()

    fun isTencentSupported() = Util.isSupportTencentMap()

    val tencentSecretKey: String?
        get() = Util.tencentMapWebApiSecretKey

    fun loadTencentSecretKey(context: Context) = Util.getTencentMapWebApiKey(context)

    fun requestAppConfig(callback: ((AppConfig?) -> Unit)? = null) = Util.getAppConfig(callback)

    /**
     * A lasting purchase or a running membership.
     */
    fun hasPaidAccess() = Util.isCharge

    /**
     * This build offers at least one pay method.
     */
    fun isPayEnabled() = DormeDorConstants.SUPPORT_PAY_METHODS.isNotEmpty()

    /**
     * This install is the market's standard build while the official site offers the full one:
     * an official URL is given, the app is not in review, the user is no auditor, and the version
     * is not newer than the one approved on the market.
     */
    fun isOfficialVersion(): Boolean {
        val appInfo = AppUtils.getAppInfo() ?: return false
        val config = AppUtils.getAppConfig()
        val marketVersion = (appInfo.verOnMarket?.version ?: AppUtils.getVersionCode()).toInt()
        return !appInfo.officialUrl.isNullOrBlank() && config?.inReview != true && config?.isAuditor != true &&
                AppUtils.getVersionCode() <= marketVersion
    }

    fun isSupported(context: Context) = Util.supportFriendLocation(context)

    /**
     * Refreshes the app config a second after the last call, once a located city can go with it.
     */
    fun fetchConfigLater() {
        handler.removeCallbacks(fetchConfig)
        handler.postDelayed(fetchConfig, 1000)
    }

    fun convertMapLocation(location: TencentLocation) = Util.toMapLocation(location)
}
