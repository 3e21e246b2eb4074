/*
 * Holds the mock-call form state and stores a new call. The name, phone and display time are
 * LiveData the layout binds to, while the picked time is kept as epoch milliseconds. save() checks
 * name, then phone, then time, shows a toast for the first one missing, and otherwise writes the
 * call for the current user and signals saveEvent.
 */
package xyz.talvenor.liddhe.ui.mock

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import app.util.ToastUtil
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.data.entity.MockCall
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.data.source.MockCallDataSource

class CreateMockCallViewModel : BaseViewModel() {

    private val dataSource: MockCallDataSource =
        DataSourceManager.getMockCallDataSource(MyApplication.instance)

    @JvmField val nameInput: MutableLiveData<String> = MutableLiveData()
    @JvmField val phoneInput: MutableLiveData<String> = MutableLiveData()
    @JvmField val timeText: MutableLiveData<String> = MutableLiveData()
    /**
     * 0 means no time picked yet; the activity sets this only to a time later than the moment of
     * picking.
     */
    var selectedTime: Long = 0
    val saveEvent: MutableLiveData<Unit> = MutableLiveData()

    fun save() {
        // A null or empty value counts as length 0 and is rejected.
        if (nameInput.value?.length ?: 0 > 0) {
            if (phoneInput.value?.length ?: 0 > 0) {
                if (selectedTime > 0) {
                    val call = MockCall()
                    call.name = nameInput.value!!
                    call.phone = phoneInput.value!!
                    call.time = selectedTime
                    call.userId = AppUtils.getUserId()!!

                    MainScope().launch {
                        dataSource.save(call)
                        // This is posted after save returns, so observers hear of it only once the
                        // call is stored.
                        saveEvent.postValue(Unit)
                    }
                } else {
                    ToastUtil.show("来电时间不能为空")
                }
            } else {
                ToastUtil.show("手机号码不能为空")
            }
        } else {
            ToastUtil.show("来电人不能为空")
        }
    }

}
