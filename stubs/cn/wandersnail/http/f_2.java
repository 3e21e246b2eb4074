// Stand-in for cn.wandersnail.http.f_2 (the file downloader, under the name the code uses; wandersnail
// http library, not served): m() starts a download request, c(url, savePath) names it, e(listener) adds the
// listener, a() starts it on OkHttp and returns the running task.
package cn.wandersnail.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.wandersnail.http.download.g_2;
import cn.wandersnail.http.download.h_2;
import cn.wandersnail.http.download.k_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class f_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private String savePath;
    private h_2<g_2> listener;

    public static f_2 m() {
        return new f_2();
    }

    public f_2 c(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
        return this;
    }

    public f_2 e(h_2<g_2> listener) {
        this.listener = listener;
        return this;
    }

    public k_2<g_2> a() {
        g_2 info = new g_2();
        info.c = TaskInfo.State.ONGOING;
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(info, call.isCanceled() ? TaskInfo.State.CANCEL : TaskInfo.State.ERROR, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(savePath);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("http status = " + response.code());
                    }
                    info.contentLength = Math.max(body.contentLength(), 0);
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = -1;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = info.contentLength > 0 ? (int) (done * 100 / info.contentLength) : 0;
                            if (percent != last) {
                                last = percent;
                                MAIN.post(() -> listener.c(info, percent));
                            }
                        }
                    }
                    finish(info, TaskInfo.State.COMPLETED, null);
                } catch (IOException e) {
                    finish(info, call.isCanceled() ? TaskInfo.State.CANCEL : TaskInfo.State.ERROR, e);
                }
            }
        });
        return new k_2<>(call);
    }

    private void finish(g_2 info, TaskInfo.State state, Throwable error) {
        MAIN.post(() -> {
            info.c = state;
            listener.a(info, state == TaskInfo.State.ERROR ? error : null);
        });
    }
}
