package com.github.lorsavan.helper

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Installs one APK file; asks for the "unknown sources" permission first where needed and
 * installs once it is granted.
 */
class ApkInstaller(private val activity: ComponentActivity, private val apkFile: File) {

    fun install() {
        if (ApkInstallHelper.canInstall(activity)) {
            ApkInstallHelper.startInstall(activity, apkFile)
            return
        }
        val key = "ApkInstaller#${System.identityHashCode(this)}"
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            if (ApkInstallHelper.canInstall(activity)) {
                ApkInstallHelper.startInstall(activity, apkFile)
            }
        }
        launcher.launch(ApkInstallHelper.unknownSourcesIntent(activity))
    }
}
