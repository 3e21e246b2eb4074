/*
 * Declares call requests: contact list edits, paged call records, remaining duration, and dial and
 * token requests. Most of them report through a RespCallback or a RespDataCallback, and several
 * payload types are nullable, so handlers must allow null data.
 */
package galbedex.lib.net

import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.Contact
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.PanoTokenInfo
import galbedex.lib.entity.RemainingDuration
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

interface CallApi {
    fun getCallContactList(callback: RespDataCallback<List<Contact?>?>)

    fun addCallContact(name: String, phone: String, callback: RespCallback)

    fun deleteCallContact(id: Int, callback: RespCallback)

    fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<MyPage<CallRecord>?>)

    fun getRemainingDuration(callback: RespDataCallback<RemainingDuration?>)

    fun askIfCanCall(phone: String, callback: RespCallback)

    /**
     * No callback is taken, and reason defaults to null, so callers may pass only fromUserId and
     * canCall.
     */
    fun notifyIfCanCall(fromUserId: String, canCall: Boolean, reason: String? = null)

    /**
     * Like notifyIfCanCall and notifyRefuseAnswerCall, this takes no callback, so the caller gets
     * nothing back about the outcome.
     */
    fun notifyEnd(channelId: String, duration: Int)

    fun dial(phone: String, anonymous: Boolean, channelId: String, callback: RespCallback)

    fun getPanoTokenInfo(channelId: String, callback: RespDataCallback<PanoTokenInfo?>)

    fun notifyRefuseAnswerCall(targetUserId: String, channelId: String)

}
