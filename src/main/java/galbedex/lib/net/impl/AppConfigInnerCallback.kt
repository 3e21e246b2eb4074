/*
 * Wraps an optional caller callback for the app-config request. A non-null AppConfig is saved
 * through AppUtils, logged as JSON and announced with an EventBus string event before the caller
 * is told. A null result is logged and reported as failure, and raw responses pass straight
 * through.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger

import galbedex.lib.entity.AppConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class AppConfigInnerCallback(
    private val api: GeneralApiImpl,
    private val callback: RespDataCallback<AppConfig>?
) : RespDataCallback<AppConfig> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    /**
     * Success is decided only by whether data is present, so the incoming success flag is ignored.
     */
    override fun onResponse(success: Boolean, code: Int, msg: String, data: AppConfig?) {
        if (data != null) {
            AppUtils.saveAppConfig(data)
            Logger.d("MKMP-API", "APP配置：${api.gson().toJson(data)}")
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_CONFIG_UPDATED")
            callback?.onResponse(true, code, msg, data)
        } else {
            Logger.w("MKMP-API", "APP配置获取失败：$msg")
            callback?.onResponse(false, code, msg, null)
        }
    }
}
