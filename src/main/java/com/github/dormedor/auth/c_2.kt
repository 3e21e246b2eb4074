package com.github.dormedor.auth

/**
 * The name some callers use for ThrowableMessageBuilder.start.
 */
object c_2 {
    @JvmStatic
    fun a(t: Throwable, name: String, prefix: String) = ThrowableMessageBuilder.start(t, name, prefix)
}
