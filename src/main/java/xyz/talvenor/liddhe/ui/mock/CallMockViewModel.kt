package xyz.talvenor.liddhe.ui.mock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import app.timer.CountDownTimer
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.data.entity.MockCall
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.data.source.MockCallDataSource
import kotlin.math.abs

class CallMockViewModel : BaseViewModel() {

    private val dataSource: MockCallDataSource =
        DataSourceManager.getMockCallDataSource(MyApplication.instance)

    val calls: LiveData<List<MockCall>> = dataSource.query(AppUtils.getUserId()!!)

    private val callTimer: CountDownTimer = object : CountDownTimer(false) {
        // The end of the previous tick's window; at first, when the view model was created
        private var windowEnd = System.currentTimeMillis()

        override fun onTick() {
            val deleteList = ArrayList<MockCall>()
            val call = calls.value
            if (call != null) {
                deleteList.addAll(call)
            }
            // Calls due now are announced; every call whose time has come is removed
            val realDeleteList = ArrayList<MockCall>()
            val now = System.currentTimeMillis()
            for (mockCall: MockCall in deleteList) {
                // The tick runs every 100 ms, so this window of 50 ms either side of the due time
                // covers roughly one tick; a call that came due after the previous tick's window
                // (a late tick) is announced too. A call that was due before the view model was
                // created is deleted without being announced.
                if (abs(now - mockCall.time) <= 50 || mockCall.time in windowEnd + 1..now) {
                    realDeleteList.add(mockCall)
                    latestCall.postValue(mockCall)
                } else if (now - mockCall.time > 0) {
                    realDeleteList.add(mockCall)
                }
            }
            windowEnd = now + 50
            if (realDeleteList.isNotEmpty()) {
                // Each call in the list is either announced and deleted, deleted unannounced, or
                // kept until later. Only past or due calls are removed.
                MainScope().launch {
                    dataSource.delete(realDeleteList)
                }
            }
        }
    }

    val latestCall: MutableLiveData<MockCall> = MutableLiveData()

    fun delete(call: MockCall) {
        MainScope().launch {
            dataSource.delete(call)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Ticks every 100 ms from now until onDestroy stops the timer.
        callTimer.start(0, 100)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        callTimer.stop()
    }

}
