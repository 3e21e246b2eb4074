// Stand-in for cn.wandersnail.http.download.k_2 (a running download, under the name the code uses;
// wandersnail http library, not served): i() cancels it.
package cn.wandersnail.http.download;

import okhttp3.Call;

public class k_2<T> {
    private final Call call;

    public k_2(Call call) {
        this.call = call;
    }

    public void i() {
        call.cancel();
    }
}
