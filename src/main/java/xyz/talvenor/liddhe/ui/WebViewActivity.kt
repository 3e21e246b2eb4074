/*
 * Shows the page from the "url" extra under the "title" extra. Each URL has one trailing slash
 * trimmed. The back key steps through pages until currentUrl matches originalUrl again. ViewClient
 * keeps currentUrl up to date as links are followed, and initWebView applies the settings that are
 * shared.
 */
package xyz.talvenor.liddhe.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import galbedex.lib.ui.BaseSimpleBindingActivity
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.WebViewActivityBinding

class WebViewActivity : BaseSimpleBindingActivity<WebViewActivityBinding>() {
    /**
     * Compared with currentUrl on back press, so both must be trimmed alike.
     */
    private var originalUrl: String = ""
    private var currentUrl: String = ""

    override fun getLayoutId(): Int {
        return R.layout.web_view_activity
    }

    private val viewClient = ViewClient()
    private val chromeClient = ChromeClient()

    /**
     * Example: opened at a/b, tapped to a/c; back goes back in history if possible, otherwise
     * reloads a/b and resets currentUrl.
     */
    override fun onBackPressed() {
        if (currentUrl != originalUrl) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            }else{
                currentUrl=originalUrl
                binding.webView.loadUrl(currentUrl)
            }
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalUrl = intent.getStringExtra("url") ?: ""
        // A missing or empty url closes the screen, and return skips loading.
        if (TextUtils.isEmpty(originalUrl)) {
            finish()
            return
        }
        // Removes only one slash, so "a/b/" becomes "a/b".
        if (originalUrl.endsWith("/")) {
            originalUrl = originalUrl.substring(0, originalUrl.length - 1)
        }
        currentUrl = originalUrl
        binding.titleView.tvTitle.text = intent.getStringExtra("title");
        initWebView(binding.webView, viewClient, chromeClient);
        binding.webView.loadUrl(originalUrl)
        // Unlike the back key, this icon closes the screen without walking history.
        binding.titleView.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    private inner class ViewClient : WebViewClient() {
        /**
         * Legacy callback: records the trimmed URL, loads it here and returns true so the system
         * does not load it too.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url ?: ""
            if (currentUrl.endsWith("/")) currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            view?.loadUrl(currentUrl)
            return true
        }

        /**
         * Records the trimmed URL, then calls WebViewClient's base string method rather than the
         * override above, so the WebView loads the page itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = (request?.url).toString()
                if (currentUrl.endsWith("/")) currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            }
            return super.shouldOverrideUrlLoading(view, (request?.url).toString())
        }
    }

    private class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {

        }
    }


    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            webView.settings.javaScriptEnabled = true;
            webView.settings.allowFileAccess = true
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.settings.setSupportZoom(true)
            webView.settings.setUseWideViewPort(true)
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false;
            webView.settings.javaScriptCanOpenWindowsAutomatically = true; // 允许样式脚本通过 window.open 打开新窗口。
            // Lets an HTTPS page load some HTTP subresources.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView.settings.setSupportMultipleWindows(true)
            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient;
        }
    }
}
