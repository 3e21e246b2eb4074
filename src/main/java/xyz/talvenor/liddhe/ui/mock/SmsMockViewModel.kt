/*
 * Keeps the mock SMS sender, phone, content and time in LiveData seeded from a JSON entry in MMKV,
 * and writes them back after checking that none is empty. The stored MockInfo is read once when
 * the view model is built. Bindings edit the LiveData objects, and their values are copied into
 * MockInfo only in validateAndSave.
 */
package xyz.talvenor.liddhe.ui.mock

import androidx.lifecycle.MutableLiveData
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.ui.BaseViewModel
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.entity.MockInfo

class SmsMockViewModel : BaseViewModel() {
    /**
     * When nothing is stored under the key, the fields keep MockInfo's defaults.
     */
    private val mockInfo = MockInfo().apply {
        MyApplication.mmkv().decodeString("mock_sms")?.also {
            val mockInfo: MockInfo = MyApplication.gson.fromJson(it, MockInfo::class.java)
            name = mockInfo.name
            phone = mockInfo.phone
            content = mockInfo.content
            time = mockInfo.time
        }
    }
    private val nameData = MutableLiveData<String>().apply {
        value = mockInfo.name
    }
    private val phoneData = MutableLiveData<String>().apply {
        value = mockInfo.phone
    }
    private val contentData = MutableLiveData<String>().apply {
        value = mockInfo.content
    }
    private val timeData = MutableLiveData<String>().apply {
        value = mockInfo.time
    }

    fun getName(): MutableLiveData<String> {
        return nameData
    }

    fun getTime(): MutableLiveData<String> {
        return timeData
    }

    fun getPhone(): MutableLiveData<String> {
        return phoneData
    }

    fun getContent(): MutableLiveData<String> {
        return contentData
    }

    fun validateAndSave(): Boolean {
        // The checks run in order and only the first empty field is reported, so a blank sender
        // and a blank content give only the sender message.
        val tip = when {
            nameData.value.isNullOrEmpty() -> "来信人不能为空"
            phoneData.value.isNullOrEmpty() -> "手机号码不能为空"
            contentData.value.isNullOrEmpty() -> "短信内容不能为空"
            timeData.value.isNullOrEmpty() -> "来信时间不能为空"
            else -> null
        }
        if (tip != null) {
            ToastUtils.showShort(tip)
            return false
        }
        mockInfo.name = nameData.value
        mockInfo.phone = phoneData.value
        mockInfo.content = contentData.value
        mockInfo.time = timeData.value
        // Returns MMKV's write result, which the caller uses to decide whether to open the display
        // screen.
        return MyApplication.mmkv().encode("mock_sms", MyApplication.gson.toJson(mockInfo))
    }
}
