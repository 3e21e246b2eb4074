// Stand-in for com.github.http.exception.ConvertException (the author's EasyHttp; not published):
// a reply body that a converter could not turn into its type.
package com.github.http.exception;

import java.io.IOException;

public class ConvertException extends IOException {
    public ConvertException(String message) {
        super(message);
    }

    public ConvertException(String message, Throwable cause) {
        super(message, cause);
    }
}
