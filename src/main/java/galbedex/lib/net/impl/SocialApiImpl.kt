/*
 * Every endpoint is one call to the inherited postFormWithEncryptedData, with a path, a payload, a
 * failure text and a reply handler. The payload is a map of named fields, an entity or list sent
 * as it is, or null when the endpoint takes no fields. Replies that carry data go through data(),
 * which builds a Gson converter for the exact declared type. Replies without data need a
 * SimpleRespCallback, which simple() makes from any RespCallback. The class keeps no state of its
 * own between calls.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.Contact
import galbedex.lib.entity.Couple
import galbedex.lib.entity.Friend
import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.Message2
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.PanoTokenInfo
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.entity.RemainingDuration
import galbedex.lib.net.CallApi
import galbedex.lib.net.FriendPairApi
import galbedex.lib.net.LocationApi
import galbedex.lib.net.MessageApi
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.net.callback.UrlProvider

/**
 * Couples and friends, locations, messages and calls, sent in the encrypted form like
 * GeneralApiImpl's calls.
 */
class SocialApiImpl(urlProvider: UrlProvider) : BaseApiImpl(urlProvider), LocationApi, FriendPairApi, MessageApi, CallApi {

    /**
     * Inline and reified, so each call site builds its TypeToken with the full type, for example
     * MutableList<Friend?>?. Gson then fills the list with Friend objects instead of generic maps.
     * A null callback gives null, which is then passed where the converter would go.
     */
    private inline fun <reified T> data(callback: RespDataCallback<T>?): RespDataConverter<T>? =
        callback?.let {
            object : RespDataConverter<T>(it) {
                /**
                 * Gson returns null when json is null.
                 */
                override fun convert(json: String?): T = gson().fromJson(json, object : TypeToken<T>() {}.type)
            }
        }

    /**
     * A callback that already is a SimpleRespCallback is used as it is. Any other RespCallback is
     * wrapped so that onResponse is forwarded with the same success, code and msg. Null stays
     * null.
     */
    private fun simple(callback: RespCallback?): SimpleRespCallback? =
        callback as? SimpleRespCallback ?: callback?.let {
            object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) = it.onResponse(success, code, msg)
            }
        }

    /**
     * The endpoint takes no fields, so null is the payload.
     */
    override fun getCouple(callback: RespDataCallback<Couple?>) =
        postFormWithEncryptedData("/api/couple/get", null, "获取情侣信息失败", data(callback))

    override fun bindCouple(code: String, callback: SimpleRespCallback) =
        postFormWithEncryptedData("/api/couple/bind", mapOf("code" to code), "绑定失败", callback)

    override fun replyBindCoupleRequest(requestId: String, accept: Boolean, callback: SimpleRespCallback) =
        postFormWithEncryptedData("/api/couple/reply", mapOf("requestId" to requestId, "accept" to accept), "回复绑定请求失败", callback)

    override fun unbindCouple(coupleId: Int, callback: SimpleRespCallback) =
        postFormWithEncryptedData("/api/couple/unbind", mapOf("coupleId" to coupleId), "解绑失败", callback)

    override fun pokeCouple(callback: SimpleRespCallback) =
        postFormWithEncryptedData("/api/couple/poke", null, "戳一戳失败", callback)

    /**
     * The declared list type reaches data(), so each element is parsed as Friend.
     */
    override fun getFriendList(callback: RespDataCallback<MutableList<Friend?>?>) =
        postFormWithEncryptedData("/api/friend/list", null, "获取好友列表失败", data(callback))

    override fun deleteFriend(friendId: Int, callback: SimpleRespCallback) =
        postFormWithEncryptedData("/api/friend/delete", mapOf("id" to friendId), "删除好友失败", callback)

    /**
     * Both keys go into the map even when location is null, so a null value is handed on to the
     * request helper.
     */
    override fun seekHelp(uids: List<String>, location: LatestLocation?, callback: SimpleRespCallback?) =
        postFormWithEncryptedData("/api/friend/seekhelp", mapOf("uids" to uids, "location" to location), "求救失败", callback)

    /**
     * The RealtimeLocation object itself is the payload rather than a map of fields. The
     * RespCallback form is adapted by simple().
     */
    override fun uploadCurrentLocation(location: RealtimeLocation, callback: RespCallback?) =
        postFormWithEncryptedData("/api/location/upload", location, "上传位置失败", simple(callback))

    /**
     * The list itself is the payload, and its points may be null.
     */
    override fun uploadLocationBatch(list: List<LocationPoint?>, callback: RespCallback?) =
        postFormWithEncryptedData("/api/location/upload/batch", list, "上传位置失败", simple(callback))

    override fun getLatestLocation(userId: String, callback: RespDataCallback<LatestLocation?>) =
        postFormWithEncryptedData("/api/location/latest", mapOf("userId" to userId), "获取位置失败", data(callback))

    override fun requestFriendCurrentLocation(observedId: String, callback: RespDataCallback<LatestLocation?>?) =
        postFormWithEncryptedData("/api/location/current/request", mapOf("observedId" to observedId), "获取位置失败", data(callback))

    /**
     * All five arguments go out as map fields under their own names.
     */
    override fun getLocationPath(
        userId: String, startTime: Long, endTime: Long, page: Int, size: Int, callback: RespDataCallback<List<LocationPoint?>?>
    ) = postFormWithEncryptedData(
        "/api/location/path",
        mapOf("userId" to userId, "startTime" to startTime, "endTime" to endTime, "page" to page, "size" to size),
        "获取轨迹失败", data(callback)
    )

    override fun getLocationAuthorizedList(callback: RespDataCallback<MutableList<LocationAuthorized?>?>) =
        postFormWithEncryptedData("/api/location/authorized/list", null, "获取授权列表失败", data(callback))

    /**
     * This takes a RespCallback, unlike bindCouple and similar calls that take a
     * SimpleRespCallback, so simple() adapts it.
     */
    override fun replyLocationRequest(observerId: String, agree: Boolean, callback: RespCallback) =
        postFormWithEncryptedData("/api/location/request/reply", mapOf("observerId" to observerId, "agree" to agree), "回复失败", simple(callback))

    override fun requestLocateFriend(username: String, callback: RespCallback) =
        postFormWithEncryptedData("/api/location/request", mapOf("username" to username), "请求失败", simple(callback))

    /**
     * Like uploadCurrentLocation, the entity is the payload, sent to a different path.
     */
    override fun notifyLocationToHalf(location: RealtimeLocation, callback: RespCallback?) =
        postFormWithEncryptedData("/api/location/half/notify", location, "发送位置失败", simple(callback))

    override fun requestHalfUploadLocation(targetId: String, callback: RespCallback?) =
        postFormWithEncryptedData("/api/location/half/request", mapOf("targetId" to targetId), "请求失败", simple(callback))

    /**
     * page and pageSize go out under the names "page" and "size".
     */
    override fun getUnreadMessages(page: Int, pageSize: Int, callback: RespDataCallback<MutableList<Msg?>?>) =
        postFormWithEncryptedData("/api/msg/unread", mapOf("page" to page, "size" to pageSize), "获取消息失败", data(callback))

    /**
     * The second message kind has its own path and the same page and size fields; its callback
     * type is not nullable.
     */
    override fun getUnreadMessages2(page: Int, pageSize: Int, callback: RespDataCallback<List<Message2>>) =
        postFormWithEncryptedData("/api/msg2/unread", mapOf("page" to page, "size" to pageSize), "获取消息失败", data(callback))

    override fun markMessageRead(ids: List<Int>, callback: SimpleRespCallback?) =
        postFormWithEncryptedData("/api/msg/read", mapOf("ids" to ids), "标记已读失败", callback)

    /**
     * A single id is sent as a one-element list to the same endpoint as the list form.
     */
    override fun markMessageRead(id: Int, callback: SimpleRespCallback?) = markMessageRead(listOf(id), callback)

    override fun markMessage2Read(ids: List<Int>, callback: SimpleRespCallback?) =
        postFormWithEncryptedData("/api/msg2/read", mapOf("ids" to ids), "标记已读失败", callback)

    override fun setGeTuiPushAlias(clientId: String, alias: String, callback: SimpleRespCallback?) =
        postFormWithEncryptedData("/api/push/getui/alias/set", mapOf("clientId" to clientId, "alias" to alias), "设置推送别名失败", callback)

    /**
     * alias may be null; it is still put in the map as a null value.
     */
    override fun deleteGeTuiPushAlias(clientId: String, alias: String?, callback: SimpleRespCallback?) =
        postFormWithEncryptedData("/api/push/getui/alias/delete", mapOf("clientId" to clientId, "alias" to alias), "删除推送别名失败", callback)

    /**
     * Forwards to the method above, with cid as the client id.
     */
    override fun deleteGeTuiPushAliasByCid(cid: String, alias: String, callback: SimpleRespCallback?) =
        deleteGeTuiPushAlias(cid, alias, callback)

    /**
     * tag may be null and is sent as a null map value.
     */
    override fun deleteJPushAlias(alias: String, tag: String?, callback: SimpleRespCallback?) =
        postFormWithEncryptedData("/api/push/jpush/alias/delete", mapOf("alias" to alias, "tag" to tag), "删除推送别名失败", callback)

    /**
     * A null callback makes data() return null; the page type is parsed with MyNotification
     * elements.
     */
    override fun queryUnreadNotifications(page: Int, pageSize: Int, callback: RespDataCallback<MyPage<MyNotification>>?) =
        postFormWithEncryptedData("/api/notification/unread", mapOf("page" to page, "size" to pageSize), "获取通知失败", data(callback))

    override fun markNotificationAsRead(ids: List<Int>, callback: SimpleRespCallback?) =
        postFormWithEncryptedData("/api/notification/read", mapOf("ids" to ids), "标记已读失败", callback)

    override fun getCallContactList(callback: RespDataCallback<List<Contact?>?>) =
        postFormWithEncryptedData("/api/call/contact/list", null, "获取联系人失败", data(callback))

    override fun addCallContact(name: String, phone: String, callback: RespCallback) =
        postFormWithEncryptedData("/api/call/contact/add", mapOf("name" to name, "phone" to phone), "添加联系人失败", simple(callback))

    override fun deleteCallContact(id: Int, callback: RespCallback) =
        postFormWithEncryptedData("/api/call/contact/delete", mapOf("id" to id), "删除联系人失败", simple(callback))

    override fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<MyPage<CallRecord>?>) =
        postFormWithEncryptedData("/api/call/records", mapOf("page" to page, "size" to size), "获取通话记录失败", data(callback))

    override fun getRemainingDuration(callback: RespDataCallback<RemainingDuration?>) =
        postFormWithEncryptedData("/api/call/remaining", null, "获取剩余时长失败", data(callback))

    override fun askIfCanCall(phone: String, callback: RespCallback) =
        postFormWithEncryptedData("/api/call/ask", mapOf("phone" to phone), "呼叫失败", simple(callback))

    /**
     * There is no reply handler. data() and simple() show that the helper takes both a converter
     * and a SimpleRespCallback, so a bare null would fit either; the typed null picks the
     * SimpleRespCallback form.
     */
    override fun notifyIfCanCall(fromUserId: String, canCall: Boolean, reason: String?) =
        postFormWithEncryptedData("/api/call/ask/reply", mapOf("fromUserId" to fromUserId, "canCall" to canCall, "reason" to reason), "回复失败", null as SimpleRespCallback?)

    /**
     * Fire and forget like notifyIfCanCall: nothing here reports the result of the request.
     */
    override fun notifyEnd(channelId: String, duration: Int) =
        postFormWithEncryptedData("/api/call/end", mapOf("channelId" to channelId, "duration" to duration), "通知失败", null as SimpleRespCallback?)

    /**
     * anonymous and channelId go out with the phone number; the adapted callback receives only
     * success, code and message.
     */
    override fun dial(phone: String, anonymous: Boolean, channelId: String, callback: RespCallback) =
        postFormWithEncryptedData("/api/call/dial", mapOf("phone" to phone, "anonymous" to anonymous, "channelId" to channelId), "呼叫失败", simple(callback))

    /**
     * Takes a channelId, the same kind of value that dial and notifyEnd send, and parses the reply
     * as PanoTokenInfo.
     */
    override fun getPanoTokenInfo(channelId: String, callback: RespDataCallback<PanoTokenInfo?>) =
        postFormWithEncryptedData("/api/call/token", mapOf("channelId" to channelId), "获取通话凭证失败", data(callback))

    /**
     * A third fire-and-forget call, using the typed null for the same overload reason.
     */
    override fun notifyRefuseAnswerCall(targetUserId: String, channelId: String) =
        postFormWithEncryptedData("/api/call/refuse", mapOf("targetUserId" to targetUserId, "channelId" to channelId), "通知失败", null as SimpleRespCallback?)
}
