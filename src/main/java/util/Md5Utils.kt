/*
 * Feeds input through a MessageDigest in 8 KB chunks, so a large input never has to fit in memory.
 */
package util

import java.io.InputStream
import java.security.MessageDigest

object Md5Utils {
    /**
     * Lower-case hex digest of the stream's remaining bytes with the named algorithm ("MD5"); the
     * stream is read to its end and left open.
     */
    @JvmStatic
    fun getMD5Code(input: InputStream, algorithm: String): String {
        val md = MessageDigest.getInstance(algorithm)
        val buf = ByteArray(8192)
        while (true) {
            val n = input.read(buf)
            // read returns -1 at the end of the stream; a read of 0 bytes just loops again.
            if (n < 0) break
            md.update(buf, 0, n)
        }
        // %02x pads each byte to two digits, and a negative byte comes out as its unsigned value.
        // For example, 0x0a gives 0a and -1 gives ff, so a 16-byte MD5 gives 32 characters.
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
