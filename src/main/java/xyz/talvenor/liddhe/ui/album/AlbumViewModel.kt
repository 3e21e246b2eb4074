/*
 * Backs a screen that first works as a whole-number calculator and, once the typed equation text
 * matches a string stored for the current user, sets maskMode to false to reveal a private image
 * album. The calculator fields are changed by inputNumber, inputOperator and calculate, which set
 * LiveData directly and so must run on the main thread. The album work (reload, delete, import,
 * export) runs on the application executor or an IO coroutine and publishes through postValue.
 * Imports copy each Uri into a per-user folder under its content MD5, save a PrivateImage record
 * and then reload the shared images list that delete and export read.
 */
package xyz.talvenor.liddhe.ui.album

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import ui.dialog.AlertDialog2
import app.helper.AppHelper
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import galbedex.lib.entity.Event
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import app.util.FileUtils
import app.util.Logger
import util.Md5Utils
import app.util.ToastUtil
import util.UuidUtils
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.data.entity.PrivateImage
import xyz.talvenor.liddhe.data.source.DataSourceManager

class AlbumViewModel : BaseViewModel() {

    /**
     * temp shows the running result only while an operator is pending; equation holds the typed
     * text.
     */
    @JvmField val temp = MutableLiveData("")
    @JvmField val equation = MutableLiveData("")

    /**
     * An empty pendingOperator means no operator is pending; base is the left-hand value taken
     * when the operator was pressed, and operand is the latest result.
     */
    private var pendingOperator = ""
    private var operand = 0L
    private var base = 0L
    private val inputBuffer = StringBuilder()
    private var replaceOnInput = false

    /**
     * Each digit re-parses the whole buffer and recomputes operand from base, so the result stays
     * live; e.g. base 12 with "x", then typing 3 and 4 gives buffer "34" and operand 408. Dividing
     * by zero or a buffer too long for a Long throws, and the catch resets everything through
     * clear().
     */
    fun inputNumber(digit: String) {
        try {
            inputBuffer.append(digit)
            val current = inputBuffer.toString().toLong()
            operand = when (pendingOperator) {
                "+" -> base + current
                "-" -> base - current
                "x" -> base * current
                "÷" -> base / current
                else -> current
            }
            if (pendingOperator.isNotEmpty()) {
                temp.value = operand.toString()
            }
            // After calculate, the first digit replaces the shown result instead of being appended
            // to it.
            if (replaceOnInput) {
                replaceOnInput = false
                equation.value = digit
            } else {
                equation.value += digit
            }
        } catch (e: Exception) {
            clear()
        }
    }

    /**
     * With no operator pending, the left value comes from the buffer. If the buffer is empty, the
     * parse fails and the previous operand, such as a result from calculate, is kept so it can be
     * chained. With an operator pending, operand already holds the live result, so "2+3" then "x"
     * gives base 5.
     */
    fun inputOperator(op: String) {
        if (pendingOperator.isEmpty()) {
            try {
                operand = inputBuffer.toString().toLong()
            } catch (e: Exception) {
                // ignore parse error
            }
        }
        base = operand
        pendingOperator = op
        equation.value += op
        inputBuffer.clear()
    }

    /**
     * base is not reset, since it is only read while pendingOperator is non-empty.
     */
    fun clear() {
        pendingOperator = ""
        operand = 0L
        inputBuffer.clear()
        temp.value = ""
        equation.value = ""
        replaceOnInput = false
    }

    /**
     * The raw equation text, not its result, is compared with the value stored under the per-user
     * key, and this happens before any evaluation. A match turns mask mode off and clears the
     * calculator.
     */
    fun calculate() {
        val stored = MyApplication.mmkv().decodeString("mask_pwd_${AppUtils.getUserId()}")
        if (stored == equation.value) {
            maskMode.value = false
            clear()
            return
        }
        // Without a pending operator the equation already shows a plain number, so it stays as is.
        // operand is kept, so the next operator continues from the result.
        if (pendingOperator.isNotEmpty()) {
            equation.value = operand.toString()
        }
        temp.value = ""
        pendingOperator = ""
        inputBuffer.clear()
        replaceOnInput = true
    }

    // — album —

    @JvmField val selectMode = MutableLiveData(false)
    @JvmField val loading = MutableLiveData(false)
    @JvmField val images = MutableLiveData<ArrayList<PrivateImageItem>>(ArrayList())
    val importEvent = MutableLiveData<Event<Int>>()
    /**
     * The !! makes construction throw if AppUtils has no user id.
     */
    private val userId = AppUtils.getUserId()!!
    private val dataSource = DataSourceManager.getPrivateImageDataSource(MyApplication.getInstance())
    private val scope = MainScope()

    /**
     * Starts from the persisted per-user flag; calculate flips only the LiveData, not the stored
     * flag.
     */
    @JvmField val maskMode = MutableLiveData(readMaskMode())

    /**
     * Counts items flagged in place by the UI; the !! holds because images starts as an empty list
     * and only non-null lists are posted.
     */
    val selectedCount: Int
        get() = images.value!!.count { it.selected }

    fun readMaskMode(): Boolean {
        return MyApplication.mmkv().decodeBool("mask_mode_${AppUtils.getUserId()}")
    }

    /**
     * Cancelling the scope stops pending deleteSelected work and stale-record deletes launched
     * during import.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        try {
            scope.cancel()
        } catch (e: Throwable) {
        }
    }

    /**
     * The callback runs on the executor thread before the new list is posted, so at that moment
     * observers may still hold the old list.
     */
    fun reloadImages(callback: () -> Unit = {}) {
        val executor = MyApplication.getInstance().executor
        executor.execute {
            val list = ArrayList<PrivateImageItem>()
            var i = 0
            val all: List<PrivateImage> = dataSource.listByUser(userId)
            for (image in all) {
                // The third argument is true only when i is greater than size minus size % 3; e.g.
                // with 7 images only index 6 qualifies, and with 8 only index 7.
                list.add(PrivateImageItem(image, i, i > all.size - (all.size % 3)))
                i++
            }
            callback()
            images.postValue(list)
        }
    }

    /**
     * Reads images.value from an IO thread. Files are deleted first; a thrown exception is only
     * logged and the record is still deleted. Then all selected records go in one batch before the
     * reload.
     */
    fun deleteSelected(callback: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            val selected = ArrayList<PrivateImage>()
            for (item in images.value!!) {
                if (item.selected) {
                    try {
                        File(item.image.path).delete()
                    } catch (e: Exception) {
                        Logger.error("AlbumViewModel", "文件删除失败：${item.image.path}")
                    }
                    selected.add(item.image)
                }
            }
            dataSource.deleteBatch(selected)
            reloadImages(callback)
        }
    }

    /**
     * Flags are cleared on the existing items without posting a new list, so only selectMode
     * observers are notified.
     */
    fun clearSelection() {
        images.value?.forEach { it.selected = false }
        selectMode.value = false
    }

    fun importUris(uris: List<Uri>, callback: () -> Unit) {
        val app = MyApplication.getInstance()
        app.executor.execute { doImportUris(app, uris, callback) }
    }

    private fun doImportUris(app: MyApplication, uris: List<Uri>, callback: () -> Unit) {
        val dest = File(app.getExternalFilesDir("album"), userId)
        if (!dest.exists()) dest.mkdirs()

        // The random UUID is used as the name only when the first open returns null.
        var imported = 0
        for ((i, uri) in uris.withIndex()) {
            run item@{
                try {
                    var md5 = UuidUtils.randomUuid()
                    MyApplication.getInstance().contentResolver.openInputStream(uri)?.use { input ->
                        md5 = Md5Utils.getMD5Code(input, "MD5")
                    }

                    // The stream is opened a second time because hashing used up the first one.
                    val input = MyApplication.getInstance().contentResolver.openInputStream(uri) ?: return@item

                    input.use { noop ->
                        val exist = dataSource.findByMd5(userId, md5)
                        val destFile = File(dest, md5)
                        if (exist != null) {
                            if (destFile.exists()) return@item
                            scope.launch { dataSource.delete(exist) }
                        }

                        destFile.outputStream().use { out ->
                            noop.copyTo(out)
                        }
                        if (destFile.exists()) {
                            // The FileUtils.getFileName result, taken from the resolved path or
                            // else from the DocumentFile name, is stored as suffix and later added
                            // after the MD5 to build the export file name.
                            var srcPath = FileUtils.getFileName(
                                FileUtils.getPathFromUri(MyApplication.getInstance(), uri)
                            )
                            if (srcPath == null) {
                                srcPath = FileUtils.getFileName(
                                    DocumentFile.fromSingleUri(MyApplication.getInstance(), uri)?.name
                                )
                            }
                            dataSource.trySave(PrivateImage().apply {
                                this.userId = this@AlbumViewModel.userId
                                createTime = System.currentTimeMillis()
                                fileSize = destFile.length()
                                this.md5 = md5
                                suffix = srcPath ?: ""
                                path = destFile.absolutePath
                            })
                            imported++
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // The summary runs after the last index, even when that item returned early. With an
            // empty list the loop body never runs, so no toast is shown and callback is not
            // called.
            if (i == uris.size - 1) {
                if (imported > 0) {
                    reloadImages(callback)
                    ToastUtil.show("成功导入${imported}张图片")
                } else {
                    ToastUtil.show("未导入任何图片，请查看图片是否已存在")
                    callback()
                }
            }
        }
    }

    fun exportImages(activity: Activity, callback: () -> Unit) {
        MyApplication.getInstance().executor.execute { doExportImages(activity, callback) }
    }

    /**
     * exportDir is only used for the scan paths and the path shown in the dialog; the bytes go to
     * whatever stream AppHelper.openImageOutput returns.
     */
    private fun doExportImages(activity: Activity, callback: () -> Unit) {
        val exportDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            AppUtils.getAppName().toString()
        )
        var success = 0
        for (item in images.value!!) {
            if (!item.selected) continue
            val name = "${item.image.md5}${item.image.suffix}"
            try {
                // A null output skips the item without logging or counting it.
                val output = AppHelper.openImageOutput(activity, "", name) ?: continue
                FileInputStream(item.image.path).use { input ->
                    input.copyTo(output)
                    output.close()
                    // Below API 29 the media scanner gets both path forms, with and without a
                    // separator.
                    if (Build.VERSION.SDK_INT < 29) {
                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(
                                "${exportDir.absolutePath}/$name",
                                "${exportDir.absolutePath}$name",
                            ),
                            arrayOf(AppHelper.getMimeType(name, "image/*")),
                            null
                        )
                    }
                    // Each exported item is deselected and its position is posted through
                    // importEvent.
                    item.selected = false
                    importEvent.postValue(Event(item.position))
                    success++
                }
            } catch (e: Exception) {
                val msg = e.message ?: e.javaClass.name
                Logger.error("AlbumViewModel", "${name}导出失败，$msg")
            }
        }
        // The dialog appears only if at least one image was exported. It swaps the external
        // storage root for a display label and moves to the UI thread because this runs on the
        // executor.
        if (success > 0) {
            val display = exportDir.absolutePath.replace(
                Environment.getExternalStorageDirectory().absolutePath, "/手机存储"
            )
            activity.runOnUiThread { showExportDialog(activity, display) }
        }
        // Called on the executor thread whether or not anything was exported.
        callback()
    }

    private fun showExportDialog(activity: Activity, path: String) {
        val dialog = AlertDialog2(activity)
        dialog.contentView.text = "已导出到$path"
        dialog.setPositive("确定", null)
        dialog.setCancelable(false).show()
    }
}
