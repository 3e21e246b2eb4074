// Stand-in for com.github.http.Configuration (the author's EasyHttp request settings; not published).
package com.github.http;

import java.util.HashMap;
import java.util.Map;

public class Configuration {
    /** Whole-call timeout in seconds. */
    public int callTimeout = 20;
    /** Headers sent with the request. */
    public Map<String, String> headers = new HashMap<>();
    /** Accept any TLS certificate and host name (sites whose certificate does not verify). */
    public boolean bypassAuth;
}
