package galbedex.lib.net

import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.Goods
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.Msg
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.Callback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback

interface GeneralApi {

    /**
     * The callback defaults to null, so a check can run without anyone receiving the result.
     */
    fun checkTokenExpires(
        checkOnly: Boolean,
        callback: ResultCallback? = null
    )
    fun loginByToken(callback: ResultCallback)
    fun isVerifyCodeRequired(username: String, callback: RespDataCallback<Boolean?>)
    /**
     * The callback itself is nullable, so a login can be sent without a listener.
     */
    fun loginByCode(username: String, code: String, callback: RespDataCallback<LoginRespData?>?)
    fun getUserInfo(refreshCache: Boolean, callback: RespDataCallback<UserInfo?>)
    fun logout(callback: RespCallback? = null)
    fun loginByPassword(username: String, password: String, callback: RespDataCallback<LoginRespData?>?)
    /**
     * Same as the overload above, plus the autoRegister flag.
     */
    fun loginByPassword(
        username: String,
        password: String,
        autoRegister: Boolean,
        callback: RespDataCallback<LoginRespData?>?
    )

    /**
     * type selects the counter, and increaseTriedTimes takes the same type.
     */
    fun queryTriedTimes(type: Int, callback: RespDataCallback<Int?>)
    fun increaseTriedTimes(
        type: Int,
        callback: RespCallback?
    )

    fun isUserExists(username: String, callback: RespCallback)
    fun register(username: String, password: String, callback: RespCallback)
    fun changePassword(
        username: String,
        oldPassword: String,
        newPassword: String,
        callback: RespCallback
    )

    fun resetPasswordByCode(username: String, password: String, code: String, callback: RespCallback)
    fun getAppInfo(callback: RespDataCallback<AppInfo?>? = null)
    fun queryOrderStatus(orderId: String, callback: RespDataCallback<String?>)
    fun getGoodsList(callback: RespDataCallback<List<Goods?>?>)
    /**
     * All five flags are required and have no defaults.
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
     * Both arguments have defaults, so getAppConfig() alone is a valid call.
     */
    fun getAppConfig(
        force: Boolean = false,
        callback: Callback? = null
    )

    /**
     * There is no callback, so the caller is never told whether cancellation succeeded.
     */
    fun cancelOrder(orderId: String)
    fun getUnreadMessages(page: Int, size: Int, callback: RespDataCallback<MutableList<Msg?>?>)
    fun markMessageRead(id: Int, callback: RespCallback?)
    /**
     * In this batch form the list may hold null ids, matching its element type.
     */
    fun markMessageRead(ids: MutableList<Int?>, callback: RespCallback?)
    fun deleteAccount(callback: RespCallback? = null)
    fun submitFeedback(content: String, callback: ResultCallback)
    /**
     * withoutRegId is nullable and may be passed as null.
     */
    fun deleteJPushAlias(alias: String, withoutRegId: String?, callback: RespCallback?)

}
