/*
 * Unpacks a whole gzip byte array in memory and closes the stream once it has been read.
 */
package galbedex.lib.utils

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

object CompressUtil {
    fun decompressByGZIP(data: ByteArray): ByteArray = GZIPInputStream(ByteArrayInputStream(data)).use { it.readBytes() }
}
