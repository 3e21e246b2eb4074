/*
 * Provides personal-credit and company lookups over the encrypted-body POST call inherited from
 * BaseApiImpl. Each method builds a map of string parameters, names the expected Resp subtype, and
 * adapts an anonymous NetCallback to the caller's callback. On success, the server's own
 * isSuccessful, code, msg and data are forwarded unchanged. Every error is logged with its real
 * cause and reported to the caller as false, code -1, a fixed message and null data. The raw
 * Retrofit response is passed through onOriginResponse whenever NetCallback receives one.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger
import galbedex.lib.entity.CompanyBaseInfo
import galbedex.lib.entity.CompanyBaseInfoResp
import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.CompanyFullInfoResp
import galbedex.lib.entity.LongResp
import galbedex.lib.entity.PersonalCreditCaseResp
import galbedex.lib.entity.PersonalCreditCaseVO
import galbedex.lib.entity.Resp
import galbedex.lib.net.CreditQueryApi
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.UrlProvider
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The class is internal, so outside the module it is reached only through the CreditQueryApi
 * interface.
 */
internal class CreditQueryApiImpl(api: UrlProvider) : BaseApiImpl(api), CreditQueryApi {
    override fun getPersonalCreditAvailableTimes(callback: RespDataCallback<Long>) {
        // Null is passed instead of a map because this count query sends no fields of its own.
        postRequestBySecretBody(getPersonalCreditAvailableTimesPath(), null,
            LongResp::class.java, object : NetCallback<LongResp>(LongResp::class.java) {
                override fun onSuccess(result: LongResp) {
                    // isSuccessful comes from the parsed payload, so an HTTP 200 can still arrive
                    // here as false together with the server's code and message.
                    callback.onResponse(
                        result.isSuccessful,
                        result.code,
                        result.msg,
                        result.data
                    )
                }

                override fun onError(e: Throwable) {
                    Logger.d("MKMP-API", "查询个人信用次数失败：" + (e.message ?: e.javaClass.name))
                    // All failure kinds collapse to the same false, -1 and fixed text. The actual
                    // cause is visible only in this log line.
                    callback.onResponse(false, -1, "查询个人信用次数失败", null)
                }

                override fun onOriginResponse(response: Response<ResponseBody>) {
                    callback.onOriginResponse(response)
                }
            }
        )
    }

    override fun queryPersonalCredit(
        idCard: String,
        phone: String,
        name: String,
        callback: RespDataCallback<PersonalCreditCaseVO>
    ) {
        // The keys idcard, phone and name are sent as given, with no local validation of the
        // identity values.
        val params = hashMapOf(
            "idcard" to idCard,
            "phone" to phone,
            "name" to name
        )
        postRequestBySecretBody(queryPersonalCreditPath(), params,
            PersonalCreditCaseResp::class.java, object : NetCallback<PersonalCreditCaseResp>(PersonalCreditCaseResp::class.java) {
                override fun onSuccess(result: PersonalCreditCaseResp) {
                    callback.onResponse(result.isSuccessful, result.code, result.msg, result.data)
                }

                override fun onError(e: Throwable) {
                    Logger.d("MKMP-API", "查询个人信用失败：" + (e.message ?: e.javaClass.name))
                    callback.onResponse(false, -1, "查询个人信用失败", null)
                }

                override fun onOriginResponse(response: Response<ResponseBody>) {
                    callback.onOriginResponse(response)
                }
            }
        )
    }

    /**
     * The callback is optional, so every use goes through a safe call and the notice can be sent
     * without listening for the result.
     */
    override fun completePersonalCreditQuery(session: String, callback: RespCallback?) {
        val params = hashMapOf(
            "session" to session
        )
        postRequestBySecretBody(completePersonalCreditQueryPath(), params,
            Resp::class.java, object : NetCallback<Resp>(Resp::class.java) {
                override fun onSuccess(result: Resp) {
                    Logger.d("MKMP-API", "通知完成个人失信查询结果：" + result.msg)
                    // Resp carries no data payload, so only the flag, code and message are
                    // forwarded.
                    callback?.onResponse(result.isSuccessful, result.code, result.msg)
                }

                override fun onError(e: Throwable) {
                    Logger.d("MKMP-API", "通知完成个人失信查询失败：" + (e.message ?: e.javaClass.name))
                    callback?.onResponse(false, -1, "通知完成个人失信查询失败")
                }

                override fun onOriginResponse(response: Response<ResponseBody>) {
                    callback?.onOriginResponse(response)
                }
            }
        )
    }

    /**
     * 企业信息查询
     */
    override fun queryCompanyFullInfo(
        keyword: String,
        callback: RespDataCallback<CompanyFullInfo>
    ) {
        val params = hashMapOf(
            "keyword" to keyword,
        )
        postRequestBySecretBody(queryCompanyFullInfoPath(), params,
            CompanyFullInfoResp::class.java, object : NetCallback<CompanyFullInfoResp>(CompanyFullInfoResp::class.java) {
                override fun onSuccess(result: CompanyFullInfoResp) {
                    callback.onResponse(result.isSuccessful, result.code, result.msg, result.data)
                }

                override fun onError(e: Throwable) {
                    Logger.d("MKMP-API", "查询企业信息失败：" + (e.message ?: e.javaClass.name))
                    callback.onResponse(false, -1, "查询企业信息失败", null)
                }

                override fun onOriginResponse(response: Response<ResponseBody>) {
                    callback.onOriginResponse(response)
                }
            }
        )
    }

    /**
     * 企业基本信息查询: the base part of the full info.
     */
    override fun queryCompanyBaseInfo(keyword: String, callback: RespDataCallback<CompanyBaseInfo>) {
        // This sends the same keyword request as queryCompanyFullInfo, but to its own path and
        // parsed as CompanyBaseInfoResp.
        postRequestBySecretBody(queryCompanyBaseInfoPath(), hashMapOf("keyword" to keyword),
            CompanyBaseInfoResp::class.java, object : NetCallback<CompanyBaseInfoResp>(CompanyBaseInfoResp::class.java) {
                override fun onSuccess(result: CompanyBaseInfoResp) {
                    callback.onResponse(result.isSuccessful, result.code, result.msg, result.data)
                }

                override fun onError(e: Throwable) {
                    Logger.d("MKMP-API", "查询企业信息失败：" + (e.message ?: e.javaClass.name))
                    // The failure text is the same as for the full-info lookup, so the two
                    // failures can't be told apart by message alone.
                    callback.onResponse(false, -1, "查询企业信息失败", null)
                }

                override fun onOriginResponse(response: Response<ResponseBody>) {
                    callback.onOriginResponse(response)
                }
            }
        )
    }

}
