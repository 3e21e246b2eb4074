package com.github.dormedor.auth

/**
 * The name some callers use for MessageLogger.appendAndLog.
 */
object d_2 {
    @JvmStatic
    fun a(builder: StringBuilder, text: String, tag: String) = MessageLogger.appendAndLog(builder, text, tag)
}
