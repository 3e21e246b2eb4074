/*
 * Holds UI state for the location-sharing screen and makes two server calls about the bound
 * partner. loadLatestLocation fetches the partner's latest location into the otherHalfInfo object
 * held by MyApplication, then signals refreshEvent. unbind removes the couple on the server and
 * clears couple and otherHalfInfo from MyApplication. Both read and write that application-wide
 * state rather than state owned by this view model.
 */
package xyz.talvenor.liddhe.ui.share

import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import app.util.ToastUtil
import xyz.talvenor.liddhe.MyApplication

class ShareLocationViewModel : BaseViewModel() {
    
    // UI状态
    val sharingEnabled = MutableLiveData<String>()
    val timeText = MutableLiveData<String>()
    val distanceText = MutableLiveData<String>()
    val sharingStatus = MutableLiveData<Boolean>().apply { value = false }
    val loading = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Event<Unit>>()
    /**
     * Read once at construction from MyApplication's couple; after that, only a successful unbind
     * changes it.
     */
    val hasCouple = MutableLiveData<Boolean>().apply { value = MyApplication.getInstance().couple != null }
    val partnerNickname = MutableLiveData<String>()
    val partnerPhone = MutableLiveData<String>()
    
    fun loadLatestLocation() {
        // Returns without a request when partner info or its id is missing, so loading is never
        // set in that case.
        val otherHalf = MyApplication.getInstance().otherHalfInfo ?: return
        val otherHalfId = otherHalf.id ?: return
        
        loading.value = true
        MKMP.getInstance().api().getLatestLocation(otherHalfId, object : RespDataCallback<LatestLocation> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LatestLocation?) {
                loading.value = false
                // On failure or null data, only loading is cleared and no refresh event is sent.
                data?.let {
                    // Serialising to JSON and parsing back yields a new LatestLocation carrying
                    // the Gson-serialised fields, which is stored on otherHalf.
                    otherHalf.location = MyApplication.gson.fromJson(
                        MyApplication.gson.toJson(it),
                        LatestLocation::class.java
                    )
                    refreshEvent.value = Event(Unit)
                }
            }
        })
    }
    fun unbind() {
        // With no couple or no couple id, nothing is requested and no toast is shown.
        MyApplication.getInstance().couple?.id?.let {
            loading.value = true
            MKMP.getInstance().api().unbindCouple(it, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    loading.value = false
                    if (success) {
                        ToastUtil.show("解绑成功")
                        // Clearing otherHalfInfo makes later loadLatestLocation calls return
                        // early.
                        MyApplication.getInstance().couple = null
                        MyApplication.getInstance().otherHalfInfo = null
                        hasCouple.value = false
                    } else {
                        ToastUtil.show("解绑失败")
                    }
                }
            })
        }
    }
}
