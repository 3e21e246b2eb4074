/*
 * App-wide helpers built on MKMP's context and MMKV store. Build values come from the BuildConfig
 * class by reflection. App info, app config and login data are stored as Gson JSON in MMKV behind
 * in-memory caches, which the save and clear methods keep in step with the store. Each getter
 * loads from MMKV on first use and then returns its cache, and the VIP, charge, refund, URL and
 * alert checks all read through these getters. The location and IP fields are plain in-memory
 * values that other code sets.
 */
package galbedex.lib.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.MobTechApp
import galbedex.lib.entity.PwdLoginAuthRequest
import galbedex.lib.entity.RefundConfig
import galbedex.lib.iter.ReviewAlertCallback

/**
 * The app's identity, the server data it keeps (app info, app config, login) in MMKV, and the
 * checks built on them. Callers read several members both as properties and as functions; the
 * property forms carry a JvmName so that both exist.
 */
object AppUtils {
    private const val KEY_APP_INFO = "mkmp_app_info"
    private const val KEY_APP_CONFIG = "mkmp_app_config"
    private const val KEY_LOGIN_RESP_DATA = "mkmp_login_resp_data"
    /**
     * Prefix for a per-user key: the user id is appended, so each user keeps their own figure URL.
     */
    private const val KEY_FIGURE_URL = "mkmp_figure_url_"
    private const val KEY_PASSWORD = "mkmp_password"
    /**
     * Holds the epoch milliseconds at which the review alert was last shown.
     */
    private const val KEY_REVIEW_ALERT_TIME = "mkmp_review_alert_time"
    /**
     * The only pay method code that also needs WeChat installed; every other supported code counts
     * as usable without a check.
     */
    private const val PAY_METHOD_WXPAY = 1

    private val gson = Gson()
    /**
     * The caches stay null until a read or save fills them. While a key is missing or its JSON
     * cannot be parsed, the cache stays null and MMKV is read again on every call.
     */
    private var appInfoCache: AppInfo? = null
    private var appConfigCache: AppConfig? = null
    private var loginRespDataCache: LoginRespData? = null

    /**
     * Read again on each use, so MKMP.instance must be ready before any member that needs the
     * context.
     */
    private val context: Context get() = MKMP.instance.context()

    /**
     * Reads a static field of the provider's BuildConfig class by reflection. Any failure, such as
     * a missing class or field, gives null, which the callers turn into 0 or an empty string.
     */
    private fun buildConfigField(name: String): Any? = try {
        MKMP.instance.appInfoProvider.buildConfigClass().getField(name).get(null)
    } catch (e: Exception) {
        null
    }

    val packageName: String get() = context.packageName

    @get:JvmName("appNameProp")
    val appName: CharSequence get() = getAppName()

    /**
     * The app's label as the manifest gives it, resolved through the package manager.
     */
    fun getAppName(): CharSequence = context.applicationInfo.loadLabel(context.packageManager)

    @get:JvmName("versionCodeProp")
    val versionCode: Int get() = getVersionCode()

    /**
     * 0 when the field is missing or is not an Int.
     */
    fun getVersionCode(): Int = buildConfigField("VERSION_CODE") as? Int ?: 0

    fun getVersionName(): String = buildConfigField("VERSION_NAME") as? String ?: ""

    /**
     * The channel is the build's flavor, e.g. "tencent".
     */
    @get:JvmName("channelProp")
    val channel: String get() = getChannel()

    /**
     * Empty when the field is missing or is not a String.
     */
    fun getChannel(): String = buildConfigField("FLAVOR") as? String ?: ""

    /** The build number sent with config, login and order requests. */
    val buildVersion: Int get() = getVersionCode()

    /**
     * Finds this process among the running ones by its pid. Returns null when the service or the
     * list is unavailable or when no entry matches.
     */
    fun getCurrentProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    /**
     * Returns null both for a missing key and for JSON that Gson cannot parse into cls, so a
     * corrupt entry reads the same as no entry.
     */
    private fun <T> load(key: String, cls: Class<T>): T? =
        MKMP.instance.getMMKV().decodeString(key)?.let {
            try {
                gson.fromJson(it, cls)
            } catch (e: Exception) {
                null
            }
        }

    @get:JvmName("appInfoProp")
    val appInfo: AppInfo? get() = getAppInfo()

    fun getAppInfo(): AppInfo? {
        // The first call reads MMKV; later calls return the cached object without touching storage
        // until saveAppInfo replaces it.
        if (appInfoCache == null) appInfoCache = load(KEY_APP_INFO, AppInfo::class.java)
        return appInfoCache
    }

    fun saveAppInfo(info: AppInfo) {
        // The cache is set together with the store, so the next read returns this object without
        // parsing the JSON back.
        appInfoCache = info
        MKMP.instance.getMMKV().encode(KEY_APP_INFO, gson.toJson(info))
    }

    @get:JvmName("appConfigProp")
    val appConfig: AppConfig? get() = getAppConfig()

    fun getAppConfig(): AppConfig? {
        // Same lazy load as getAppInfo, under its own key and cache.
        if (appConfigCache == null) appConfigCache = load(KEY_APP_CONFIG, AppConfig::class.java)
        return appConfigCache
    }

    fun saveAppConfig(config: AppConfig) {
        appConfigCache = config
        MKMP.instance.getMMKV().encode(KEY_APP_CONFIG, gson.toJson(config))
    }

    @get:JvmName("loginRespDataProp")
    val loginRespData: LoginRespData? get() = getLoginRespData()

    fun getLoginRespData(): LoginRespData? {
        if (loginRespDataCache == null) {
            // Same lazy load as getAppInfo; this cache is also cleared by clearLoginRespData.
            loginRespDataCache = load(KEY_LOGIN_RESP_DATA, LoginRespData::class.java)
        }
        return loginRespDataCache
    }

    fun saveLoginRespData(data: LoginRespData) {
        loginRespDataCache = data
        MKMP.instance.getMMKV().encode(KEY_LOGIN_RESP_DATA, gson.toJson(data))
    }

    /**
     * Logs out locally: the token and the user go.
     */
    fun clearLoginRespData() {
        // Both the cache and the store are cleared. Clearing only the cache would let the next
        // read load the old login back from MMKV.
        loginRespDataCache = null
        MKMP.instance.getMMKV().remove(KEY_LOGIN_RESP_DATA)
    }

    fun clearPassword() {
        // Removes only the stored password and leaves the login data in place.
        MKMP.instance.getMMKV().remove(KEY_PASSWORD)
    }

    /** The token sent in the "token" header. */
    val token: String? get() = getLoginRespData()?.tokenInfo?.token

    @get:JvmName("userIdProp")
    val userId: String? get() = getUserId()

    /**
     * Null when there is no login or the login data has no user.
     */
    fun getUserId(): String? = getLoginRespData()?.userInfo?.id

    fun getUsername(): String? = getLoginRespData()?.userInfo?.username

    fun saveFigureUrl(userId: String, url: String) {
        // For example, user id 42 is stored under the prefix with 42 appended, and
        // getFigureUrl(42) reads the same key.
        MKMP.instance.getMMKV().encode(KEY_FIGURE_URL + userId, url)
    }

    fun getFigureUrl(userId: String): String? = MKMP.instance.getMMKV().decodeString(KEY_FIGURE_URL + userId)

    /**
     * The Mob app named in the manifest's meta-data (Mob-AppKey, Mob-AppSecret, Mob-TempCode), or
     * null when the manifest names none.
     */
    fun getDefaultMobApp(): MobTechApp? {
        // Returns null when the app has no meta-data bundle or no app key; when the key is
        // present, the secret and the temp code may still be null.
        val meta = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: return null
        val appKey = meta.getString("Mob-AppKey") ?: return null
        return MobTechApp().apply {
            this.appKey = appKey
            appSecret = meta.getString("Mob-AppSecret")
            tempCode = meta.getString("Mob-TempCode")
        }
    }

    /**
     * The location and IP fields are only kept in memory, so they are null after a restart until
     * other code sets them again.
     */
    var currentAddress: String? = null

    @get:JvmName("currentGeoCityProp")
    var currentGeoCity: String? = null

    fun getCurrentGeoCity(): String? = currentGeoCity

    @get:JvmName("currentIpCityProp")
    var currentIpCity: String? = null

    fun getCurrentIpCity(): String? = currentIpCity

    var currentIp: String? = null

    /**
     * VIP while the user's vipExpires lies in the future.
     */
    @get:JvmName("isVipProp")
    val isVip: Boolean get() = isVip()

    /**
     * A missing login, user or vipExpires counts as 0, which is never in the future, so the user
     * is not VIP. vipExpires is compared as epoch milliseconds.
     */
    fun isVip(): Boolean = (getLoginRespData()?.userInfo?.vipExpires ?: 0L) > System.currentTimeMillis()

    fun getVipExpiresText(pattern: String): String {
        // With no expiry it formats 0, the epoch, in the device's time zone.
        val expires = getLoginRespData()?.userInfo?.vipExpires ?: 0L
        // Makes a new formatter on each call in the device's locale, so the pattern comes from the
        // caller and no formatter is shared between threads.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(expires))
    }

    /**
     * Whether the app charges for membership, as the app config says.
     */
    @get:JvmName("isChargeProp")
    val isCharge: Boolean get() = isCharge()

    /**
     * A missing config or a null charge value counts as not charging.
     */
    fun isCharge(): Boolean = getAppConfig()?.charge == true

    /**
     * A pay method is available when Alipay is supported, or WeChat Pay is and WeChat is installed.
     */
    fun hasAvailablePayMethod(context: Context): Boolean =
        MKMP.instance.appInfoProvider.supportPayMethods().any { it != PAY_METHOD_WXPAY || isWXInstalled(context) }

    /**
     * A null config means the cached app config's refund config.
     */
    fun canRefund(config: RefundConfig?): Boolean = (config ?: getAppConfig()?.refundConfig)?.canRefund == true

    /**
     * getPackageInfo throws NameNotFoundException when WeChat's package is not visible to the app,
     * and that case is returned as false.
     */
    fun isWXInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Mainland mobile numbers: 11 digits starting 13 to 19. With strict false, only the length
     * and the leading 1 are checked.
     */
    fun isPhoneNumRight(phone: String?, strict: Boolean = true): Boolean {
        // Null fails. The pattern must match the whole string, so spaces, dashes or a leading +86
        // fail. For example, 13812345678 passes both forms, while 12812345678 passes only with
        // strict false.
        if (phone == null) return false
        return if (strict) phone.matches(Regex("^1[3-9]\\d{9}$")) else phone.matches(Regex("^1\\d{10}$"))
    }

    /**
     * The QR code of a password-login authorisation holds the request as JSON; anything else
     * gives null.
     */
    fun parsePwdLoginAuthRequest(qr: String): PwdLoginAuthRequest? = try {
        // Gson returns null for an empty string and throws on malformed JSON, which becomes null
        // here. JSON of another shape still parses, with unmatched fields left unset.
        gson.fromJson(qr, PwdLoginAuthRequest::class.java)
    } catch (e: Exception) {
        null
    }

    @get:JvmName("agreementUrlProp")
    val agreementUrl: String get() = getAgreementUrl()

    /**
     * An empty string rather than null when app info or the URL is missing; the three getters
     * below follow the same rule.
     */
    fun getAgreementUrl(): String = getAppInfo()?.agreementUrl ?: ""

    @get:JvmName("policyUrlProp")
    val policyUrl: String get() = getPolicyUrl()

    fun getPolicyUrl(): String = getAppInfo()?.policyUrl ?: ""

    fun getSdkListUrl(): String = getAppInfo()?.sdkListUrl ?: ""

    fun getPersonalInfoCollectionListUrl(): String = getAppInfo()?.personalInfoCollectionListUrl ?: ""

    /**
     * Once a day, when the user is logged in and not VIP or the VIP ends within the given days,
     * offers to watch an ad or to pay for membership.
     */
    fun checkAndShowReviewAlert(activity: Activity, days: Int, callback: ReviewAlertCallback) {
        // Without a login or a user nothing is shown, and no timestamp is written.
        val userInfo = getLoginRespData()?.userInfo ?: return
        val now = System.currentTimeMillis()
        val mmkv = MKMP.instance.getMMKV()
        // decodeLong gives 0 when nothing is stored, so the first call passes. After that, the
        // alert is shown at most once per 24 hours: if it was shown at 09:00, a call at 08:59 the
        // next day returns, and one at 09:00 goes on.
        if (now - mmkv.decodeLong(KEY_REVIEW_ALERT_TIME) < 24 * 60 * 60 * 1000L) return
        val expires = userInfo.vipExpires ?: 0L
        // For example, with days 3, a VIP ending in 5 days returns here, while one ending in 2
        // days, one already ended, or a user with no expiry goes on.
        if (expires - now > days * 24 * 60 * 60 * 1000L) return
        // The time is saved before the dialog shows, so the day is used up even if the user closes
        // the dialog without choosing.
        mmkv.encode(KEY_REVIEW_ALERT_TIME, now)
        // The message names the expiry only while VIP is still running; the ad button is always
        // offered.
        val builder = AlertDialog.Builder(activity)
            .setMessage(if (expires > now) "VIP将于${getVipExpiresText("yyyy-MM-dd HH:mm")}到期" else "您还不是VIP")
            .setNegativeButton("看广告延期") { _, _ -> callback.watchAd() }
        // The pay button appears only when membership is charged and a pay method is usable;
        // otherwise watching an ad is the only choice.
        if (isCharge() && hasAvailablePayMethod(activity)) {
            builder.setPositiveButton("开通会员") { _, _ -> callback.goPay() }
        }
        builder.show()
    }
}
