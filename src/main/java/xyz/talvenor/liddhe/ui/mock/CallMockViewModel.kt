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
        override fun onTick() {
            val deleteList = ArrayList<MockCall>()
            val call = calls.value
            if (call != null) {
                deleteList.addAll(call)
            }
            // Calls due now are announced; every call whose time has come is removed
            val realDeleteList = ArrayList<MockCall>()
            for (mockCall: MockCall in deleteList) {
                // The tick runs every 100 ms, so this window of 50 ms either side of the due time
                // covers roughly one tick. A call first seen after the window has passed is
                // deleted without being announced.
                if (abs(System.currentTimeMillis() - mockCall.time) <= 50) {
                    realDeleteList.add(mockCall)
                    latestCall.postValue(mockCall)
                } else if (System.currentTimeMillis() - mockCall.time > 0) {
                    realDeleteList.add(mockCall)
                }
            }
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
