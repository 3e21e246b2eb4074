/*
 * A response callback whose onCallback takes no arguments and reports that the server handled the
 * request normally.
 */
package galbedex.lib.net.callback;

public interface Callback extends BaseRespCallback {

    /**
     * 获取服务器处理后正常响应
     */
    void onCallback();
}
