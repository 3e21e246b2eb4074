/*
 * Base payment activity that ties a view model's paying and result-query state to subclass loading
 * hooks, and forwards its one-shot success and query-failure events to subclass callbacks. When
 * requestWXH5Pay fires, the page's WebView loads orderData.paymentBody with a Referer header taken
 * from wapUrl, and a custom client takes over every navigation from then on. A WeChat pay URL is
 * opened in an external activity and sets isWXH5Pay. When the user comes back, onResume clears a
 * stale paying flag and, if that flag is set and an order id exists, shows a confirm dialog. Each
 * dialog choice resets the flag, then cancels, pays again or queries the result.
 */
package com.github.dormedor.pay

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.databinding.ViewDataBinding
import app.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

/**
 * 支付
 */
abstract class AbstractPayActivity<VM : AbstractPayViewModel, B : ViewDataBinding> : BaseBindingActivity<VM, B>() {

    /**
     * Set just before the external pay intent starts and reset on launch failure or any dialog
     * choice. While true, a second launch is blocked, redirects are not reloaded, and onResume
     * shows the confirm dialog.
     */
    var isWXH5Pay: Boolean = false

    /** 商品列表是否必须加载 */
    abstract fun goodsListLoadRequired(): Boolean

    /** 商品类型 */
    open fun goodsType(): Int? {
        // The default null is passed unchanged to loadGoods.
        return null
    }

    /**
     * Runs in onCreate right after super and before any viewModel observer is registered.
     */
    abstract fun initViewModel()

    /** 显示加载 */
    abstract fun showLoading(message: String)

    /** 取消加载 */
    abstract fun dismissLoading()

    /** 支付成功 */
    abstract fun onPaySuccess()

    /** 支付结果查询失败 */
    abstract fun onPayResultQueryFail()

    /**
     * Returning null skips all WebView setup and the H5 payment observer. onDestroy calls this
     * again to destroy the view.
     */
    abstract fun getH5WebView(): WebView?

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()

        // Both paying and queryingResult drive the same show/dismiss hooks, so whichever changes
        // last decides whether loading is shown; false or null dismisses it.
        viewModel.paying.observe(this) {
            if (it == true) {
                showLoading("支付中...")
            } else {
                dismissLoading()
            }
        }

        viewModel.queryingResult.observe(this) {
            if (it == true) {
                showLoading("支付结果查询中...")
            } else {
                dismissLoading()
            }
        }

        if (goodsListLoadRequired()) {
            viewModel.loadGoods(goodsType())
        }

        viewModel.paySuccess.observe(this, EventObserver {
            onPaySuccess()
        })

        viewModel.payResultQueryFail.observe(this, EventObserver {
            onPayResultQueryFail()
        })

        // JavaScript and DOM storage are on, file access is off, caching is disabled, and mixed
        // content is never allowed.
        getH5WebView()?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.useWideViewPort = true
            settings.blockNetworkImage = false
            settings.blockNetworkLoads = false
            settings.displayZoomControls = false
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            settings.setGeolocationEnabled(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.setSupportMultipleWindows(true)
            settings.loadWithOverviewMode = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadWithOverviewMode = true

            viewModel.requestWXH5Pay.observe(this@AbstractPayActivity, EventObserver {
                requestFocus()
                val extraHeaders = HashMap<String, String>()
                // If orderData or wapUrl is missing, the event ends silently and nothing is
                // loaded.
                val paymentData = viewModel.orderData ?: return@EventObserver
                extraHeaders["Referer"] = paymentData.wapUrl ?: return@EventObserver
                // Each event installs a new client, replacing the previous one.
                webViewClient = object : WebViewClient() {

                    private fun doOverrideUrlLoading(view: WebView?, url: String?) {
                        if (url?.startsWith("weixin://wap/pay?") == true || url?.startsWith("http://weixin/wap/pay") == true) { //调起微信支付
                            Logger.d("AbstractPayActivity", "调起微信支付")
                            // 调起微信支付
                            if (!isWXH5Pay) {
                                isWXH5Pay = true
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: ActivityNotFoundException) {
                                    // Reset so that a later pay URL can try the launch again.
                                    isWXH5Pay = false
                                    Logger.d("AbstractPayActivity", "未找到可处理的应用")
                                }
                            }
                        } else { //H5支付 paymentData.paymentBody 或 paymentData.wapUrl
                            // Any other non-blank URL is not followed. Instead paymentBody is
                            // reloaded with the Referer header, unless the pay app was already
                            // launched. The `!!` throws if paymentBody is null.
                            if (url?.isNotBlank() == true) {
                                Logger.f("AbstractPayActivity", "shouldOverrideUrlLoading，url = $url")
                                if (!isWXH5Pay) { //跳转支付，重定向回当前页
                                    view?.loadUrl(paymentData.paymentBody!!, extraHeaders)
                                }
                            }
                        }
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url?.toString()
                        doOverrideUrlLoading(view, url)
                        // Returning true stops the WebView from loading the URL itself, so only
                        // doOverrideUrlLoading acts.
                        return true
                    }

                    // Older API levels call this String overload instead of the request overload.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        doOverrideUrlLoading(view, url)
                        return true
                    }
                }
                loadUrl(paymentData.paymentBody!!, extraHeaders)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getH5WebView()?.destroy()
    }

    override fun onResume() {
        super.onResume()

        // Returning from the pay app leaves paying true with no query running. Clearing it
        // dismisses loading through the observer.
        if (viewModel.queryingResult.value != true && viewModel.paying.value == true) {
            viewModel.paying.value = false
        }

        // 微信H5支付
        val paymentData = viewModel.orderData
        val orderId = paymentData?.orderId
        // A blank or null orderId skips the dialog even when isWXH5Pay is true.
        if (isWXH5Pay && orderId?.isNotBlank() == true) {
            H5PayResultConfirmDialog(this).apply {
                callback = object : H5PayResultConfirmDialog.Callback {

                    override fun onCancel() {
                        isWXH5Pay = false
                        // Cancelling removes this order id from the paying-order cache.
                        MKMP.instance.getOrderCache().deletePayingOrderId(orderId)
                    }

                    override fun onRePay() {
                        isWXH5Pay = false
                        viewModel.placeOrder(this@AbstractPayActivity)
                    }

                    override fun onComplete() {
                        isWXH5Pay = false
                        // Reads orderData again at click time rather than using the captured
                        // orderId. The `!!` throws if orderData or its orderId has become null.
                        viewModel.queryPayResult(viewModel.orderData!!.orderId!!)
                    }
                }
            }.show()
        }
    }
}
