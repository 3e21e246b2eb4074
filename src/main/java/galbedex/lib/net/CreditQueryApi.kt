package galbedex.lib.net

import galbedex.lib.entity.CompanyBaseInfo
import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.PersonalCreditCaseVO
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

/**
 * These are credit lookups for companies and individuals. Every query result may arrive as null,
 * and completePersonalCreditQuery takes a session string but returns nothing to the caller.
 */
interface CreditQueryApi {
    /**
     * 查询公司基本信息
     *
     * @param keyword 公司名称或统一社会信用代码
     * @param callback 回调
     */
    fun queryCompanyBaseInfo(keyword: String, callback: RespDataCallback<CompanyBaseInfo>)

    /**
     * 查询公司完整信息
     *
     * @param keyword 公司名称或统一社会信用代码
     * @param callback 回调
     */
    fun queryCompanyFullInfo(keyword: String, callback: RespDataCallback<CompanyFullInfo>)

    /**
     * 查询个人信用风险信息
     *
     * @param idCard 身份证号
     * @param phone 手机号
     * @param name 姓名
     * @param callback 回调
     */
    fun queryPersonalCredit(idCard: String, phone: String, name: String, callback: RespDataCallback<PersonalCreditCaseVO>)

    /**
     * 完成个人信用风险信息查询
     */
    fun completePersonalCreditQuery(session: String, callback: RespCallback? = null)

    /**
     * 查询个人信用风险信息可用次数
     */
    fun getPersonalCreditAvailableTimes(callback: RespDataCallback<Long>)
}
