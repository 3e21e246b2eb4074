/*
 * Downloads the APK described by an UpgradeInfo into the activity's external cache and installs it
 * through ApkInstallHelper once its checksum matches. download reuses a cached file whose
 * EncryptUtils.getFileMD5Code equals upgradeInfo.apkMd5; otherwise it deletes the file and starts
 * a transfer whose listener reports progress and checks the file again before installing. The
 * worker field keeps that transfer for cancelDownload, and the hosting activity must forward its
 * result to onActivityResult.
 */
package galbedex.lib.helper

import android.app.Activity

import androidx.annotation.Keep

import cn.wandersnail.http.TaskInfo
import cn.wandersnail.http.download.g_2
import cn.wandersnail.http.download.h_2
import cn.wandersnail.http.download.k_2
import cn.wandersnail.http.f_2

import com.github.lorsavan.helper.ApkInstallHelper
import com.github.lorsavan.util.EncryptUtils

import java.io.File

import galbedex.lib.entity.UpgradeInfo
import galbedex.lib.utils.AppUtils

/**
 * 废弃，使用[UpgradeHelper2]
 */
@Keep
@Deprecated("废弃，使用UpgradeHelper2")
class UpgradeHelper(private val activity: Activity, private val upgradeInfo: UpgradeInfo) {
    private val installHelper = ApkInstallHelper(activity)
    /**
     * Null until download starts a transfer, so cancelDownload before that does nothing.
     */
    private var worker: k_2<g_2>? = null

    fun cancelDownload() {
        worker?.i()
    }

    interface DownloadCallback {
        fun onProgress(progress: Int)
        fun onFail(message: String)
    }

    fun download(callback: DownloadCallback) {
        // Without an external cache directory, download returns silently and no callback fires.
        val dirFile = activity.externalCacheDir?.absolutePath ?: return
        // The file is named after the expected checksum, so a null apkMd5 gives a name built from
        // the text null; such a file never passes the checks below.
        val destFile = File(dirFile, "${upgradeInfo.apkMd5}.apk")
        // A cached file is installed only when apkMd5 is non-null and equals the file's computed
        // code, and progress 100 is reported first.
        if (destFile.exists() && upgradeInfo.apkMd5 != null && upgradeInfo.apkMd5 == EncryptUtils.getFileMD5Code(destFile)) {
            callback.onProgress(100)
            installHelper.install(destFile)
            return
        }
        // A stale or mismatching file is removed before the new transfer writes to the same path.
        destFile.delete()
        // apkUrl is asserted non-null, so a null URL throws NullPointerException out of download.
        worker = f_2.m().c(upgradeInfo.apkUrl!!, destFile.absolutePath)
            .e(object : h_2<g_2> {
                override fun c(info: g_2, i: Int) {
                    // Progress is forwarded only while info.d() is positive.
                    if (info.d() > 0L) {
                        callback.onProgress(i)
                    }
                }

                override fun a(info: g_2, error: Throwable?) {
                    // Only COMPLETED, ERROR and CANCEL are handled; any other value of info.c is
                    // ignored.
                    when (info.c) {
                        TaskInfo.State.COMPLETED -> {
                            // A mismatch deletes the file and reports failure, so an unverified
                            // APK is not installed.
                            if (upgradeInfo.apkMd5 != null && upgradeInfo.apkMd5 == EncryptUtils.getFileMD5Code(
                                    destFile
                                )
                            ) {
                                installHelper.install(destFile)
                            } else {
                                destFile.delete()
                                callback.onFail("文件完整性校验失败")
                            }
                        }
                        TaskInfo.State.ERROR, TaskInfo.State.CANCEL -> {
                            destFile.delete()
                            // Falls back from the error's message to its class name, then to the
                            // fixed download-failed text when error is null.
                            val message = error?.message ?: error?.javaClass?.name ?: "下载失败"
                            callback.onFail(message)
                        }
                        else -> {}
                    }
                }
            }).a()
    }

    /**
     * True only when package names match and versionCode, taken as 0 when null, exceeds the
     * installed code; for example 12 against 11 gives true, and null against 1 gives false.
     */
    fun hasNew(): Boolean = upgradeInfo.packageName == activity.packageName && (upgradeInfo.versionCode ?: 0) > AppUtils.getVersionCode()

    /**
     * 自行调用此函数
     */
    fun onActivityResult(requestCode: Int) {
        installHelper.onActivityResult(requestCode)
    }
}
