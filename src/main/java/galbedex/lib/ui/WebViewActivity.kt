/*
 * onCreate passes the binding's views and the intent's title and url extras to showPage, which
 * OnlineCustomerServiceActivity also calls with its own views. The back key steps through the web
 * history and closes the screen only when there is none left. onDestroy destroys the WebView.
 */
package galbedex.lib.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import galbedex.lib.R
import galbedex.lib.databinding.BasemoduleWebviewActivityBinding

/**
 * Shows the web page of the "url" extra under the "title_text" extra.
 */
open class WebViewActivity : BaseSimpleBindingActivity<BasemoduleWebviewActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.basemodule_webview_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage(this, binding.ivBack, binding.tvTitle, binding.progressBar, binding.webView,
            intent.getStringExtra("title_text"), intent.getStringExtra("url"))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Loads [url] in [webView] with JavaScript on, keeping links inside it; the bar shows the
         * loading progress and the back button closes the page.
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun showPage(activity: Activity, back: View, titleView: TextView, progressBar: ProgressBar, webView: WebView,
                     title: String?, url: String?) {
            // The on-screen back button closes the screen at once, unlike the back key, which
            // first walks the web history.
            back.setOnClickListener { activity.finish() }
            titleView.text = title
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = WebViewClient()
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressBar.progress = newProgress
                    // The bar hides at 100. For example, progress 40 shows it at 40, 100 hides it,
                    // and a later load that reports under 100 shows it again.
                    progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                }

                override fun onReceivedTitle(view: WebView, t: String?) {
                    // The page's own title fills in only when the caller gave none, so a null or
                    // empty title extra shows the web page's title.
                    if (title.isNullOrEmpty()) titleView.text = t
                }
            }
            // A null or empty url loads nothing and leaves a blank page under the title.
            if (!url.isNullOrEmpty()) webView.loadUrl(url)
        }
    }
}
