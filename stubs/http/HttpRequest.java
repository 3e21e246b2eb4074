// Stand-in for http.HttpRequest (a renamed name of the author's EasyHttp request; not published): one GET
// request of url, its timing (delayed) and its body converter, run through com.github.http.Requester.
package http;

import com.github.http.Configuration;
import com.github.http.EasyHttp;
import com.github.http.callback.ResponseCallback;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class HttpRequest {
    public String url;
    public DelayedRunnable delayed;
    public Converter<ResponseBody, ?> converter;

    public static HttpRequest create() {
        return new HttpRequest();
    }

    @SuppressWarnings("unchecked")
    public <T> void enqueue(ResponseCallback<T> callback) {
        Configuration configuration = new Configuration();
        if (delayed != null && delayed.delay > 0) {
            configuration.callTimeout = delayed.delay;
        }
        EasyHttp.getRequester().setUrl(url).setConfiguration(configuration)
                .setConverter((Converter<ResponseBody, T>) converter).enqueue(callback);
    }
}
