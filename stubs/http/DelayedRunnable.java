// Stand-in for http.DelayedRunnable (a renamed name of the author's EasyHttp timing settings; not
// published): delay is the whole-call timeout in seconds; the constructor's flags carry no meaning here.
package http;

public class DelayedRunnable {
    public final int flags;
    public int delay;

    public DelayedRunnable(int flags) {
        this.flags = flags;
    }
}
