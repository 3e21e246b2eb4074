/*
 * Reads one stored chat record, kept as a JSON string in MMKV, into a single reused ChatRecordInfo
 * that the fragment inspects after each load.
 */
package xyz.talvenor.liddhe.ui.chat

import galbedex.lib.ui.BaseViewModel

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.entity.ChatRecordInfo

class ChatViewModel : BaseViewModel() {

    private val recordInfo = ChatRecordInfo()
    val record: ChatRecordInfo get() = recordInfo

    /**
     * Copies nickname, imgPath and content from the stored JSON; when the key holds nothing, the
     * fields keep whatever an earlier load left in them.
     */
    fun loadRecord(type: Int) {
        val key = getStorageKey(type)
        val jsonString = MyApplication.mmkv().decodeString(key)

        if (jsonString != null) {
            val info = MyApplication.gson.fromJson(jsonString, ChatRecordInfo::class.java)
            recordInfo.nickname = info.nickname
            recordInfo.imgPath = info.imgPath
            recordInfo.content = info.content
        }
    }

    private fun getStorageKey(type: Int): String {
        return if (type == 0) "wechat_chat_record" else "alipay_chat_record"
    }

}
