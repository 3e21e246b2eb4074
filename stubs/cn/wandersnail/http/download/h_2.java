// Stand-in for cn.wandersnail.http.download.h_2 (download listener, under the name the code uses;
// wandersnail http library, not served). Called on the main thread: c = progress in percent,
// a = state change to COMPLETED, ERROR or CANCEL (error set for ERROR).
package cn.wandersnail.http.download;

public interface h_2<T> {
    void c(T info, int progress);

    void a(T info, Throwable error);
}
