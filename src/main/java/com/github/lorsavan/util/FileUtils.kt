package com.github.lorsavan.util

import java.io.File
import java.io.InputStream

object FileUtils {
    /**
     * Copies the stream into the file, creating its folder; the caller closes the stream.
     */
    @JvmStatic
    fun toFile(input: InputStream, file: File) {
        file.parentFile?.mkdirs()
        file.outputStream().use { input.copyTo(it) }
    }
}
