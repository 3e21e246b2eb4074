/*
 * Keeps the feedback text and the contact as LiveData for the form. It checks the text length,
 * sends a Feedback through the MKMP api, and sets submitting around the request. The outcome is
 * published as an Event.
 */
package xyz.talvenor.liddhe.ui.feedback

import androidx.lifecycle.MutableLiveData
import app.util.ToastUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.Feedback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

class FeedbackViewModel : BaseViewModel() {

    val content = MutableLiveData<String>()

    val contact = MutableLiveData<String>()

    val submitting = MutableLiveData<Boolean>()

    /**
     * Only the success flag is published; the error code and message from the callback are
     * dropped.
     */
    val submitResult = MutableLiveData<Event<Boolean>>()

    fun submit() {
        // Null content counts as length 0. For example, 9 characters fails the minimum check
        // below, and 501 fails this maximum check.
        if ((content.value?.length ?: 0) > 500) {
            ToastUtil.show("最多500字")
            return
        }
        if ((content.value?.length ?: 0) < 10) {
            ToastUtil.show("输入的字数过少")
            return
        }
        // Set only after both checks pass, so failed validation never shows the dialog; the
        // callback clears it on every outcome.
        submitting.value = true
        val feedback = Feedback()
        feedback.content = content.value
        feedback.contact = contact.value
        MKMP.getInstance().api().submitFeedback(feedback, object : SimpleRespCallback {
            override fun onResponse(isOk: Boolean, code: Int, error: String) {
                submitting.value = false
                submitResult.value = Event(isOk)
            }
        })
    }
}
