/*
 * A page implements both methods to learn how the download page ended.
 */
package galbedex.lib.ui.update

/**
 * Result of the download page: the APK's URL once found, or the user closing the page.
 */
interface ManualDownPgyerAppCallback {
    fun onDownloadUrl(url: String)

    fun onCancel()
}
