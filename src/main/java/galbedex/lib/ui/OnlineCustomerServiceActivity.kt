/*
 * A web screen that reuses WebViewActivity.showPage with a fixed title, so the page's own title
 * never replaces it. The back key walks the web history before it closes the screen.
 */
package galbedex.lib.ui

import android.os.Bundle
import galbedex.lib.R
import galbedex.lib.databinding.BasemoduleOnlineCustomerServiceActivityBinding

/**
 * The online customer service page at the "url" extra.
 */
class OnlineCustomerServiceActivity : BaseSimpleBindingActivity<BasemoduleOnlineCustomerServiceActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.basemodule_online_customer_service_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebViewActivity.showPage(this, binding.ivBack, binding.tvTitle, binding.progressBar, binding.webView,
            "在线客服", intent.getStringExtra("url"))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroying the WebView stops its loading and releases it together with the screen.
        binding.webView.destroy()
        super.onDestroy()
    }
}
