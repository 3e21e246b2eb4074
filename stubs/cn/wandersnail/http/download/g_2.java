// Stand-in for cn.wandersnail.http.download.g_2 (a download's info, under the name the code uses;
// wandersnail http library, not served): c = state, d() = content length in bytes (0 while unknown).
package cn.wandersnail.http.download;

import cn.wandersnail.http.TaskInfo;

public class g_2 {
    public volatile TaskInfo.State c = TaskInfo.State.IDLE;
    public volatile long contentLength;

    public long d() {
        return contentLength;
    }
}
