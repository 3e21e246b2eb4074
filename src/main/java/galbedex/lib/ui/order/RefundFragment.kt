/*
 * The submit button reads the three fields, checks them in order and shows the first problem as a
 * toast, and only when all of them pass is the request sent. A successful request reloads the
 * list, and each load rebuilds the rows from scratch, so the list always mirrors the latest server
 * reply.
 */
package galbedex.lib.ui.order

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.R
import galbedex.lib.databinding.RefundFragmentBinding
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseSimpleBindingFragment
import galbedex.lib.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Asks for the refund of an order (order id or trade number, contact phone, reason) and lists the
 * user's refund requests; the list is loaded when the view is created and after each request.
 */
class RefundFragment : BaseSimpleBindingFragment<RefundFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.refund_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvRefundSubmit).setOnClickListener { submit(view) }
        loadRequests()
    }

    private fun submit(root: View) {
        val orderId = root.findViewById<EditText>(R.id.etRefundOrderId).text.toString().trim()
        val phone = root.findViewById<EditText>(R.id.etRefundPhone).text.toString().trim()
        val reason = root.findViewById<EditText>(R.id.etRefundReason).text.toString().trim()
        // Checks stop at the first failure. For example, an empty order id is reported even when
        // the phone is also wrong, and the phone must match the strict pattern of 11 digits
        // starting 13 to 19.
        when {
            orderId.isEmpty() -> ToastUtils.showShort("请输入订单号")
            !AppUtils.isPhoneNumRight(phone) -> ToastUtils.showShort("请输入正确的手机号")
            reason.isEmpty() -> ToastUtils.showShort("请填写退订原因")
            else -> MKMP.getInstance().api().refundRequest(orderId, phone, reason,
                object : RespDataCallback<RefundRequestResult?> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: RefundRequestResult?) {
                        ToastUtils.showShort(if (success) "退订申请已提交" else msg)
                        // Only a successful request reloads the list; a failed one just shows the
                        // server's message.
                        if (success) loadRequests()
                    }
                })
        }
    }

    private fun loadRequests() {
        MKMP.getInstance().api().queryRefundRequest(object : RespDataCallback<List<RefundRequest>?> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<RefundRequest>?) {
                // The reply may arrive after the view is gone, in which case view is null and the
                // reply is dropped.
                val layout = view?.findViewById<LinearLayout>(R.id.layoutRefundRequests) ?: return
                // The old rows are cleared first, so repeated loads replace the list instead of
                // stacking on it.
                layout.removeAllViews()
                val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                // A failed load shows the server message as the only row, and a null or empty list
                // shows one placeholder row. Otherwise there is one row per request, and a missing
                // createTime is formatted as 0 ms, the epoch.
                val rows = if (!success) listOf(msg) else if (data.isNullOrEmpty()) listOf("暂无退订申请") else data.map {
                    "订单：${it.orderId}\n原因：${it.reason}\n时间：${fmt.format(it.createTime ?: 0L)}  状态：${it.status}"
                }
                // setPadding takes pixels, so the spacing does not scale with screen density.
                rows.forEach { layout.addView(TextView(layout.context).apply { text = it; setPadding(16, 16, 16, 16) }) }
            }
        })
    }
}
