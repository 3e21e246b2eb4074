package com.github.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.http.converter.StringResponseConverter;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import galbedex.lib.utils.SohuGeoCallback;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request through EasyHttp to a local server; the reply reaches the app's SohuGeoCallback on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class EasyHttpTest {
    private HttpServer server;
    private final AtomicReference<String> header = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cityjson", exchange -> {
            header.set(exchange.getRequestHeaders().getFirst("token"));
            boolean known = exchange.getRequestURI().getQuery().equals("ie=utf-8");
            byte[] body = (known ? "var returnCitySN = {\"cip\": \"10.1.2.3\", \"cname\": \"广西壮族自治区南宁市\"};"
                    : "unknown").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String[] get(String query) throws InterruptedException {
        AtomicReference<String[]> result = new AtomicReference<>();
        Configuration configuration = new Configuration();
        configuration.headers.put("token", "t1");
        EasyHttp.getRequester()
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cityjson?" + query)
                .setConverter(new StringResponseConverter())
                .setConfiguration(configuration)
                .enqueue(new SohuGeoCallback((ip, geo) -> {
                    result.set(new String[]{ip, geo, Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "other"});
                    return null;
                }));
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void replyIsConvertedAndDeliveredOnTheMainThread() throws Exception {
        String[] result = get("ie=utf-8");
        assertEquals("10.1.2.3", result[0]);
        assertEquals("广西南宁市", result[1]);
        assertEquals("main", result[2]);
        assertEquals("t1", header.get());
    }

    @Test
    public void errorStatusReachesTheCallbackAsFailure() throws Exception {
        String[] result = get("x=1");
        assertNull(result[0]);
        assertNull(result[1]);
    }
}
