/*
 * Shows a full-screen, non-cancelable web page and hands the caller the URL of whatever file the
 * page starts downloading. loadUrlAndShow stores the callback, loads the page into f and shows the
 * dialog. A download event or a click on d then dismisses the dialog, fires one callback method
 * and clears the callback, so each load reports at most once.
 */
package app.update.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.auth.MessageSender
import app.util.ContextUtils
import galbedex.lib.databinding.BasemoduleManualDownPgyerAppDialogBinding
import galbedex.lib.ui.update.ManualDownPgyerAppCallback

@SuppressLint("SetJavaScriptEnabled")
class ManualDownPgyerAppDialog(
    activity: Activity,
    val binding: BasemoduleManualDownPgyerAppDialogBinding = BasemoduleManualDownPgyerAppDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<ManualDownPgyerAppDialog>(activity, binding.root, 0) {
    private var callback: ManualDownPgyerAppCallback? = null

    init {
        setSize(ContextUtils.getScreenWidth(), ContextUtils.getScreenHeight())
        setCancelable(false)
        binding.d.setOnClickListener { handleCancel(it) }
        setupWebView()
    }

    private fun setupWebView() {
        binding.f.apply {
            val settings = settings
            settings.javaScriptEnabled = true
            // JavaScript and DOM storage stay on while file-URL access is off; LOAD_NO_CACHE sends
            // each load to the network instead of the cache.
            settings.allowFileAccess = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportZoom(true)
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.setSupportMultipleWindows(true)
            webViewClient = ManualDownWebViewClient()
            // Of the download details, only the URL reaches the caller; user agent, disposition,
            // MIME type and length are ignored.
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                handleDownload(url, userAgent, contentDisposition, mimetype, contentLength)
            }
        }
    }

    private fun handleCancel(view: View) {
        dismiss()
        callback?.onCancel()
        callback = null
    }

    private fun handleDownload(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        dismiss()
        // url must be non-null here, since !! throws otherwise.
        callback?.onDownloadUrl(url!!)
        callback = null
    }

    /**
     * 通过 Webview 打开
     */
    fun loadUrlAndShow(url: String, callback: ManualDownPgyerAppCallback) {
        // The callback is stored before loading so that a download the page starts has a receiver.
        this.callback = callback
        binding.f.loadUrl(url)
        show()
    }

    private class ManualDownWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            MessageSender.sendConcatenatedMessage("onPageFinished url = ", url, "ManualDownPgyerAppDialog")
        }

        /**
         * Loads every requested URL in this same view and returns true, keeping navigation inside
         * it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "")
            return true
        }

        @SuppressLint("NewApi")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Calls WebViewClient's own string overload, not the override above, so this path
            // returns the base class's default result.
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }
    }
}
