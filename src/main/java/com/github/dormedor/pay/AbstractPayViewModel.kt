/*
 * Runs an in-app purchase: it loads a goods list, places an order for the chosen item through the
 * MKMP API, then hands the returned payment body to the Alipay SDK, the WeChat SDK or an H5
 * request, and finally polls the server for the order status. placeOrder picks the goods and may
 * show a confirm dialog before doPlaceOrder runs; pay dispatches on payMethod. Alipay results and
 * WeChat results, which arrive through EventBus at onWXPayResult, both lead into queryPayResult.
 * Polling shares queryCount, queryFailCount and activeOrderId, and each retry runs on a cached
 * thread pool after a 3-second sleep. Subclasses supply the four flags sent with each order.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import com.github.dormedor.entity.WXPayAppOrderResult
import com.github.dormedor.entity.WXPayResult
import com.github.lorsavan.util.Logger
import com.github.lorsavan.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import galbedex.lib.MKMP
import galbedex.lib.entity.AliPayResult
import galbedex.lib.entity.Event
import galbedex.lib.entity.Goods
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class AbstractPayViewModel : BaseViewModel() {

    /**
     * Stored by pay only after the payment body and order id pass validation, and cleared at the
     * start of every queryPayResult call.
     */
    var orderData: OrderData? = null

    val loading = MutableLiveData<Boolean>()
    val paying = MutableLiveData<Boolean>()
    /**
     * Set true by queryPayResult and set false by checkPayResultByGetUserInfo or by a closed or
     * refund status.
     */
    val queryingResult = MutableLiveData<Boolean>()
    val goods = MutableLiveData<List<Goods>>(emptyList())
    val paySuccess = MutableLiveData<Event<Unit>>()
    val payResultQueryFail = MutableLiveData<Event<Unit>>()
    /**
     * Order id of the WeChat payment in progress, read by onWXPayResult; it is emptied once the
     * order reaches a final state or fails to launch, so an empty value means no status query
     * follows a WeChat result.
     */
    private var activeOrderId = ""
    /**
     * Runs the Alipay call and the delayed retries off the main thread.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Counts "unpaid" answers and failed queries separately; doPlaceOrder resets both, so each new
     * order gets the full retry budget.
     */
    private var queryCount = 0
    private var queryFailCount = 0
    val requestWXH5Pay = MutableLiveData<Event<Unit>>()

    /**
     * Whether the user info request succeeds or not, it ends the querying state; on success the
     * callback gets the data, which may be null, and on failure payResultQueryFail is raised
     * instead.
     */
    private fun checkPayResultByGetUserInfo(callback: (UserInfo?) -> Unit) {
        MKMP.instance.api().getUserInfo(true, object : RespDataCallback<UserInfo> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
                queryingResult.value = false
                if (success) {
                    callback(data)
                } else {
                    payResultQueryFail.value = Event(Unit)
                }
            }
        })
    }

    /**
     * Writes the stored app config only when the WeChat app id from the order differs from the
     * saved one; the !! requires a config to exist.
     */
    private fun checkWxAppId(wxAppId: String) {
        val appConfig = AppUtils.getAppConfig()!!
        if (appConfig.wxAppId != wxAppId) {
            appConfig.wxAppId = wxAppId
            AppUtils.saveAppConfig(appConfig)
        }
    }

    private fun doPlaceOrder(id: Int, activity: Activity) {
        queryCount = 0
        queryFailCount = 0
        paying.value = true
        MKMP.instance.api()
            .placeOrder(id, supportH5Pay(), forceH5(), useOriginPrice(), testOnly(), object : RespDataCallback<OrderData?> {
                override fun onResponse(success: Boolean, code: Int, msg: String, data: OrderData?) {
                    paying.value = false
                    if (data == null) {
                        // Messages containing "操作太" are shown as the server wrote them; any other
                        // null-data response gets a generic failure toast, whatever the success
                        // flag says.
                        if (msg.contains("操作太")) {
                            ToastUtils.showShort(msg)
                        } else {
                            ToastUtils.showShort("支付发起失败")
                        }
                    } else {
                        Logger.d("PayViewModel", "下单响应数据：" + MKMP.instance.api().gson().toJson(data))
                        pay(activity, data)
                    }
                }
            })
    }

    /**
     * Example: failures seen with the counter at 0, 1 and 2 each schedule a retry 3 s later and
     * raise it, so the fourth consecutive failure finds 3 and stops. At that point
     * payResultQueryFail is raised either from the callback here or from the failure branch of
     * checkPayResultByGetUserInfo.
     */
    private fun onQueryFail(orderId: String) {
        if (queryFailCount >= 3) {
            activeOrderId = ""
            queryingResult.value = false
            Logger.e("PayViewModel", "支付结果查询次数已达上限")
            checkPayResultByGetUserInfo {
                payResultQueryFail.value = Event(Unit)
            }
        } else {
            executor.execute {
                Thread.sleep(3000)
                queryFailCount++
                queryPayResult(orderId)
            }
        }
    }

    /**
     * 按下单接口返回的支付方式发起支付
     */
    private fun pay(activity: Activity, orderData: OrderData) {
        // Every payment path below needs both the payment body and the order id, so either one
        // being empty ends the attempt before orderData is stored.
        if (TextUtils.isEmpty(orderData.paymentBody) || TextUtils.isEmpty(orderData.orderId)) {
            ToastUtils.showShort("付款失败")
            paying.value = false
            return
        }

        this.orderData = orderData

        // 0 selects Alipay, 1 selects WeChat (H5 when h5Pay is true, otherwise the app SDK), and
        // any other value fails.
        when (orderData.payMethod) {
            0 -> payWithAli(activity, orderData)
            1 -> {
                if (orderData.h5Pay == true) {
                    val wapUrl = orderData.wapUrl
                    if (wapUrl.isNullOrEmpty()) {
                        paying.value = false
                        ToastUtils.showShort("付款失败")
                        return
                    }
                    val orderId = orderData.orderId
                    if (orderId.isNullOrEmpty()) {
                        paying.value = false
                        ToastUtils.showShort("付款失败")
                    } else {
                        // Only signals the observer; paying stays true and no status query is
                        // started here.
                        requestWXH5Pay.value = Event(Unit)
                    }
                } else {
                    payWithWechat(activity, orderData)
                }
            }
            else -> {
                ToastUtils.showShort("付款失败")
                paying.value = false
            }
        }
    }

    private fun payWithAli(activity: Activity, orderData: OrderData) {
        // The Alipay call runs on the executor, which is why paying is cleared with postValue
        // rather than by setting value.
        executor.execute {
            val alipay = PayTask(activity)
            val result = AliPayResult(alipay.payV2(orderData.paymentBody!!, true))

            paying.postValue(false)

            // Only status "9000" moves on to the server status query; any other status cancels the
            // order on the server.
            if ("9000" == result.resultStatus) {
                queryPayResult(orderData.orderId!!)
            } else {
                MKMP.instance.api().cancelOrder(orderData.orderId!!)
                var msg: String
                // The detailed message is only logged; the toast tells apart just "6001", which
                // this mapping labels as a user cancel.
                msg = when (result.resultStatus) {
                    "4000" -> {
                        "" + result.memo + "，" + result.result
                    }
                    "5000" -> {
                        "重复请求"
                    }
                    "6001" -> {
                        "用户取消"
                    }
                    "6002" -> {
                        "网络错误"
                    }
                    "其它" -> {
                        "其它支付错误"
                    }
                    else -> {
                        "未知错误"
                    }
                }
                msg = "订单支付失败，$msg"
                Logger.e("PayViewModel", msg)
                ToastUtils.showShort(if (result.resultStatus == "6001") "付款已取消" else "付款失败")
            }
        }
    }

    private fun payWithWechat(activity: Activity, orderData: OrderData) {
        // The app must contain a class named <package>.wxapi.WXPayEntryActivity; if it is missing,
        // Class.forName throws before the order id is recorded.
        val wxEntryClass = activity.packageName + ".wxapi.WXPayEntryActivity"
        Class.forName(wxEntryClass)
        // Recorded before sending, so that onWXPayResult and the failure branches below can cancel
        // or query this order.
        activeOrderId = orderData.orderId!!
        try {
            // The payment body is JSON holding the WeChat app order fields, which are copied one
            // by one into PayReq; a parse error lands in the catch, which cancels the order.
            val appOrderResult = MKMP.instance.api().gson().fromJson(orderData.paymentBody!!, WXPayAppOrderResult::class.java)
            checkWxAppId(appOrderResult.appId)
            val api = WXAPIFactory.createWXAPI(activity, appOrderResult.appId)
            val req = PayReq()
            req.appId = appOrderResult.appId
            req.partnerId = appOrderResult.partnerId
            req.prepayId = appOrderResult.prepayId
            req.packageValue = appOrderResult.packageValue
            req.nonceStr = appOrderResult.nonceStr
            req.timeStamp = appOrderResult.timeStamp
            req.sign = appOrderResult.sign
            // A false return is handled like a launch failure: the order is cancelled, the state
            // is reset and a toast is shown.
            val invoked = api.sendReq(req)
            if (invoked) {
                Logger.d("PayViewModel", "微信支付调起成功。原始数据：${orderData.paymentBody}")
            } else {
                MKMP.instance.api().cancelOrder(activeOrderId)
                paying.value = false
                activeOrderId = ""
                ToastUtils.showShort("付款失败")
                Logger.e("PayViewModel", "微信支付调起失败，原始数据：${orderData.paymentBody}，反序列化后：${MKMP.instance.api().gson().toJson(appOrderResult)}")
            }
        } catch (e: Exception) {
            MKMP.instance.api().cancelOrder(activeOrderId)
            activeOrderId = ""
            paying.value = false
            Logger.e("PayViewModel", "微信支付数据解析异常：" + e.message + "，原始数据：${orderData.paymentBody}")
            ToastUtils.showShort("付款失败")
        }
    }

    /**
     * Sent with every order request, together with supportH5Pay, useOriginPrice and testOnly.
     */
    abstract fun forceH5(): Boolean

    /**
     * @param type    商品类型，为 null 时加载全部
     */
    fun loadGoods(type: Int? = null) {
        // With no type, the whole list is published with its first item checked; with a type, only
        // the matching items are kept. Example: types [1, 2, 1] with type 1 give two items, the
        // first checked. An empty or failed response leaves goods unchanged.
        loading.value = true
        MKMP.instance.api().getGoodsList(object : RespDataCallback<List<Goods>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<Goods>?) {
                loading.value = false
                if (!data.isNullOrEmpty()) {
                    if (type == null) {
                        data[0].checked = true
                        goods.value = data
                    } else {
                        val filteredList = mutableListOf<Goods>()
                        for (item in data) {
                            if (item.type == type) {
                                filteredList.add(item)
                            }
                        }

                        filteredList.firstOrNull()?.checked = true
                        goods.value = filteredList
                    }
                }
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Per the inline comment, code -2 is a user cancel, which cancels activeOrderId; any other
     * code, errors included, defers to the server status when an order is active.
     */
    @Subscribe
    fun onWXPayResult(result: WXPayResult) {
        paying.value = false
        if (result.code == -2) { // -2：用户取消支付
            MKMP.instance.api().cancelOrder(activeOrderId)
            ToastUtils.showShort("付款已取消")
        } else if (activeOrderId.isNotEmpty()) {
            queryPayResult(activeOrderId)
        }
    }

    /**
     * @param activity Activity
     * @param goodsId  套餐 ID
     */
    fun placeOrder(activity: Activity, goodsId: Int = -1) {
        // A goodsId of -1 means the item marked checked in goods is used; placeSelected then
        // replaces id with that item's id.
        var id = goodsId

        fun placeSelected() {
            var noAliPay = false
            var noWxPay = false
            try {
                // Each SDK is probed by class name; ordering continues when at least one is
                // present.
                Class.forName("com.alipay.sdk.app.PayTask")
            } catch (ignore: Throwable) {
                noAliPay = true
                Logger.e("PayViewModel", "未依赖支付宝SDK")
            }
            try {
                Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory")
            } catch (ignore: Throwable) {
                noWxPay = true
                Logger.e("PayViewModel", "未依赖微信SDK")
            }

            // 没有一个能用就直接提示失败
            if (noAliPay && noWxPay) {
                ToastUtils.showShort("支付发起失败")
                return
            }

            // 找到要下单的商品
            var selectedGoods: Goods? = null
            if (id == -1) {
                // 未指定商品 ID 时，取已选中的商品
                for (item in goods.value!!) {
                    if (item.checked) {
                        id = item.id!!
                        selectedGoods = item
                        break
                    }
                }
            } else {
                // 按商品 ID 查找
                for (item in goods.value ?: emptyList()) {
                    // An id not found in goods leaves selectedGoods null, which also fails below.
                    if (item.id == goodsId) {
                        selectedGoods = item
                        break
                    }
                }
            }

            if (id == -1 || selectedGoods == null) {
                ToastUtils.showShort("支付发起失败")
                return
            }

            // 是否需要二次确认
            if (AppUtils.getAppConfig()?.showOrderConfirm == true) {
                val price = if (useOriginPrice()) selectedGoods.getOriginPrice() else selectedGoods.getNowPrice()
                val orderName = selectedGoods.name ?: "未命名"
                OrderConfirmDialog(activity, orderName, price)
                    .setPayListener {
                        doPlaceOrder(id, activity)
                    }
                    .show()
            } else {
                doPlaceOrder(id, activity)
            }
        }

        placeSelected()
    }

    /**
     * "success" is confirmed through the user info request and then raises paySuccess; "closed"
     * and "refund" end with a toast. "unpaid" retries every 3 s while queryCount is below 10.
     * Example: unpaid answers with the counter at 0 through 9 each retry, and the eleventh, seen
     * at 10, goes to onQueryFail. Any other answer, or an unsuccessful one, also goes to
     * onQueryFail.
     */
    fun queryPayResult(orderId: String) {
        orderData = null
        if (queryingResult.value != true) {
            // postValue is used because this method is also called from executor threads after a
            // sleep.
            queryingResult.postValue(true)
        }
        MKMP.instance.api().queryOrderStatus(orderId, object : RespDataCallback<String> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                if (success) {
                    if (data == "success") {
                        activeOrderId = ""
                        checkPayResultByGetUserInfo { info ->
                            paySuccess.value = Event(Unit)
                            val gson = MKMP.instance.api().gson()
                            Logger.d("PayViewModel", "支付成功。用户信息：" + (if (info == null) "{}" else gson.toJson(info)))
                        }
                        return
                    } else if (data == "closed") {
                        activeOrderId = ""
                        queryingResult.value = false
                        ToastUtils.showShort("支付超时")
                        return
                    } else if (data == "refund") {
                        activeOrderId = ""
                        queryingResult.value = false
                        ToastUtils.showShort("付款已取消")
                        return
                    }

                    if (data == "unpaid" && queryCount < 10) {
                        executor.execute {
                            Thread.sleep(3000)
                            queryCount++
                            queryPayResult(orderId)
                        }
                        return
                    }
                }
                onQueryFail(orderId)
            }
        })
    }

    /**
     * Sent with each order request as the H5 support flag.
     */
    abstract fun supportH5Pay(): Boolean

    /**
     * Sent with each order request as the test flag.
     */
    abstract fun testOnly(): Boolean

    /**
     * Sent with each order request, and it also decides whether the confirm dialog shows the
     * original or the current price.
     */
    abstract fun useOriginPrice(): Boolean

}
