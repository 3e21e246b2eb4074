package com.github.dormedor.auth

/**
 * Starts the log message of a failed call; MessageLogger appends the cause and logs it.
 */
object ThrowableMessageBuilder {
    @JvmStatic
    fun start(t: Throwable, name: String, prefix: String): StringBuilder = StringBuilder(prefix)
}
