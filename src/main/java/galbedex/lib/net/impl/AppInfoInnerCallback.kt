/*
 * Handles the full app-info response with retries. A non-null AppInfo is cached on GeneralApiImpl,
 * saved through AppUtils, announced on EventBus and handed to the caller. A null one starts
 * another getAppInfo call until the retry count runs out. Ref holders carry the caller's callback
 * and a flag that decides whether raw responses are forwarded.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger

import kotlin.jvm.internal.Ref

import galbedex.lib.entity.AppInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class AppInfoInnerCallback(
    private val startTime: Long,
    private val backOriginResp: Ref.BooleanRef,
    private val api: GeneralApiImpl,
    private val cb: Ref.ObjectRef<RespDataCallback<AppInfo>>,
    private val retryTimes: Int,
    private val filtering: List<String>,
) : RespDataCallback<AppInfo> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        // This callback sets the flag only on success or on the final failure, so a raw response
        // is forwarded only once the flag has been set.
        if (backOriginResp.element) {
            cb.element?.onOriginResponse(response)
        }
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, data: AppInfo?) {
        Logger.d("MKMP-API", "应用全量信息请求耗时${System.currentTimeMillis() - startTime}毫秒")
        if (data != null) {
            backOriginResp.element = true
            api.appInfo = data
            AppUtils.saveAppInfo(data)
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
            Logger.d("MKMP-API", "应用全量信息：${api.gson().toJson(data)}")
            cb.element?.onResponse(success, code, msg, data)
        } else {
            // Example: with retryTimes 3, a failure gives r = 2 and a retry with 2, then r = 1 and
            // a retry with 1; the next failure gives r = 0 and the failure is reported, for three
            // attempts in all.
            val r = retryTimes - 1
            if (r > 0) {
                Logger.w("MKMP-API", "应用全量信息获取失败，code = $code，msg = $msg，剩余重试次数 = $r")
                api.getAppInfo(r, filtering, cb.element)
            } else {
                backOriginResp.element = true
                Logger.w("MKMP-API", "应用全量信息获取失败：code = $code，msg = $msg")
                cb.element?.onResponse(success, code, msg, null)
                // The update event is posted even on the final failure, so listeners run without
                // new data.
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
            }
        }
    }
}
