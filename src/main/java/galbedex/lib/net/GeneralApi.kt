/*
 * Declares the account, order, app-data and market-version requests. Results arrive asynchronously
 * through callbacks, not return values. Many methods take a nullable callback, often defaulted to
 * null, so they can be called without waiting for a reply. Several names are overloaded, so the
 * argument list a caller passes decides which variant runs. Only isAuditorLoggedIn returns a value
 * directly.
 */
package galbedex.lib.net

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
import galbedex.lib.net.callback.Callback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback

interface GeneralApi {

    /**
     * If callback is left at its default of null, a caller can pass only checkOnly, and nothing is
     * reported back through this parameter.
     */
    fun checkTokenExpires(
        checkOnly: Boolean,
        callback: ResultCallback? = null
    )
    fun loginByToken(callback: SimpleRespCallback)
    fun isVerifyCodeRequired(username: String, callback: RespDataCallback<Boolean?>)
    /**
     * Both the callback and its LoginRespData? payload are nullable, so a handler should test the
     * data before using it.
     */
    fun loginByCode(username: String, code: String, callback: RespDataCallback<LoginRespData?>?)
    fun getUserInfo(refreshCache: Boolean, callback: RespDataCallback<UserInfo?>?)
    fun logout(callback: SimpleRespCallback? = null)
    fun loginByPassword(username: String, password: String, callback: RespDataCallback<LoginRespData?>?)
    /**
     * This overload of the one above makes autoRegister explicit, while the three-argument form
     * leaves it out.
     */
    fun loginByPassword(
        username: String,
        password: String,
        autoRegister: Boolean,
        callback: RespDataCallback<LoginRespData?>?
    )

    fun queryTriedTimes(type: Int, callback: RespDataCallback<Int?>)
    /**
     * This accepts a null callback, unlike queryTriedTimes, whose callback is required; both key
     * on the Int type.
     */
    fun increaseTriedTimes(
        type: Int,
        callback: SimpleRespCallback?
    )

    fun isUserExists(username: String, callback: SimpleRespCallback)
    fun register(username: String, password: String, callback: RespCallback)
    fun changePassword(
        oldPassword: String,
        newPassword: String,
        callback: SimpleRespCallback
    )

    fun resetPasswordByCode(username: String, password: String, code: String, callback: SimpleRespCallback)
    /**
     * A bare getAppInfo() resolves here, since callback defaults to null. The other forms either
     * add retryTimes and a filtering list, or take nothing, as getAppInfo2 does.
     */
    fun getAppInfo(callback: RespDataCallback<AppInfo?>? = null)
    fun queryOrderStatus(orderId: String, callback: RespDataCallback<String?>)
    fun getGoodsList(callback: RespDataCallback<List<Goods?>?>)
    /**
     * The later overload adds payMethod, actualGoodsId and num, and reports PaymentData? instead
     * of OrderData?, so the argument list picks the result type.
     */
    fun placeOrder(
        goodsId: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<OrderData?>
    )

    fun queryBaiduCloudAppInfo(type: String, callback: RespDataCallback<BaiduCloudApp?>)
    /**
     * A bare getAppConfig() resolves here, because this is the only overload whose parameters all
     * have defaults. getAppConfig(null) goes to the RespDataCallback overload instead, since null
     * cannot fill the Boolean force.
     */
    fun getAppConfig(
        force: Boolean = false,
        callback: Callback? = null
    )

    /**
     * cancelOrder(orderId) resolves here, while cancelOrder(orderId, null) goes to the overload
     * that takes a nullable SimpleRespCallback.
     */
    fun cancelOrder(orderId: String)
    fun deleteAccount(callback: SimpleRespCallback? = null)
    fun submitFeedback(feedback: Feedback, callback: SimpleRespCallback)

    fun getAppInfo(retryTimes: Int, filtering: List<String>, callback: RespDataCallback<AppInfo?>?)

    /**
     * Refreshes the app info, with nobody waiting for the answer.
     */
    fun getAppInfo2()

    /**
     * This typed form delivers AppConfig?, unlike the untyped Callback overload above.
     */
    fun getAppConfig(callback: RespDataCallback<AppConfig?>?)

    /**
     * Refreshes the app config, with nobody waiting for the answer.
     */
    fun getAppConfig2(force: Boolean)

    /**
     * The secret of the Tencent map web service key given.
     */
    fun getTencentMapWebApiSecretKey(key: String, callback: RespDataCallback<String?>)
    fun preLoginCheck(username: String, callback: RespDataCallback<PreLoginCheckResult?>)
    /**
     * password may be null here, whereas setPassword and resetPassword require a non-null String.
     */
    fun bindPhone(phone: String, password: String?, callback: SimpleRespCallback)
    fun setPassword(password: String, callback: SimpleRespCallback)
    fun resetPassword(password: String, callback: SimpleRespCallback)
    fun updateUserInfo(info: UserInfo, callback: RespDataCallback<UserInfo?>)
    fun isAuditorLoggedIn(): Boolean
    fun notifyAuditorInfo(username: String, callback: SimpleRespCallback?)
    fun authCurrentDevPwdLogin(delOtherIfMaxLimit: Boolean, callback: RespDataCallback<PwdLoginAuthedDevInfo?>)
    /**
     * This one names the device explicitly, and only manufacturer may be null; the variant above
     * takes just delOtherIfMaxLimit.
     */
    fun authPwdLoginDevice(
        devId: String,
        brand: String,
        model: String,
        manufacturer: String?,
        delOtherIfMaxLimit: Boolean,
        callback: RespDataCallback<PwdLoginAuthedDevInfo?>
    )
    fun checkPwdLoginDevAuthStatus(username: String, devId: String, callback: SimpleRespCallback)
    fun getAuthedPwdLoginDev(callback: RespDataCallback<PwdLoginAuthedDevInfo?>)
    fun deleteAuthedPwdLoginDev(id: Int, callback: SimpleRespCallback)
    /**
     * QQ and WeiXin logins share TencentLoginReq, while DouYin has its own request type; all three
     * report LoginResp?.
     */
    fun loginByQQ(data: TencentLoginReq, callback: RespDataCallback<LoginResp?>)
    fun loginByWeiXin(data: TencentLoginReq, callback: RespDataCallback<LoginResp?>)
    fun loginByDouYin(data: DouYinLoginReq, callback: RespDataCallback<LoginResp?>)
    /**
     * Each takes a code String and reports a platform-specific token entity.
     */
    fun getWeiXinAccessToken(code: String, callback: RespDataCallback<WXAccessToken?>)
    fun getDouYinAccessToken(code: String, callback: RespDataCallback<DouYinAccessToken?>)
    fun randomPostponeVip(callback: RespDataCallback<Long?>?)
    fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>?>)
    fun getActualGoodsList(id: Int, name: String, type: Int, callback: RespDataCallback<List<ActualGoods>?>)
    fun placeOrder(
        payMethod: Int,
        goodsId: Int,
        actualGoodsId: Boolean,
        num: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<PaymentData?>
    )
    fun cancelOrder(orderId: String, callback: SimpleRespCallback?)
    fun queryOrderInfo(orderIdOrTradeNo: String, callback: RespDataCallback<OrderInfo?>)
    fun refund(orderIdOrTradeNo: String, amount: Float, callback: SimpleRespCallback)
    fun refundRequest(orderIdOrTradeNo: String, userPhone: String, reason: String, callback: RespDataCallback<RefundRequestResult?>)
    fun queryRefundRequest(callback: RespDataCallback<List<RefundRequest>?>)
    fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig?>?)
    fun queryUserConsumables(goodsId: Int, callback: RespDataCallback<UserConsumables?>)
    /**
     * id may be null, while goodsId and num are required; the reply is an Int?.
     */
    fun consumeUserConsumables(id: Int?, goodsId: Int, num: Int, callback: RespDataCallback<Int?>)
    fun queryCurrencyExchangeRates(callback: RespDataCallback<CurrencyExchangeRates?>?)
    /**
     * The config comes back as a raw String?, not as a parsed entity.
     */
    fun getGroMoreAppConfig(sdkVersion: String, callback: RespDataCallback<String?>)
    fun getQueryVersionOnMarketParams(callback: RespDataCallback<QueryVersionOnMarketParams?>)
    /**
     * notifyMarketVersion and parseMarketVersion both take an html String, but only
     * parseMarketVersion reports a parsed AppVersion?.
     */
    fun notifyMarketVersion(html: String, callback: SimpleRespCallback)
    fun parseMarketVersion(html: String, callback: RespDataCallback<AppVersion?>)
    /**
     * The callback is nullable, so a caller may pass no listener.
     */
    fun notifyAppNerVersionDownload(info: UpdateInfo, callback: SimpleRespCallback?)

}
