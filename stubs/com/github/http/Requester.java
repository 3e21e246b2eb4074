// Stand-in for the requester of com.github.http.EasyHttp (the author's HTTP client; not published):
// builds one request, runs it on OkHttp and hands the converted reply to the callback on the main thread.
package com.github.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.github.http.callback.RequestCallback;
import com.github.http.callback.ResponseCallback;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class Requester<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String method;
    private Configuration configuration = new Configuration();
    private String url;
    private Converter<ResponseBody, ?> converter = body -> body;
    private Map<String, ?> params;
    private String jsonBody;

    Requester(String method) {
        this.method = method;
    }

    public Requester<T> setConfiguration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    public Requester<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> Requester<R> setConverter(Converter<ResponseBody, R> converter) {
        this.converter = converter;
        return (Requester<R>) this;
    }

    public Requester<T> setParams(Map<String, ?> params) {
        this.params = params;
        return this;
    }

    public Requester<T> setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
        return this;
    }

    public void enqueue(RequestCallback<T> callback) {
        execute((response, bytes, type) -> {
            if (response.isSuccessful()) {
                T body = convert(bytes, type);
                MAIN.post(() -> callback.onResponse(Response.success(ResponseBody.create(bytes, type), response),
                        body, null));
            } else {
                MAIN.post(() -> callback.onResponse(Response.error(ResponseBody.create(bytes, type), response),
                        null, ResponseBody.create(bytes, type)));
            }
        }, callback::onError);
    }

    public void enqueue(ResponseCallback<T> callback) {
        execute((response, bytes, type) -> {
            T body = convert(bytes, type);
            Response<ResponseBody> reply = response.isSuccessful()
                    ? Response.success(ResponseBody.create(bytes, type), response)
                    : Response.error(ResponseBody.create(bytes, type), response);
            MAIN.post(() -> callback.onResponse(reply, response.isSuccessful() ? body : null,
                    response.isSuccessful() ? null : body));
        }, callback::onError);
    }

    @SuppressWarnings("unchecked")
    private T convert(byte[] bytes, MediaType type) {
        try {
            return (T) converter.convert(ResponseBody.create(bytes, type));
        } catch (Exception e) {
            return null;
        }
    }

    private interface Reply {
        void onReply(okhttp3.Response response, byte[] bytes, MediaType type) throws IOException;
    }

    private interface Failure {
        void onError(Throwable t);
    }

    private void execute(Reply reply, Failure failure) {
        Call call;
        try {
            call = client().newCall(buildRequest());
        } catch (Exception e) {
            MAIN.post(() -> failure.onError(e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> failure.onError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    MediaType type = body == null ? null : body.contentType();
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    reply.onReply(response.newBuilder().body(null).build(), bytes, type);
                } catch (IOException e) {
                    MAIN.post(() -> failure.onError(e));
                }
            }
        });
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : configuration.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = null;
        if (jsonBody != null) {
            body = RequestBody.create(jsonBody, JSON);
        } else if (params != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = form.build();
        } else if (method.equals("POST")) {
            body = RequestBody.create(new byte[0], null);
        }
        return builder.method(method, body).build();
    }

    @SuppressLint("CustomX509TrustManager")
    private OkHttpClient client() throws Exception {
        OkHttpClient.Builder builder = CLIENT.newBuilder().callTimeout(configuration.callTimeout, TimeUnit.SECONDS);
        if (configuration.bypassAuth) {
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new X509TrustManager[]{trustAll}, null);
            builder.sslSocketFactory(ssl.getSocketFactory(), trustAll).hostnameVerifier((host, session) -> true);
        }
        return builder.build();
    }
}
