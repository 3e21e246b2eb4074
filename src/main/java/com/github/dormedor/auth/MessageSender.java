/*
 * Appends extraText to validText and passes the joined string to Logger.d under the given tag.
 */
package com.github.dormedor.auth;

import app.util.Logger;

public final class MessageSender {

    public static void sendConcatenatedMessage(String validText, String extraText, String tag) {
        StringBuilder message = new StringBuilder(validText);
        message.append(extraText);
        Logger.d(tag, message.toString());
    }
}
