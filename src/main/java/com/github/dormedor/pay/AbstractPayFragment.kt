/*
 * Runs a payment screen. The subclass supplies the view model, the loading UI and an optional
 * WebView, and this base class wires the view model's LiveData to the loading dialog and to the
 * success and failure callbacks. For WeChat H5 payment, a requestWXH5Pay event loads the order's
 * paymentBody in the WebView with wapUrl as its Referer. The WebViewClient then hands WeChat pay
 * URLs to an external activity and sets isWXH5Pay. When the fragment resumes with that flag set
 * and a non-blank order id, it shows H5PayResultConfirmDialog so the user can query the result,
 * pay again or cancel.
 */
package com.github.dormedor.pay

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import app.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingFragment

abstract class AbstractPayFragment<VM : AbstractPayViewModel, B : ViewDataBinding> :
    BaseBindingFragment<VM, B>() {

    /**
     * 是否微信H5支付
     */
    var isWXH5Pay = false

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. Nothing is destroyed when the subclass returns no WebView.
        getH5WebView()?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the payment app can leave paying true with no query running. Clearing
        // it dismisses the "支付中" loading through the observer, but only when no result query is in
        // progress.
        if (viewModel.queryingResult.value != true && viewModel.paying.value == true) {
            viewModel.paying.value = false
        }
        val paymentData = viewModel.orderData
        val orderId = paymentData?.orderId
        if (isWXH5Pay && !orderId.isNullOrBlank()) {
            val dialog = H5PayResultConfirmDialog(requireActivity())
            dialog.callback = object : H5PayResultConfirmDialog.Callback {
                override fun onCancel() {
                    isWXH5Pay = false
                    // Cancelling removes this order id from the paying-order cache.
                    MKMP.getInstance().getOrderCache().deletePayingOrderId(orderId)
                }

                override fun onComplete() {
                    isWXH5Pay = false
                    // Queries the result using the id read from orderData at click time.
                    viewModel.queryPayResult(viewModel.orderData!!.orderId!!)
                }

                override fun onRePay() {
                    isWXH5Pay = false
                    // Starts a new order through the view model.
                    viewModel.placeOrder(requireActivity())
                }
            }
            dialog.show()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        // Both flags share the single loading dialog, so whichever turns false dismisses it, even
        // while the other is still true.
        viewModel.paying.observe(viewLifecycleOwner) {
            if (it == true) {
                showLoading("支付中...")
            } else {
                dismissLoading()
            }
        }
        viewModel.queryingResult.observe(viewLifecycleOwner) {
            if (it == true) {
                showLoading("支付结果查询中...")
            } else {
                dismissLoading()
            }
        }
        // This is the only place goodsType is consulted.
        if (goodsListLoadRequired()) {
            viewModel.loadGoods(goodsType())
        }
        viewModel.paySuccess.observe(viewLifecycleOwner, EventObserver {
            onPaySuccess()
        })
        viewModel.payResultQueryFail.observe(viewLifecycleOwner, EventObserver {
            onPayResultQueryFail()
        })
        // These settings are applied on each view creation, before any page is loaded.
        getH5WebView()?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.useWideViewPort = true
            settings.blockNetworkImage = false;//是否阻止网络图像
            settings.blockNetworkLoads = false //是否阻止网络加载
            settings.displayZoomControls = false //是否显示缩放按钮
            settings.builtInZoomControls = true //是否使用内置缩放机制
            settings.setSupportZoom(true)
            settings.setGeolocationEnabled(true) //允许定位
            settings.cacheMode = WebSettings.LOAD_NO_CACHE //关闭webview中缓存
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.setSupportMultipleWindows(true)
            settings.loadWithOverviewMode = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false;
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadWithOverviewMode = true
            viewModel.requestWXH5Pay.observe(viewLifecycleOwner, EventObserver {
                requestFocus()
                val header = hashMapOf<String, String>()
                // If orderData or wapUrl is null, the event is dropped, nothing loads and no
                // client is installed.
                val paymentData = viewModel.orderData ?: return@EventObserver
                header["Referer"] = paymentData.wapUrl ?: return@EventObserver
                loadUrl(paymentData.paymentBody!!, header)

                // The client is installed after loadUrl and replaces any earlier one. It captures
                // this event's paymentData and header for reloads.
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // The request-based overload delegates to the string overload, so both
                        // overloads take one path.
                        return shouldOverrideUrlLoading(view, request?.url?.toString())
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
                        // Only these two prefixes count as a WeChat pay launch.
                        if (s?.startsWith("weixin://wap/pay?") == true || s?.startsWith("http://weixin/wap/pay") == true) {
                            Logger.d("AbstractPayFragment", "调起微信支付")
                            // Stops a redirecting page from launching the payment app twice.
                            if (!isWXH5Pay) {
                                isWXH5Pay = true
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // No app handles the URL, so the flag is cleared to let a
                                    // later pay URL retry.
                                    isWXH5Pay = false
                                }
                            }
                        } else if (!s.isNullOrBlank()) {
                            Logger.log("AbstractPayFragment", "shouldOverrideUrlLoading，url = $s")
                            // Any other URL reloads the original payment body with the Referer
                            // header instead of navigating to that URL, and this is skipped once
                            // the pay app has been launched.
                            if (!isWXH5Pay) view?.loadUrl(paymentData.paymentBody!!, header)
                        }
                        // Returning true for every URL means the WebView never navigates on its
                        // own.
                        return true
                    }
                }
            })
        }
    }

    /**
     * 支付成功
     */
    abstract fun onPaySuccess()

    /**
     * 查询支付结果失败
     */
    abstract fun onPayResultQueryFail()

    /**
     * 显示加载弹框
     */
    abstract fun showLoading(msg: String)

    /**
     * 删除加载弹框
     */
    abstract fun dismissLoading()

    /**
     * 初始化ViewModel
     */
    abstract fun initViewModel()

    /**
     * 是否加载商品列表
     */
    abstract fun goodsListLoadRequired(): Boolean

    /**
     * 商品类型，仅[goodsListLoadRequired]为true时有效。
     */
    open fun goodsType(): Int? {
        // Null means no goods type is passed to loadGoods.
        return null
    }

    /**
     * WebView
     */
    abstract fun getH5WebView(): WebView?
}
