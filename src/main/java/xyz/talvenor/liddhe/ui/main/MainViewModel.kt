/*
 * Holds the main screen's state as LiveData and runs the server calls behind it: unread messages,
 * unread notifications, replies to couple-binding requests and the cached couple record. Requests
 * go through MKMP's api, and their callbacks write back into these fields, so observers see
 * results only after each response. Notifications load in onCreate, and ids queued with
 * addPendingMessageId are sent as read in onStop.
 */
package xyz.talvenor.liddhe.ui.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import app.helper.AppHelper
import app.util.Logger
import app.util.ToastUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.Couple
import galbedex.lib.entity.Event
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.OtherHalfInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.MyApplication

class MainViewModel : BaseViewModel() {
    val message = MutableLiveData<String>()
    val initialized: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val privacyAccepted: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = AppHelper.hasPaidAccess() }
    val serviceStarted: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = AppHelper.isSupported(MyApplication.instance)
    }
    val unreadCount: MutableLiveData<Int> = MutableLiveData()
    val messageEvent: MutableLiveData<Event<Msg>> = MutableLiveData()
    val loading = MutableLiveData<Boolean>()
    val maskMode: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        // Per-user flag stored under "mask_mode_" plus the current user id, so each account keeps
        // its own setting; it is read only at construction.
        value = MyApplication.mmkv().decodeBool("mask_mode_" + AppUtils.getUserId())
    }
    val notifications = MutableLiveData<List<MyNotification>>() //未读通知
    /**
     * Exposed as a plain Java field. It is emptied only after onStop's mark-as-read call succeeds,
     * so ids from a failed call are sent again on the next stop.
     */
    @JvmField
    val pendingMessageIds = ArrayList<Int>() //ViewModel 停止时要标记为已读的通知


    fun setUnreadCount(cnt: Int) {
        // Writes only when the count changes, so observers are not notified again for the same
        // number.
        if (unreadCount.value == null || unreadCount.value != cnt) {
            unreadCount.value = cnt
        }
    }

    /**
     * Not cached: each read goes to MMKV under "mask_pwd_" plus the current user id, the same key
     * that saveMaskPassword writes.
     */
    val maskPassword: String?
        get() = MyApplication.mmkv().decodeString("mask_pwd_" + AppUtils.getUserId())

    /**
     * 获取未读消息
     */
    fun fetchUnreadMessages(showToast: Boolean) {
        // Only user-triggered fetches show the spinner, and the callback clears loading in every
        // case.
        if (showToast && loading.value != true) loading.value = true
        // Requests page 1 with a page size of 100, so one call sees at most 100 unread messages.
        MKMP.getInstance().api().getUnreadMessages(1, 100, object : RespDataCallback<List<Msg>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<Msg>?) {
                loading.value = false
                if (data != null && data.isNotEmpty()) {
                    val msgIds = ArrayList<Int>()
                    var message: Msg? = null
                    // Type-1 messages are kept apart and are not marked read here; if several
                    // arrive, the loop keeps the last one. All other messages are marked read
                    // together in one call.
                    for (m in data) {
                        val type = m.type
                        if (type == 1) {
                            //type 为 1 的消息单独通过事件发出
                            message = m
                        } else {
                            //其它消息
                            msgIds.add(m.id)
                        }
                    }
                    if (msgIds.isNotEmpty()) {
                        markMessagesRead(msgIds)
                    }
                    // A type-1 message is delivered as a one-shot Event and the method returns, so
                    // the "no new messages" toast is skipped even when showToast is true.
                    if (message != null) {
                        messageEvent.value = Event(message)
                        return
                    }
                }
                if (showToast) {
                    ToastUtil.show("暂无新消息")
                }
            }
        })
    }

    /**
     * 回复绑定CP请求。
     */
    fun replyBindCouple(reqUserId: String, accept: Boolean, msgId: Int) {
        loading.value = true
        MKMP.getInstance().api().replyBindCoupleRequest(reqUserId, accept, BindCoupleCallback(accept, this, msgId))
    }

    fun addPendingMessageId(messageId: Int) {
        pendingMessageIds.add(messageId)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Loads the first 5 unread notifications; an empty or missing page leaves notifications
        // untouched instead of posting an empty list.
        MKMP.getInstance().api().queryUnreadNotifications(1, 5, object : RespDataCallback<MyPage<MyNotification>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: MyPage<MyNotification>?) {
                if (data != null) {
                    val notifications = data.records
                    if (!notifications.isNullOrEmpty()) {
                        this@MainViewModel.notifications.value = data.records
                    }
                }
            }
        })
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (pendingMessageIds.isNotEmpty()) {
            MKMP.getInstance().api().markNotificationAsRead(pendingMessageIds, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    if (success) {
                        pendingMessageIds.clear()
                    } else if (MyApplication.instance.isDevelopmentMode) {
                        ToastUtil.show(msg)
                    }
                }
            })
        }
    }

    class BindCoupleCallback(private val accept: Boolean, private val model: MainViewModel, private val messageId: Int) : SimpleRespCallback {
        override fun onResponse(success: Boolean, code: Int, msg: String) {
            // After an accepted bind, loading stays true because refreshCouple takes it over. It
            // clears loading on success, and on failure its fetchUnreadMessages(false) call clears
            // it.
            if (success && accept) {
                model.refreshCouple()
                ToastUtil.show("绑定成功")
            } else {
                model.loading.value = false
                if (accept) {
                    ToastUtil.show("绑定失败")
                }
            }
            // Runs for both accept and decline whenever the server call succeeded, so a failed
            // reply leaves the message unread.
            if (success) { //标记消息已读
                model.markMessagesRead(listOf(messageId))
            }
        }
    }

    /**
     * 标记消息为已读
     */
    fun markMessagesRead(msgIdList: List<Int>) {
        MKMP.getInstance().api().markMessageRead(msgIdList, MarkReadCallback())
    }

    class MarkReadCallback : SimpleRespCallback {
        override fun onResponse(success: Boolean, code: Int, msg: String) {
            Logger.debug("MsgViewModel", "标记消息已读：$success，msg：$msg")
        }
    }

    fun refreshCouple() {
        if (loading.value != true) loading.value = true
        MKMP.getInstance().api().getCouple(object : RespDataCallback<Couple?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, couple: Couple?) {
                if (success && couple != null) {
                    loading.value = false
                    //更新另一半的信息缓存
                    val otherHalfInfo = OtherHalfInfo()
                    otherHalfInfo.coupleId = couple.id
                    // Whichever slot is not the current user becomes the other half. For example,
                    // with current user A, uid1 = A and uid2 = B, the cache gets id B with the u2
                    // location, names and VIP expiry.
                    if (couple.uid1 == AppUtils.getUserId()) {
                        otherHalfInfo.id = couple.uid2
                        otherHalfInfo.location = couple.u2Location
                        otherHalfInfo.username = couple.u2Username
                        otherHalfInfo.nickname = couple.u2Nickname
                        otherHalfInfo.vipExpires = couple.u2VipExpires
                    } else {
                        otherHalfInfo.id = couple.uid1
                        otherHalfInfo.location = couple.u1Location
                        otherHalfInfo.username = couple.u1Username
                        otherHalfInfo.nickname = couple.u1Nickname
                        otherHalfInfo.vipExpires = couple.u1VipExpires
                    }
                    MyApplication.instance.couple = couple
                    MyApplication.instance.otherHalfInfo = otherHalfInfo
                } else {
                    MyApplication.instance.couple = null
                    MyApplication.instance.otherHalfInfo = null
                    fetchUnreadMessages(false)
                }
                // Posted in both branches, so subscribers reload partner locations whether the
                // couple was set or cleared.
                EventBus.getDefault().post("xyz.talvenor.liddhe.ACTION_ON_FRIEND_LOCATION_UPDATE")
            }
        })
    }

    fun saveMaskPassword(pwd: String) {
        MyApplication.mmkv().encode("mask_pwd_" + AppUtils.getUserId(), pwd)
    }
}
