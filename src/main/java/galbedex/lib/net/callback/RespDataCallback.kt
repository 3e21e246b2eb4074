/*
 * Callback contract for replies that carry a data payload, which may be null, along with the flag,
 * code and message.
 */
package galbedex.lib.net.callback

interface RespDataCallback<out T> : BaseRespCallback {
    /**
     * 接口执行结果
     *
     * @param success 成功与否
     * @param code 执行结果编码
     * @param msg 信息
     * @param data 响应数据
     */
    fun onResponse(success: Boolean, code: Int, msg: String, data: @UnsafeVariance T?)
}
