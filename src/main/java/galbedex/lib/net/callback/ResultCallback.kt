/*
 * Callback contract that reports only whether an operation succeeded.
 */
package galbedex.lib.net.callback

interface ResultCallback : BaseRespCallback {
    /**
     * 接口执行结果
     *
     * @param success 成功与否
     */
    fun onResult(success: Boolean)
}
