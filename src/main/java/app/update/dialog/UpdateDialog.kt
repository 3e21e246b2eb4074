/*
 * Shows update details and, on request, gets the APK either straight from AppUpdateHelper or by
 * loading a page in WebView r and waiting for that page to start a download. All steps run as
 * Runnables on one main-thread handler. Page content comes back through a JavaScript bridge and is
 * checked for keywords. Based on that check, the dialog runs the configured scripts one at a time
 * or reloads the page. The flags downloadStarted and timedOut stop every pending step. Every exit
 * path ends in callExitApp for forced updates or callNavigate otherwise, then clears callback so
 * it fires once.
 */
package app.update.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.auth.MessageSender
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import galbedex.lib.MKMP
import galbedex.lib.databinding.BasemoduleAppUpdateDialogBinding
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.helper.AppUpdateHelper
import galbedex.lib.ui.update.AppUpdateCallback
import galbedex.lib.ui.update.ManualDownPgyerAppCallback
import app.timer.CountDownTimer
import app.util.ContextUtils
import app.util.FileUtils
import app.util.Logger
import app.util.TimeUtil
import app.util.ToastUtil

class UpdateDialog(
    activity: AppCompatActivity,
    private val updateHelper: AppUpdateHelper,
    callback: AppUpdateCallback,
    private val timeoutMillis: Long = 60_000,
    val binding: BasemoduleAppUpdateDialogBinding = BasemoduleAppUpdateDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<UpdateDialog>(activity, binding.root, 0) {
    /**
     * Read once at construction; when null, no listeners are set and show() navigates without
     * showing.
     */
    private val updateInfo: UpdateInfo? = updateHelper.provider.updateInfo
    private var callback: AppUpdateCallback? = callback
    private var currentUrl = ""
    private var pageContent = ""
    private val handler = Handler(Looper.getMainLooper())
    private val pgyerLoader = ManualDownPgyerAppDialog(activity)

    private val timeoutTask = Runnable { onTimeout() }
    private val progressTask = Runnable { onPageProgressComplete() }
    /**
     * Shared by onPageFinished and onPageProgressComplete, so only one content request runs for a
     * load when both fire within 500 ms.
     */
    private var lastLoadTime = 0L
    /**
     * Reloads every 5 s, at most 10 times, until a download starts. It resets scriptIndex so the
     * scripts replay from the first after each reload.
     */
    private val retryTask = object : Runnable {
        override fun run() {
            if (retryCount < 10 && !downloadStarted) {
                scriptIndex = 0
                retryCount++
                Logger.d("AppUpdateDialog", "重新加载：$retryCount")
                binding.r.reload()
                handler.postDelayed(this, 5000)
            }
        }
    }
    private var retryCount = 0
    /**
     * Loads one script per run and reschedules itself 10 s later. With two scripts, script 0 runs
     * at 0 s and script 1 at 10 s. At 20 s the index equals the size, so control passes to
     * retryTask.
     */
    private val scriptTask = object : Runnable {
        override fun run() {
            if (downloadStarted) {
                return
            }
            // With no scripts there is nothing to try, so the timeout path runs at once.
            if (jsScripts.isNullOrEmpty()) {
                handler.removeCallbacks(timeoutTask)
                handler.postDelayed(timeoutTask, 0)
                return
            }
            if (scriptIndex >= jsScripts!!.size) {
                Logger.d("AppUpdateDialog", "js脚本执行完仍未开始下载")
                handler.postDelayed(retryTask, 1000)
                return
            }
            val script = jsScripts!![scriptIndex]
            MessageSender.sendConcatenatedMessage("执行js脚本：", script, "AppUpdateDialog")
            binding.r.loadUrl(script)
            handler.postDelayed(this, 10000)
            scriptIndex++
        }
    }
    private var scriptIndex = 0
    private var jsScripts: List<String>? = null
    private val pageContentTask = Runnable { checkPageContent() }
    /**
     * Set by the first WebView download; scripts and retries stop once it is true.
     */
    private var downloadStarted = false
    private var downloadCallback: AppUpdateHelper.DownloadCallback? = null
    /**
     * Once set, later download links and page content are ignored.
     */
    private var timedOut = false
    private var pageLoaded = false
    private var progressTicker: CountDownTimer? = null

    init {
        if (updateInfo != null) {
            binding.q.text = "版本号：${updateInfo.versionName}"
            binding.o.text = "包大小：${FileUtils.formatFileSize(updateInfo.fileSize ?: 0L, null)}"
            binding.n.text = "发布时间：${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(updateInfo.publishTime ?: 0L)}"
            binding.m.text = updateInfo.newFeature
            // Set when p is tapped, so closing afterwards skips the ten-day postponement in
            // finishUpdate.
            val extraAction = Ref.BooleanRef()
            binding.e.setOnClickListener { 
                finishUpdate(updateInfo, extraAction.element)
            }
            // Shared with the ticker; real progress is drawn only when it is ahead of the
            // simulated value. If the ticker stands at 40, a report of 30 is ignored and 45 is
            // shown.
            val progressRef = Ref.IntRef()
            val ticker = ProgressTicker(progressRef, this)
            progressTicker = ticker
            downloadCallback = object : AppUpdateHelper.DownloadCallback {
                override fun onProgress(progress: Int) {
                    if (progress > progressRef.element) {
                        binding.i.progress = progress
                    }
                }

                override fun onStart() {
                    // Real download began, so pending timeout, script, retry and content checks
                    // are all dropped.
                    handler.removeCallbacksAndMessages(null)
                    ticker.stop()
                }

                // Closes the dialog and exits or navigates only while the activity is still alive,
                // then clears the callback.
                override fun onFail(msg: String) {
                    handler.removeCallbacksAndMessages(null)
                    ToastUtil.show(msg)
                    dismiss()
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (updateInfo.force == true) {
                            this@UpdateDialog.callback?.callExitApp()
                        } else {
                            this@UpdateDialog.callback?.callNavigate()
                        }
                    }
                    this@UpdateDialog.callback = null
                }

                override fun onCancel() {
                    handler.removeCallbacksAndMessages(null)
                    dismiss()
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (updateInfo.force == true) {
                            this@UpdateDialog.callback?.callExitApp()
                        } else {
                            this@UpdateDialog.callback?.callNavigate()
                        }
                    }
                    this@UpdateDialog.callback = null
                }
            }
            setupWebView()
            binding.p.setOnClickListener { 
                extraAction.element = true
                // Only in debug mode with a page URL can the user pick manual loading (index 0)
                // instead of the automatic flow.
                if (MKMP.getInstance().isDebugMode && !updateInfo.pgyerWebUrl.isNullOrBlank()) {
                    AlertDialog.Builder(activity)
                        .setItems(arrayOf<CharSequence>("手动下载", "自动下载")) { _, which ->
                            if (which == 0) {
                                resolvePgyerUrl(updateInfo)
                            } else {
                                startUpdate(updateInfo, ticker)
                            }
                        }
                        .show()
                } else {
                    startUpdate(updateInfo, ticker)
                }
            }
        }
        // 85% of screen width; not cancelable, so only the code paths below close it.
        setSize((ContextUtils.getScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
    }

    /**
     * Without update info the dialog is skipped and navigation continues at once.
     */
    override fun show(): UpdateDialog {
        if (updateInfo == null) {
            callback?.callNavigate()
            return this
        }
        return super.show()
    }

    private fun onDownloadTimeout() {
        ToastUtil.show("下载超时")
        dismiss()
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (updateInfo?.force == true) {
                callback?.callExitApp()
            } else {
                callback?.callNavigate()
            }
        }
        callback = null
    }

    /**
     * Expects pgyerWebCanRunJsKeywords to be non-null. With the keyword present, it either waits
     * on an already-started download or starts scripts. Without the keyword and off a download
     * URL, it reloads after 1 s. Without the keyword but on a download URL, it does nothing.
     */
    private fun checkPageContent() {
        if (pageContent.contains(updateInfo!!.pgyerWebCanRunJsKeywords!!)) {
            Logger.d("AppUpdateDialog", "页内容包含脚本关键字")
            if (isDownloadUrl(currentUrl)) {
                // 网页自动触发下载了
                handler.postDelayed(retryTask, 5000)
            } else {
                MessageSender.sendConcatenatedMessage("当前url不是下载链接，url = ", currentUrl, "AppUpdateDialog")
                // 网页自动触发下载失败了，执行js脚本触发下载
                handler.postDelayed(scriptTask, 1000)
            }
        } else if (!isDownloadUrl(currentUrl)) {
            Logger.d("AppUpdateDialog", "网页内容不包含脚本关键字")
            handler.postDelayed(retryTask, 1000)
        }
    }

    /**
     * Fallback for pages whose onPageFinished never came, 2 s after progress last reached 100.
     */
    private fun onPageProgressComplete() {
        if (!pageLoaded) {
            val url = binding.r.url ?: ""
            currentUrl = url
            Logger.d("AppUpdateDialog", "onProgressChanged, progress = 100，url = $url")
            if (System.currentTimeMillis() - lastLoadTime > 500) {
                binding.r.loadUrl("javascript:window.contentProvider.onPageContent(document.body.innerHTML);")
            }
            lastLoadTime = System.currentTimeMillis()
            pageLoaded = true
        }
    }

    /**
     * JavaScript, DOM storage and pop-up windows are enabled so scripted download pages can run in
     * r.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.r.settings.run {
            javaScriptEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportZoom(true)
            useWideViewPort = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setSupportMultipleWindows(true)
        }
        // The name must match window.contentProvider in the injected javascript: URLs.
        binding.r.addJavascriptInterface(PageContentBridge(), "contentProvider")
        binding.r.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Cleared per navigation so the progress fallback can act for the new page.
                pageLoaded = false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
                currentUrl = url ?: ""
                Logger.d("AppUpdateDialog", "onPageFinished url = $url")
                if (System.currentTimeMillis() - lastLoadTime > 500) {
                    // Pulls body HTML back through PageContentBridge, which schedules
                    // checkPageContent.
                    view?.loadUrl("javascript:window.contentProvider.onPageContent(document.body.innerHTML);")
                }
                lastLoadTime = System.currentTimeMillis()
            }

            // Keeps every navigation inside the same WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url ?: "")
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request?.url.toString())
            }
        }
        binding.r.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Each report at 100 pushes progressTask back, so it runs 2 s after the last one.
                if (newProgress >= 100) {
                    handler.removeCallbacks(progressTask)
                    handler.postDelayed(progressTask, 2000)
                }
            }
        }
        // Any download the page starts, by itself or through a script, ends here.
        binding.r.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            startDownload(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    private fun onTimeout() {
        timedOut = true
        // On timeout, the web source falls back to the manual page loader; other sources end the
        // update.
        if (updateInfo != null && updateInfo.source == "pgyer_web" && !updateInfo.pgyerWebUrl.isNullOrBlank()) {
            resolvePgyerUrl(updateInfo)
        } else {
            onDownloadTimeout()
        }
    }

    /**
     * After a timeout nothing is downloaded. Only the first link reaches the helper; later links
     * just keep the flag set.
     */
    private fun startDownload(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        MessageSender.sendConcatenatedMessage("获取到下载链接 = ", url, "AppUpdateDialog")
        if (!timedOut) {
            if (!downloadStarted) {
                updateHelper.download(url, downloadCallback!!)
            }
            downloadStarted = true
        }
    }

    /**
     * Groups are split on ';' and keywords on ','; any group whose keywords all appear wins. With
     * "apk,down;inst", ".../down/a.apk" matches the first group. A null url or null keyword string
     * gives false.
     */
    private fun isDownloadUrl(url: String?): Boolean {
        // url中包含pgyerWebDownUrlKeywords里任意一组（以;分隔）的全部关键字（以,分隔）
        if (updateInfo!!.pgyerWebDownUrlKeywords != null) {
            updateInfo.pgyerWebDownUrlKeywords!!.split(";").forEach { group ->
                val keywords = group.split(",")
                var urlContains = true
                keywords.forEach { keyword ->
                    if (url == null || !url.contains(keyword)) {
                        urlContains = false
                    }
                }
                if (urlContains) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Called from page JavaScript; it only touches the handler and fields, and posts the check to
     * the main looper.
     */
    inner class PageContentBridge {
        @JavascriptInterface
        fun onPageContent(content: String?) {
            // A new content report replaces pending reloads and checks, so only the latest page is
            // checked, 5 s later.
            handler.removeCallbacks(retryTask)
            handler.removeCallbacks(pageContentTask)
            if (!content.isNullOrBlank() && !timedOut) {
                pageContent = content
                handler.postDelayed(pageContentTask, 5000)
            } else {
                Logger.w("AppUpdateDialog", "js接口onPageContent，" + if (timedOut) "下载任务已超时，不再处理" else "提取的网页内容为空")
            }
        }
    }

    /**
     * Hides button p and shows bar i. An APK already on disk, or a non-web source, goes straight
     * to the helper.
     */
    private fun startUpdate(info: UpdateInfo, ticker: CountDownTimer) {
        binding.i.visibility = View.VISIBLE
        binding.p.visibility = View.INVISIBLE
        if (info.source == "pgyer_web" && !info.pgyerWebUrl.isNullOrBlank()) {
            // 从自定义蒲公英网页中获取下载链接
            if (updateHelper.apkExists()) {
                updateHelper.download(null, downloadCallback!!)
            } else {
                // Simulated progress runs until DownloadCallback.onStart stops it.
                ticker.start(0, 500)
                // 以全角逗号分隔的js脚本
                jsScripts = info.pgyerWebInstallJs!!.split("，")
                // Armed before loading, so a page that never leads to a download still ends in
                // onTimeout.
                handler.postDelayed(timeoutTask, timeoutMillis)
                binding.r.loadUrl(info.pgyerWebUrl!!)
            }
        } else {
            updateHelper.download(null, downloadCallback!!)
        }
    }

    /**
     * The manual loader supplies the link; progress restarts from 0. Cancelling finishes as a user
     * action, so no postponement is set.
     */
    private fun resolvePgyerUrl(info: UpdateInfo) {
        pgyerLoader.loadUrlAndShow(info.pgyerWebUrl!!, object : ManualDownPgyerAppCallback {
            override fun onDownloadUrl(url: String) {
                binding.i.progress = 0
                updateHelper.download(url, downloadCallback!!)
            }

            override fun onCancel() {
                finishUpdate(info, true)
            }
        })
    }

    /**
     * Drops all pending tasks, stops the ticker and any running download before the callback runs.
     * For optional updates, a plain close postpones the next prompt to the value
     * TimeUtil.getDayStart gives for now, plus 10 days.
     */
    private fun finishUpdate(info: UpdateInfo, extraAction: Boolean) {
        handler.removeCallbacksAndMessages(null)
        progressTicker?.stop()
        dismiss()
        updateHelper.cancelDownload()
        if (info.force == true) {
            callback?.callExitApp()
        } else {
            if (!extraAction) {
                updateHelper.setPromptNextTime(TimeUtil.getDayStart(System.currentTimeMillis()) + TimeUnit.DAYS.toMillis(10))
            }
            callback?.callNavigate()
        }
        callback = null
    }
}
