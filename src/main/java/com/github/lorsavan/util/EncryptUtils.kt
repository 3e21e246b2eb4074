package com.github.lorsavan.util

import java.io.File
import java.security.MessageDigest

object EncryptUtils {
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes.
     */
    @JvmStatic
    fun getMD5Code(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    /**
     * Lower-case hex MD5 of the file's content, or null when it cannot be read.
     */
    @JvmStatic
    fun getFileMD5Code(file: File): String? = try {
        val md = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                md.update(buf, 0, n)
            }
        }
        hex(md.digest())
    } catch (e: Exception) {
        null
    }
}
