/*
 * Holds the editable fields of one chat record as LiveData for the layouts and mirrors them into a
 * ChatRecordInfo. load fills both from the MMKV JSON entry for the type. save checks all three
 * fields, copies them and the type into the record, and stores it as JSON under the same key.
 */
package xyz.talvenor.liddhe.ui.chat

import androidx.lifecycle.MutableLiveData

import com.github.lorsavan.util.ToastUtils

import galbedex.lib.ui.BaseViewModel

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.entity.ChatRecordInfo

class EditChatViewModel : BaseViewModel() {

    private val recordInfo = ChatRecordInfo()
    val record: ChatRecordInfo get() = recordInfo

    private val nickname = MutableLiveData<String>()
    val nicknameLiveData get() = nickname

    /**
     * Starts as an empty string rather than null, and load maps a null stored path to "" as well;
     * save rejects both alike.
     */
    private val imgPath = MutableLiveData<String>().apply { value = "" }
    val imgPathLiveData get() = imgPath

    private val content = MutableLiveData<String>()
    val contentLiveData get() = content


    /**
     * Without a stored entry nothing changes, so the LiveData keep their initial values.
     */
    fun load(type: Int) {
        val key = getStorageKey(type)
        val jsonString = MyApplication.mmkv().decodeString(key)

        if (jsonString != null) {
            val info = MyApplication.gson.fromJson(jsonString, ChatRecordInfo::class.java)
            recordInfo.nickname = info.nickname
            recordInfo.imgPath = info.imgPath
            recordInfo.content = info.content

            nickname.value = info.nickname
            imgPath.value = info.imgPath ?: ""
            content.value = info.content
        }
    }

    /**
     * Checks run in the order nickname, avatar, content and stop at the first empty one with a
     * toast; for example, an empty nickname and empty content give only the nickname toast.
     */
    fun save(type: Int): Boolean {
        if (nickname.value.isNullOrEmpty()) {
            ToastUtils.showShort("昵称不能为空")
            return false
        }

        if (imgPath.value.isNullOrEmpty()) {
            ToastUtils.showShort("头像不能为空")
            return  false
        }

        if (content.value.isNullOrEmpty()) {
            ToastUtils.showShort("聊天内容不能为空")
            return false
        }

        recordInfo.nickname = nickname.value
        recordInfo.imgPath = imgPath.value
        recordInfo.content = content.value
        recordInfo.type = type

        val jsonString = MyApplication.gson.toJson(recordInfo)
        val key = getStorageKey(type)

        // Returns MMKV's encode result, which the editor uses to decide whether to leave the
        // screen.
        return MyApplication.mmkv().encode(key, jsonString)
    }

    /**
     * Any type other than 0 maps to the second key, the same keys that ChatViewModel reads.
     */
    private fun getStorageKey(type: Int): String {
        return if (type == 0) "wechat_chat_record" else "alipay_chat_record"
    }

}
