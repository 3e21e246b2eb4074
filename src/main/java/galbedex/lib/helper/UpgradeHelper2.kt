/*
 * Runs the same download, verify and install flow as UpgradeHelper, but for a ComponentActivity,
 * with an ApkInstaller bound to one target file. init picks the file path from the external cache
 * once; if that directory is missing, installHelper stays null and apkFile is never assigned, so
 * download returns at its first line before touching apkFile. The transfer listener installs on a
 * verified completion and deletes the file and calls onFail on a checksum mismatch, an error or a
 * cancellation.
 */
package galbedex.lib.helper

import androidx.activity.ComponentActivity
import androidx.annotation.Keep

import cn.wandersnail.http.TaskInfo
import cn.wandersnail.http.download.g_2
import cn.wandersnail.http.download.h_2
import cn.wandersnail.http.download.k_2
import cn.wandersnail.http.f_2

import com.github.lorsavan.helper.ApkInstaller
import com.github.lorsavan.util.EncryptUtils

import java.io.File

import galbedex.lib.entity.UpgradeInfo
import galbedex.lib.utils.AppUtils

@Keep
class UpgradeHelper2(private val activity: ComponentActivity, val upgradeInfo: UpgradeInfo) {
    /**
     * Assigned only in init together with installHelper; reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var apkFile: File
    private var installHelper: ApkInstaller? = null
    private var worker: k_2<g_2>? = null

    fun cancelDownload() {
        worker?.i()
    }

    init {
        activity.externalCacheDir?.absolutePath?.let {
            apkFile = File(it, "${upgradeInfo.apkMd5}.apk")
            installHelper = ApkInstaller(activity, apkFile)
        }
    }

    interface DownloadCallback {
        fun onProgress(progress: Int)
        fun onFail(message: String)
    }

    fun download(callback: DownloadCallback) {
        // The local copy handles the missing-cache case and is captured by the listener below.
        val installHelper = this.installHelper ?: return
        // A cached file with a matching code is installed at once, after progress 100 is reported.
        if (apkFile.exists() && upgradeInfo.apkMd5 != null && upgradeInfo.apkMd5 == EncryptUtils.getFileMD5Code(apkFile)) {
            callback.onProgress(100)
            installHelper.install()
            return
        }
        apkFile.delete()
        // apkUrl is asserted non-null, so a null URL throws here.
        worker = f_2.m().c(upgradeInfo.apkUrl!!, apkFile.absolutePath)
            .e(object : h_2<g_2> {
                override fun c(info: g_2, i: Int) {
                    if (info.d() > 0L) {
                        callback.onProgress(i)
                    }
                }

                override fun a(info: g_2, error: Throwable?) {
                    when (info.c) {
                        TaskInfo.State.COMPLETED -> {
                            // Checks again after the transfer; a mismatch removes the file so the
                            // next download starts clean.
                            if (upgradeInfo.apkMd5 != null && upgradeInfo.apkMd5 == EncryptUtils.getFileMD5Code(apkFile)) {
                                installHelper.install()
                            } else {
                                apkFile.delete()
                                callback.onFail("文件完整性校验失败")
                            }
                        }
                        TaskInfo.State.ERROR, TaskInfo.State.CANCEL -> {
                            apkFile.delete()
                            // Falls back from the error's message to its class name, then to the
                            // fixed text when error is null.
                            val message = error?.message ?: error?.javaClass?.name ?: "下载失败"
                            callback.onFail(message)
                        }
                        else -> {}
                    }
                }
            }).a()
    }

    /**
     * versionCode counts as 0 when null, so a missing code never reports an update.
     */
    fun hasNew(): Boolean = upgradeInfo.packageName == activity.packageName && (upgradeInfo.versionCode ?: 0) > AppUtils.getVersionCode()
}
