/*
 * Builds the request parameters for the app's account, login, order, payment, refund, app-config
 * and app-info endpoints, and hands each one to the base class's posting helpers along with a
 * path, a failure message and a callback. Most methods follow one pattern: gather channel,
 * location, IP and device values from AppUtils, MKMP and Build, send them through
 * postFormWithEncryptedData, and wrap the caller's callback in a wrapper that is usually given
 * this instance. Some calls chain together: bindPhone fetches user info again after it succeeds,
 * isVerifyCodeRequired is built on preLoginCheck, and the short overloads pass fixed defaults to
 * the fuller ones. The only mutable field is the cached appInfo, which getAppInfo reads.
 */
package galbedex.lib.net.impl

import android.os.Build

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.NetworkUtils

import java.util.Locale

import kotlin.jvm.internal.Ref

import galbedex.lib.MKMP
import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.AppVersion
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.entity.DouYinAccessToken
import galbedex.lib.entity.DouYinLoginReq
import galbedex.lib.entity.Feedback
import galbedex.lib.entity.Goods
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.OpenPlatformUserInfo
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.entity.PwdLoginAuthedDevInfo
import galbedex.lib.entity.QueryVersionOnMarketParams
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.impl.MKMPImpl
import galbedex.lib.net.GeneralApi
import network.convert.PassThroughResponseConverter as OriginRespConverter
import galbedex.lib.net.callback.Callback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

import org.nordaren.easyads.EasyAds
import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * The server URL object goes to the base class and is also kept here, because getGroMoreAppConfig
 * needs its security processor directly. The internal constructor means only code in this module
 * can create instances.
 */
class GeneralApiImpl internal constructor(private val api: ServerUrl) : BaseApiImpl(api), GeneralApi {
    /**
     * Cached full app info. While it is non-null, getAppInfo answers the caller from it at once.
     * Nothing in this class assigns it; internal visibility lets other code in the module set or
     * clear it.
     */
    internal var appInfo: AppInfo? = null

    /**
     * The pay method goes into the URL path, so payMethod 2 posts to /api/pay/placeorder/2. Every
     * other value travels in the encrypted form data. The anonymous converter parses the response
     * JSON straight into PaymentData.
     */
    override fun placeOrder(
        payMethod: Int,
        goodsId: Int,
        actualGoodsId: Boolean,
        num: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<PaymentData?>
    ) {
        val params = HashMap<String, Any?>()
        params["goodsId"] = goodsId
        params["actualGoodsId"] = actualGoodsId
        params["num"] = num
        params["supportH5"] = supportH5
        params["forceH5"] = forceH5
        params["testOnly"] = testOnly
        params["useOriginPrice"] = useOriginPrice
        params["channel"] = AppUtils.channel
        // The IP city is sent as geoIp and the client's own IP as ipv4ByClient. Each key is left
        // out when its value is null or blank, so the server never receives an empty one.
        if (!AppUtils.currentIpCity.isNullOrBlank()) params["geoIp"] = AppUtils.currentIpCity
        if (!AppUtils.currentIp.isNullOrBlank()) params["ipv4ByClient"] = AppUtils.currentIp
        val mkmp = MKMP.getInstance()
        // getClientId is called twice, once for the blank check and once for the value, so the id
        // sent is whatever the second call returns.
        if (!mkmp.getClientId().isNullOrBlank()) params["clientId"] = mkmp.getClientId()
        params["buildVersion"] = AppUtils.buildVersion
        // supportPayMethods is added only when the MKMP singleton is an MKMPImpl; with any other
        // implementation the key is absent.
        if (mkmp is MKMPImpl) params.put("supportPayMethods", mkmp.getSupportPayMethods())
        postFormWithEncryptedData(
            "/api/pay/placeorder/$payMethod",
            params,
            "下单失败",
            object : RespDataConverter<PaymentData>(callback) {
                override fun convert(json: String): PaymentData? {
                    return gson().fromJson(json, PaymentData::class.java)
                }
            })
    }

    /**
     * Modifies the caller's login request in place before it is posted. If getCurrentAddress finds
     * nothing, address is not touched, so any value already on data stays.
     */
    private fun fillLoginData(data: OpenPlatformUserInfo) {
        getCurrentAddress()?.let {
            data.address = it
        }
        data.charge = AppUtils.isCharge
        data.channel = AppUtils.channel
    }

    /**
     * Builds the device and location parameters shared by getAppConfig and preLoginCheck. Each
     * call returns a new map, which is why preLoginCheck can add username to it without affecting
     * other requests.
     */
    private fun getAppConfigParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["channel"] = AppUtils.channel
        var address: String?
        if (AppUtils.currentAddress.also { address = it }.isNullOrBlank()) {
            // The elvis chain skips only nulls, not blanks. If currentGeoCity is blank it is sent
            // as it is and currentIpCity is never tried. If both are null, an empty string is
            // sent.
            params["address"] = (AppUtils.currentGeoCity ?: AppUtils.currentIpCity ?: "")
            params["isExactAddress"] = false
        } else {
            params["address"] = address
            params["isExactAddress"] = true
        }
        if (!AppUtils.currentIpCity.isNullOrBlank()) params["geoIp"] = AppUtils.currentIpCity
        if (!AppUtils.currentIp.isNullOrBlank()) params["ipv4ByClient"] = AppUtils.currentIp
        val mkmp = MKMP.getInstance()
        if (!mkmp.getClientId().isNullOrBlank()) params["clientId"] = mkmp.getClientId()
        // hasSimCard returns a nullable Boolean. Both true and false are sent as hasSim; an
        // unknown (null) result leaves the key out.
        mkmp.hasSimCard()?.let {
            params["hasSim"] = it
        }
        params["buildVersion"] = AppUtils.buildVersion
        // The Wi-Fi state is read through NetworkUtils with the MKMP context at the moment the map
        // is built, not cached.
        params["isWifiConnected"] = NetworkUtils.isWifiConnected(mkmp.context())
        params["firstRunTimestamp"] = mkmp.appFirstRunTimestamp()
        if (mkmp is MKMPImpl) params.put("supportPayMethods", mkmp.getSupportPayMethods())
        return params
    }

    /**
     * Returns the most precise non-blank location: full address first, then geo city, then IP
     * city. Example: a blank address, a null geo city and an IP city "X" give "X". Unlike
     * getAppConfigParams, it skips blanks and returns null rather than an empty string when
     * nothing is known.
     */
    private fun getCurrentAddress(): String? {
        return when {
            AppUtils.currentAddress.isNullOrBlank().not() -> {
                AppUtils.currentAddress
            }

            AppUtils.currentGeoCity.isNullOrBlank().not() -> {
                AppUtils.currentGeoCity
            }

            AppUtils.currentIpCity.isNullOrBlank().not() -> {
                AppUtils.currentIpCity
            }

            else -> {
                null
            }
        }
    }

    /**
     * Wraps the caller's callback with openPlatformLoginCallback, passing this instance. The QQ,
     * WeChat and Douyin logins share it, and each then wraps the result again in its own LoginResp
     * converter.
     */
    private fun getLoginByOpenPlatformCallback(callback: RespDataCallback<LoginResp?>) =
        callback.openPlatformLoginCallback(this)

    /**
     * Uses the MKMP client id as the device id and Build's brand, model and manufacturer. If the
     * client id is null or blank, the callback fails at once with code -1 and no request is sent.
     */
    override fun authCurrentDevPwdLogin(
        delOtherIfMaxLimit: Boolean,
        callback: RespDataCallback<PwdLoginAuthedDevInfo?>
    ) {
        val devId = MKMP.getInstance().getClientId()
        if (devId.isNullOrBlank()) {
            callback.onResponse(false, -1, "devId获取失败", null)
        } else {
            authPwdLoginDevice(
                devId,
                Build.BRAND,
                Build.MODEL,
                Build.MANUFACTURER,
                delOtherIfMaxLimit,
                callback
            )
        }
    }

    /**
     * manufacturer is optional and left out of the form when null. delOtherIfMaxLimit is passed on
     * unchanged.
     */
    override fun authPwdLoginDevice(
        devId: String,
        brand: String,
        model: String,
        manufacturer: String?,
        delOtherIfMaxLimit: Boolean,
        callback: RespDataCallback<PwdLoginAuthedDevInfo?>
    ) {
        val params = HashMap<String, Any?>()
        params["delOtherIfMaxLimit"] = delOtherIfMaxLimit
        params["devId"] = devId
        params["brand"] = brand
        params["model"] = model
        manufacturer?.let {
            params["manufacturer"] = it
        }
        postFormWithEncryptedData(
            "/api/user/pwdlogin/authdev",
            params,
            "密码登录设备授权失败",
            callback.authPwdLoginDeviceCallback(this)
        )
    }

    /**
     * With a non-blank password, the request also carries the client id as devId plus brand, model
     * and manufacturer, the same fields authPwdLoginDevice sends. Without a password, or without a
     * client id, those device fields are left out.
     */
    override fun bindPhone(phone: String, password: String?, callback: SimpleRespCallback) {
        // Kept in a nullable var so the failure branch can clear it once it has reported.
        var tempCallback: SimpleRespCallback? = callback
        val params = HashMap<String, Any?>()
        params["username"] = phone
        if (!password.isNullOrBlank()) {
            params["password"] = password
            val clientId = MKMP.getInstance().getClientId()
            if (!clientId.isNullOrBlank()) {
                params["devId"] = clientId
                params["brand"] = Build.BRAND
                params["model"] = Build.MODEL
                params["manufacturer"] = Build.MANUFACTURER
            }
        }
        postFormWithEncryptedData(
            "/api/user/bind/phone",
            params,
            "绑定失败",
            object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    // A successful bind triggers getUserInfo with refreshCache true. The caller's
                    // callback, wrapped by bindPhoneCallback, is handed to that second request
                    // rather than being answered here.
                    if (success) {
                        getUserInfo(true, tempCallback.bindPhoneCallback(this@GeneralApiImpl))
                    } else {
                        tempCallback?.onResponse(false, code, msg)
                        tempCallback = null
                    }
                }

                // Raw Retrofit responses go straight to the original callback, bypassing
                // tempCallback, so they still arrive after tempCallback has been cleared.
                override fun onOriginResponse(response: Response<ResponseBody>) {
                    callback.onOriginResponse(response)
                }
            })
    }

    override fun cancelOrder(orderId: String, callback: SimpleRespCallback?) {
        // The order id string itself is the posted payload, not a map.
        postFormWithEncryptedData("/api/order/cancel", orderId, "取消订单失败", callback)
    }

    /**
     * Both the old and the new password are sent, so the server can check the old one.
     */
    override fun changePassword(oldPassword: String, newPassword: String, callback: SimpleRespCallback) {
        val params = HashMap<String, Any?>()
        params["oldPassword"] = oldPassword
        params["newPassword"] = newPassword
        postFormWithEncryptedData("/api/user/reset/pwd", params, "密码修改失败", callback)
    }

    /**
     * Sends the username and device id exactly as given; unlike authCurrentDevPwdLogin, this
     * method does not read the client id itself.
     */
    override fun checkPwdLoginDevAuthStatus(username: String, devId: String, callback: SimpleRespCallback) {
        val params = HashMap<String, Any?>()
        params["username"] = username
        params["devId"] = devId
        postFormWithEncryptedData(
            "/api/user/pwdlogin/authdev/status",
            params,
            "密码登录设备授权状态获取失败",
            callback
        )
    }

    /**
     * Sends signed parameters on a GET instead of encrypted form data, and the request has no
     * fields of its own. checkOnly is consumed only by the wrapper.
     */
    override fun checkTokenExpires(checkOnly: Boolean, callback: ResultCallback?) {
        getWithSignedParams(
            "/api/user/check/token/valid",
            HashMap(),
            "token有效性查询失败",
            callback.checkTokenExpiresCallback(checkOnly)
        )
    }

    /**
     * id is optional; when it is null only goodsId and num are sent. The result comes back as an
     * Int through consumeUserConsumablesCallback.
     */
    override fun consumeUserConsumables(id: Int?, goodsId: Int, num: Int, callback: RespDataCallback<Int?>) {
        val params = HashMap<String, Any?>()
        params["goodsId"] = goodsId
        params["num"] = num
        id?.let {
            params["id"] = it
        }
        postFormWithEncryptedData(
            "/api/userconsumables/consume",
            params,
            "核销用户消耗商品失败",
            callback.consumeUserConsumablesCallback()
        )
    }

    override fun deleteAccount(callback: SimpleRespCallback?) {
        // Like logout and checkTokenExpires, this uses signed params with an empty map rather than
        // encrypted data.
        postFormWithSignedParams(
            "/api/user/delete",
            HashMap(),
            "注销账号失败",
            callback.deleteAccountCallback()
        )
    }

    /**
     * The device record id is posted directly as the payload.
     */
    override fun deleteAuthedPwdLoginDev(id: Int, callback: SimpleRespCallback) {
        postFormWithEncryptedData(
            "/api/user/pwdlogin/delautheddev",
            id,
            "删除授权的密码登录设备失败",
            callback
        )
    }

    /**
     * All three filters are always sent; nothing here drops an empty name.
     */
    override fun getActualGoodsList(id: Int, name: String, type: Int, callback: RespDataCallback<List<ActualGoods>?>) {
        val params = HashMap<String, Any?>()
        params["name"] = name
        params["type"] = type
        params["id"] = id
        postFormWithEncryptedData(
            "/api/goods/list",
            params,
            "商品信息获取失败",
            callback.actualGoodsListCallback(this)
        )
    }

    /**
     * The caller's callback is wrapped twice: first by appConfigInnerCallback, then by
     * appConfigCallback. Both receive this instance, and a null caller callback is allowed.
     */
    override fun getAppConfig(callback: RespDataCallback<AppConfig?>?) {
        postFormWithEncryptedData(
            "/api/app/config",
            getAppConfigParams(),
            "APP配置获取失败",
            callback.appConfigInnerCallback(this).appConfigCallback(this)
        )
    }

    override fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>?>) {
        // No body is sent; a null payload is passed to the helper.
        postFormWithEncryptedData("/api/goods/app/list", null, "商品获取失败", callback.appGoodsListCallback(this))
    }

    /**
     * Requests the full app info. retryTimes and filtering are not used here, only passed to the
     * response wrapper.
     */
    override fun getAppInfo(retryTimes: Int, filtering: List<String>, callback: RespDataCallback<AppInfo?>?) {
        var tempCallback = callback
        Logger.d("MKMP-API", "开始获取应用全量信息")
        // With a cached value, the caller is answered right away with code 200 and an update event
        // string is posted on EventBus. tempCallback is then cleared, so the request below still
        // goes out but carries null as the caller's callback.
        appInfo?.let {
            Logger.d("MKMP-API", "返回缓存的应用全量信息 = ${gson().toJson(it)}")
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
            tempCallback?.onResponse(true, 200, "成功", it)
            tempCallback = null
        }
        val reqStartTime = System.currentTimeMillis()
        val params = HashMap<String, Any?>()
        params["channel"] = AppUtils.channel
        params["buildVersion"] = AppUtils.buildVersion
        // The ad SDK name reported by EasyAds is included with the device fields.
        params["adSdkName"] = EasyAds.getSdkName()
        // filtering is sent only when it is non-empty; an empty list leaves the key out.
        if (filtering.isNotEmpty()) params["filtering"] = filtering
        params["manufacturer"] = Build.MANUFACTURER
        params["brand"] = Build.BRAND
        params["model"] = Build.MODEL
        // BooleanRef is a mutable boolean box. The wrapper holds the reference together with the
        // request start time, so every holder sees the same flag.
        val isProcessed = Ref.BooleanRef()
        postFormWithEncryptedData(
            "/api/app/fullinfo",
            params,
            "应用全量信息获取失败",
            tempCallback.appInfoInnerCallback(
                reqStartTime, isProcessed, this,
                retryTimes, filtering
            )
                .appInfoCallback(this)
        )
    }

    override fun getAuthedPwdLoginDev(callback: RespDataCallback<PwdLoginAuthedDevInfo?>) {
        postFormWithEncryptedData(
            "/api/user/pwdlogin/getautheddev",
            null,
            "已授权密码登录设备列表获取失败",
            callback.authedPwdLoginDevCallback(this)
        )
    }

    /**
     * The authorization code is posted as a bare string. The WeChat variant below wraps it in a
     * map under the key code instead.
     */
    override fun getDouYinAccessToken(code: String, callback: RespDataCallback<DouYinAccessToken?>) {
        postFormWithEncryptedData(
            "/api/user/douyin/accesstoken",
            code,
            "抖音AccessToken获取失败",
            callback.douYinAccessTokenCallback(this)
        )
    }

    override fun getGroMoreAppConfig(sdkVersion: String, callback: RespDataCallback<String?>) {
        // A fresh request config is created here. Signing then writes to the same config and
        // params that get uses, so signing has to run before the request.
        val config = getRequestConfig()
        val params = HashMap<String, Any?>()
        params["sdkVersion"] = sdkVersion
        // 先生成签名参数
        api.getSecurityProcessor().createSignedParams(config, params, false)
        get(
            "/api/app/getgromoreappconfig",
            params,
            config,
            OriginRespConverter(),
            callback.groMoreAppConfigCallback()
        )
    }

    /**
     * Only the channel is sent; the server uses it to return the market query parameters for that
     * channel.
     */
    override fun getQueryVersionOnMarketParams(callback: RespDataCallback<QueryVersionOnMarketParams?>) {
        val params = HashMap<String, Any?>()
        params["channel"] = AppUtils.channel
        postFormWithEncryptedData(
            "/api/app/queryveronmarketparams",
            params,
            "获取查询应用市场上应用版本所需的参数信息失败",
            callback.queryVersionOnMarketParamsCallback(this)
        )
    }

    /**
     * refreshCache is the only field. An immutable map is enough because nothing adds to it.
     */
    override fun getUserInfo(refreshCache: Boolean, callback: RespDataCallback<UserInfo?>?) {
        postFormWithEncryptedData(
            "/api/user/info",
            mapOf("refreshCache" to refreshCache),
            "用户信息查询失败",
            callback.userInfoInnerCallback().userInfoCallback(this)
        )
    }

    override fun getWeiXinAccessToken(code: String, callback: RespDataCallback<WXAccessToken?>) {
        postFormWithEncryptedData(
            "/api/user/weixin/accesstoken",
            mapOf("code" to code),
            "微信AccessToken获取失败",
            callback.weiXinAccessTokenCallback(this)
        )
    }

    override fun increaseTriedTimes(type: Int, callback: SimpleRespCallback?) {
        // The trial type number itself is the payload.
        postFormWithEncryptedData("/api/trial/times/increase", type, "消耗可试用次数失败", callback)
    }

    override fun isAuditorLoggedIn(): Boolean {
        // Reads a local flag from MKMP's MMKV store with no network call. decodeBool without a
        // default returns false when the key was never written.
        return MKMP.getInstance().getMMKV().decodeBool("isAuditorMobileDev")
    }

    override fun isUserExists(username: String, callback: SimpleRespCallback) {
        postFormWithEncryptedData(
            "/api/user/exists",
            mapOf("username" to username),
            "用户是否存在查询失败",
            callback
        )
    }

    /**
     * fillLoginData modifies the caller's DouYinLoginReq in place, adding address, charge and
     * channel before the post.
     */
    override fun loginByDouYin(data: DouYinLoginReq, callback: RespDataCallback<LoginResp?>) {
        fillLoginData(data)
        val tempCallback = getLoginByOpenPlatformCallback(callback)
        postFormWithEncryptedData(
            "/api/user/login/douyin",
            data,
            "登录失败",
            object : RespDataConverter<LoginResp>(tempCallback) {
                override fun convert(json: String): LoginResp? {
                    return gson().fromJson(json, LoginResp::class.java)
                }
            })
    }

    /**
     * Sends the credentials together with location, IP, SIM, build and device details. The client
     * id is sent twice, as clientId and as devId. autoRegister is passed through; the two-argument
     * overload sets it to false.
     */
    override fun loginByPassword(username: String, password: String, autoRegister: Boolean, callback: RespDataCallback<LoginResp?>?) {
        var tempCallback = callback
        val params = HashMap<String, Any?>()
        params["username"] = username
        params["autoRegister"] = autoRegister
        params["isCharge"] = AppUtils.isCharge
        params["password"] = password
        // The address comes from getCurrentAddress, so blanks are skipped and the key is left out
        // when no location is known.
        val address = getCurrentAddress()
        if (address != null) {
            params["address"] = address
        }
        if (!AppUtils.currentIpCity.isNullOrBlank()) params["geoIp"] = AppUtils.currentIpCity
        if (!AppUtils.currentIp.isNullOrBlank()) params["ipv4ByClient"] = AppUtils.currentIp
        val mkmp = MKMP.getInstance()
        val clientId = mkmp.getClientId()
        if (!clientId.isNullOrBlank()) {
            params["clientId"] = clientId
            params["devId"] = clientId
        }
        mkmp.hasSimCard()?.let {
            params["hasSim"] = it
        }
        // The build version is named appBuildVersion here, while the app-config and order requests
        // call it buildVersion.
        params["appBuildVersion"] = AppUtils.buildVersion
        params["firstRunTimestamp"] = mkmp.appFirstRunTimestamp()
        params["manufacturer"] = Build.MANUFACTURER
        params["brand"] = Build.BRAND
        params["model"] = Build.MODEL
        postFormWithEncryptedData(
            "/api/user/pwdloginbyauthed",
            params,
            "登录失败",
            tempCallback.passwordLoginInnerCallback(this, username).passwordLoginCallback(this)
        )
    }

    override fun loginByQQ(data: TencentLoginReq, callback: RespDataCallback<LoginResp?>) {
        fillLoginData(data)
        val tempCallback = getLoginByOpenPlatformCallback(callback)
        postFormWithEncryptedData(
            "/api/user/login/qq",
            data,
            "登录失败",
            object : RespDataConverter<LoginResp>(tempCallback) {
                override fun convert(json: String): LoginResp? {
                    return gson().fromJson(json, LoginResp::class.java)
                }
            })
    }

    /**
     * Token login sends the channel, the best known location and the client IP. Its result goes
     * through tokenLoginInnerCallback and then tokenLoginCallback.
     */
    override fun loginByToken(callback: SimpleRespCallback) {
        var tempCallback = callback
        val params = HashMap<String, Any?>()
        params["channel"] = AppUtils.channel
        getCurrentAddress()?.let {
            params["address"] = it
        }
        if (!AppUtils.currentIp.isNullOrBlank()) params["ipv4ByClient"] = AppUtils.currentIp
        postFormWithEncryptedData(
            "/api/user/login/token",
            params,
            "token登录失败",
            tempCallback.tokenLoginInnerCallback(this).tokenLoginCallback(this)
        )
    }

    override fun loginByWeiXin(data: TencentLoginReq, callback: RespDataCallback<LoginResp?>) {
        fillLoginData(data)
        val tempCallback = getLoginByOpenPlatformCallback(callback)
        postFormWithEncryptedData(
            "/api/user/login/weixin",
            data,
            "登录失败",
            object : RespDataConverter<LoginResp>(tempCallback) {
                override fun convert(json: String): LoginResp? {
                    return gson().fromJson(json, LoginResp::class.java)
                }
            })
    }

    override fun logout(callback: SimpleRespCallback?) {
        // Signed params with an empty map; logoutCallback also accepts a null caller callback.
        postFormWithSignedParams("/api/user/logout", HashMap(), "退出登录失败", callback.logoutCallback())
    }

    override fun notifyAppNerVersionDownload(info: UpdateInfo, callback: SimpleRespCallback?) {
        // The UpdateInfo object is posted whole as the payload.
        postFormWithEncryptedData("/api/app/newversion/downloaded/notify", info, "通知下载新版本安装包失败", callback)
    }

    /**
     * geoAddress falls back from geo city to IP city to an empty string. As in getAppConfigParams,
     * blank values are not skipped.
     */
    override fun notifyAuditorInfo(username: String, callback: SimpleRespCallback?) {
        postFormWithEncryptedData(
            "/api/user/notify/auditor/info",
            mapOf(
                "username" to username,
                "geoAddress" to (AppUtils.currentGeoCity ?: AppUtils.currentIpCity ?: "")
            ),
            "上报审核用户信息失败",
            callback
        )
    }

    /**
     * Sends the raw market page HTML with the channel and expects only success. parseMarketVersion
     * sends the same pair but gets an AppVersion back.
     */
    override fun notifyMarketVersion(html: String, callback: SimpleRespCallback) {
        val params = HashMap<String, Any?>()
        params["html"] = html
        params["channel"] = AppUtils.channel
        postFormWithEncryptedData("/api/app/notify/veronmarket", params, "上报在应用市场上的版本信息失败", callback)
    }

    override fun parseMarketVersion(html: String, callback: RespDataCallback<AppVersion?>) {
        val params = HashMap<String, Any?>()
        params["html"] = html
        params["channel"] = AppUtils.channel
        postFormWithEncryptedData(
            "/api/app/parse/veronmarket",
            params,
            "解析在应用市场上的版本信息失败",
            callback.parseMarketVersionCallback(this)
        )
    }

    /**
     * Reuses the full app-config parameters and adds username, so this check carries the same
     * device and location context as getAppConfig.
     */
    override fun preLoginCheck(username: String, callback: RespDataCallback<PreLoginCheckResult?>) {
        val params = getAppConfigParams()
        params["username"] = username
        postFormWithEncryptedData(
            "/api/user/login/precheck",
            params,
            "登录前状态查询失败",
            callback.preLoginCheckCallback(this)
        )
    }

    override fun queryBaiduCloudAppInfo(type: String, callback: RespDataCallback<BaiduCloudApp?>) {
        // The type string is posted as a bare payload.
        postFormWithEncryptedData(
            "/api/baidu/cloud/app",
            type,
            "获取百度智能云应用失败",
            callback.baiduCloudAppCallback(this)
        )
    }

    /**
     * The channel is the only field. The inner and outer wrappers both accept a null caller
     * callback.
     */
    override fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig?>?) {
        val params = HashMap<String, Any?>()
        params["channel"] = AppUtils.channel
        postFormWithEncryptedData(
            "/api/app/refundconfig",
            params,
            "退款配置查询失败",
            callback.refundConfigInnerCallback().refundConfigCallback(this)
        )
    }

    override fun queryCurrencyExchangeRates(callback: RespDataCallback<CurrencyExchangeRates?>?) {
        // No body is sent; the server returns all exchange rates.
        postFormWithEncryptedData(
            "/api/curex/rate/all",
            null,
            "查询货币汇率失败",
            callback.currencyExchangeRatesCallback(this)
        )
    }

    /**
     * The payload is the raw identifier string, which may be either an order id or a trade number.
     */
    override fun queryOrderInfo(orderIdOrTradeNo: String, callback: RespDataCallback<OrderInfo?>) {
        postFormWithEncryptedData(
            "/api/pay/order/info",
            orderIdOrTradeNo,
            "订单信息查询失败",
            callback.orderInfoCallback(this)
        )
    }

    override fun queryOrderStatus(orderId: String, callback: RespDataCallback<String?>) {
        // The status comes back as a String through orderStatusCallback, without a converter
        // instance.
        postFormWithEncryptedData("/api/pay/order/status", orderId, "订单状态查询失败", callback.orderStatusCallback())
    }

    override fun queryRefundRequest(callback: RespDataCallback<List<RefundRequest>?>) {
        // No body is sent; the server works out the user from the session.
        postFormWithEncryptedData(
            "/api/refund/req/list",
            null,
            "退款申请列表获取失败",
            callback.refundRequestListCallback(this)
        )
    }

    override fun queryTriedTimes(type: Int, callback: RespDataCallback<Int?>) {
        // The payload is the type number; the remaining trial count comes back as an Int.
        postFormWithEncryptedData("/api/trial/times/count", type, "查询可试用次数失败", callback.triedTimesCallback())
    }

    override fun queryUserConsumables(goodsId: Int, callback: RespDataCallback<UserConsumables?>) {
        // The goods id alone is the payload.
        postFormWithEncryptedData(
            "/api/userconsumables/query",
            goodsId,
            "查询用户消耗商品失败",
            callback.userConsumablesCallback(this)
        )
    }

    override fun randomPostponeVip(callback: RespDataCallback<Long?>?) {
        // No body is sent; the result is a Long.
        postFormWithEncryptedData(
            "/api/user/random/postpone/vip",
            null,
            "随机延期VIP失败",
            callback.randomPostponeVipCallback()
        )
    }

    /**
     * The amount is formatted to two decimals with Locale.ENGLISH so the separator is always a
     * dot. For example, 12.5f becomes "12.50" and 9.999f rounds to "10.00". Under a locale such as
     * German, the default formatting would give "12,50".
     */
    override fun refund(orderIdOrTradeNo: String, amount: Float, callback: SimpleRespCallback) {
        val params = HashMap<String, Any?>()
        params["oidtno"] = orderIdOrTradeNo
        params["amount"] = String.format(Locale.ENGLISH, "%.2f", amount)
        postFormWithEncryptedData("/api/pay/refund", params, "退款失败", callback)
    }

    /**
     * Sends the identifier under the key oidtno, the same key refund uses, together with the
     * reason and the user's phone.
     */
    override fun refundRequest(
        orderIdOrTradeNo: String, userPhone: String, reason: String,
        callback: RespDataCallback<RefundRequestResult?>
    ) {
        val params = HashMap<String, Any?>()
        params["oidtno"] = orderIdOrTradeNo
        params["reason"] = reason
        params["userPhone"] = userPhone
        postFormWithEncryptedData(
            "/api/refund/req/reqrefund",
            params,
            "退款申请失败",
            callback.refundRequestCallback(this)
        )
    }

    /**
     * The new password string alone is the payload. resetPasswordByCode instead sends username,
     * code, password and channel.
     */
    override fun resetPassword(password: String, callback: SimpleRespCallback) {
        postFormWithEncryptedData("/api/user/reset/pwd/wioutold", password, "密码重置失败", callback)
    }

    override fun resetPasswordByCode(username: String, password: String, code: String, callback: SimpleRespCallback) {
        val params = HashMap<String, Any?>()
        params["username"] = username
        params["code"] = code
        params["password"] = password
        params["channel"] = AppUtils.channel
        postFormWithEncryptedData("/api/user/reset/pwd/code", params, "密码重置失败", callback)
    }

    override fun setPassword(password: String, callback: SimpleRespCallback) {
        // Unlike resetPassword, the caller's callback is wrapped with setPasswordCallback before
        // it is passed on.
        postFormWithEncryptedData("/api/user/set/pwd", password, "密码设置失败", callback.setPasswordCallback())
    }

    override fun submitFeedback(feedback: Feedback, callback: SimpleRespCallback) {
        // Sets channel on the caller's Feedback object before posting, so that object is modified.
        feedback.channel = AppUtils.channel
        postFormWithEncryptedData("/api/feedback/add", feedback, "反馈失败", callback)
    }

    override fun updateUserInfo(info: UserInfo, callback: RespDataCallback<UserInfo?>) {
        // The whole UserInfo object is posted. The reply goes through updateUserInfoInnerCallback
        // and then updateUserInfoCallback.
        postFormWithEncryptedData(
            "/api/user/update/info", info, "用户信息更新失败",
            callback.updateUserInfoInnerCallback(this).updateUserInfoCallback(this)
        )
    }

    override fun loginByPassword(username: String, password: String, callback: RespDataCallback<LoginResp?>?) {
        // Delegates with autoRegister false.
        loginByPassword(username, password, false, callback)
    }

    /**
     * Answers from the pre-login check of the username.
     */
    override fun isVerifyCodeRequired(username: String, callback: RespDataCallback<Boolean?>) {
        preLoginCheck(username, object : RespDataCallback<PreLoginCheckResult?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: PreLoginCheckResult?) {
                // Only verifyCodeRequired is passed on. When data is null the caller gets null
                // along with the original success, code and msg.
                callback.onResponse(success, code, msg, data?.verifyCodeRequired)
            }
        })
    }

    /**
     * Saved and followed by the app config like a password login.
     */
    override fun loginByCode(username: String, code: String, callback: RespDataCallback<LoginRespData?>?) {
        val params = HashMap<String, Any?>()
        params["username"] = username
        params["code"] = code
        params["channel"] = AppUtils.channel
        getCurrentAddress()?.let { params["address"] = it }
        // devId is added whenever the client id is non-null, so a blank id is still sent, unlike
        // the blank checks used elsewhere.
        MKMP.getInstance().getClientId()?.let { params["devId"] = it }
        postFormWithEncryptedData(
            "/api/user/login/code",
            params,
            "登录失败",
            callback.passwordLoginInnerCallback(this, username).passwordLoginCallback(this)
        )
    }

    override fun register(username: String, password: String, callback: RespCallback) {
        val params = HashMap<String, Any?>()
        params["username"] = username
        params["password"] = password
        params["channel"] = AppUtils.channel
        // Adapts the RespCallback into a SimpleRespCallback that forwards only success, code and
        // msg; onOriginResponse is not overridden here.
        postFormWithEncryptedData("/api/user/register", params, "注册失败", object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                callback.onResponse(success, code, msg)
            }
        })
    }

    override fun getAppInfo(callback: RespDataCallback<AppInfo?>?) {
        // Default overload: three retries and the provider's filtering collection, copied into a
        // List.
        getAppInfo(3, MKMP.getInstance().appInfoProvider.getAppInfoFiltering().toList(), callback)
    }

    override fun getAppInfo2() {
        // Sends the request with a null caller callback.
        getAppInfo(null)
    }

    /**
     * force is not used: every call asks the server.
     */
    override fun getAppConfig(force: Boolean, callback: Callback?) {
        getAppConfig(object : RespDataCallback<AppConfig?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AppConfig?) {
                // The caller's Callback fires only on success. On failure it is never called, so
                // it cannot report errors.
                if (success) callback?.onCallback()
            }
        })
    }

    override fun getAppConfig2(force: Boolean) {
        // Passes a null Callback, so nothing is invoked even on success.
        getAppConfig(force, null)
    }

    override fun getTencentMapWebApiSecretKey(key: String, callback: RespDataCallback<String?>) {
        postFormWithEncryptedData("/api/map/tencent/secretkey", mapOf("key" to key), "秘钥获取失败", callback.orderStatusCallback())
    }

    override fun getGoodsList(callback: RespDataCallback<List<Goods?>?>) {
        postFormWithEncryptedData(getGoodsListPath(), null, "商品获取失败", object : RespDataConverter<List<Goods?>?>(callback) {
            // The anonymous TypeToken subclass keeps the List<Goods?> element type, so Gson builds
            // Goods objects instead of generic maps.
            override fun convert(json: String): List<Goods?>? =
                gson().fromJson(json, object : TypeToken<List<Goods?>>() {}.type)
        })
    }

    /**
     * The pay method is the server's choice here.
     */
    override fun placeOrder(
        goodsId: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<OrderData?>
    ) {
        // Sends fewer fields than the pay-method overload: there is no num, actualGoodsId, IP or
        // clientId. The path comes from placeOrderPath, and the reply is handled by
        // PlaceOrderConverter with this instance.
        val params = HashMap<String, Any?>()
        params["goodsId"] = goodsId
        params["supportH5"] = supportH5
        params["forceH5"] = forceH5
        params["useOriginPrice"] = useOriginPrice
        params["testOnly"] = testOnly
        params["channel"] = AppUtils.channel
        val mkmp = MKMP.getInstance()
        if (mkmp is MKMPImpl) params["supportPayMethods"] = mkmp.getSupportPayMethods()
        @Suppress("UNCHECKED_CAST")
        postFormWithEncryptedData(placeOrderPath(), params, "下单失败", PlaceOrderConverter(callback as RespDataCallback<PaymentData>, this))
    }

    override fun cancelOrder(orderId: String) {
        // Cancels without any callback, so the outcome is not reported.
        cancelOrder(orderId, null)
    }

}
