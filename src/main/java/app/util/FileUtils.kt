package app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.text.DecimalFormat

object FileUtils {
    /**
     * Bytes as B/KB/MB/GB with a DecimalFormat [pattern] ("#.##" when null), e.g. 1536 -> "1.5KB".
     */
    @JvmStatic
    fun formatFileSize(size: Long, pattern: String?): String {
        val format = DecimalFormat(pattern ?: "#.##")
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var i = 0
        while (value >= 1024 && i < units.size - 1) {
            value /= 1024
            i++
        }
        return format.format(value) + units[i]
    }

    /**
     * From the file extension, else the content resolver; "*&#47;*" when unknown.
     */
    @JvmStatic
    fun getMimeType(context: Context, path: String): String {
        val ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext?.lowercase())
            ?: context.contentResolver.getType(Uri.fromFile(File(path))) ?: "*/*"
    }

    /**
     * A content Uri from the app's FileProvider (authority "<package>.fileprovider").
     */
    @JvmStatic
    fun getUriForFile(file: File, context: Context): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    /**
     * The MediaStore entry in [collection] whose data path is this file, or null.
     */
    @JvmStatic
    fun getMediaStoreUri(context: Context, collection: Uri, file: File): Uri? {
        context.contentResolver.query(
            collection, arrayOf(MediaStore.MediaColumns._ID),
            MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath), null
        )?.use {
            if (it.moveToFirst()) return Uri.withAppendedPath(collection, it.getLong(0).toString())
        }
        return null
    }

    /**
     * The file system path behind a file or content Uri, or null when the provider does not tell.
     */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getFileName(path: String?): String? = path?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
}
