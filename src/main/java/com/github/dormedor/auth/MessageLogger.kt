package com.github.dormedor.auth

object MessageLogger {
    /**
     * Logs the message begun in [builder] followed by [text], under [tag].
     */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, text: String, tag: String) =
        MessageSender.sendConcatenatedMessage(builder.toString(), text, tag)
}
