/*
 * Shows the feedback form and connects it to FeedbackViewModel, which handles validation and
 * sending. The activity watches two values: submitting shows or hides a loading dialog, and
 * submitResult shows a result toast. It closes itself only when submission succeeds. The back
 * arrow and the submit button are the only controls it wires directly.
 */
package xyz.talvenor.liddhe.ui.feedback

import android.os.Bundle
import androidx.lifecycle.Observer
import app.util.ToastUtil
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import ui.dialog.LoadingDialog
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.FeedbackActivityBinding

class FeedbackActivity : BaseBindingActivity<FeedbackViewModel, FeedbackActivityBinding>() {

    /**
     * Created lazily on first access, which is normally the first time submitting turns true.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun getLayoutId(): Int {
        return ResourceIds.Layout.feedback_activity
    }

    override fun getViewModelClass(): Class<FeedbackViewModel> {
        return FeedbackViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the layout access to the view model's form fields.
        binding.viewModel = viewModel
        viewModel.submitResult.observe(this, EventObserver {
            // The screen closes only on success; on failure it stays open with its input kept so
            // the user can retry.
            if (it) {
                ToastUtil.show("反馈成功")
                finish()
            } else {
                ToastUtil.show("反馈失败")
            }
        })
        viewModel.submitting.observe(this, Observer {
            // Comparing with true treats a null value the same as false, so the dialog is
            // dismissed.
            if (it == true) {
                loadingDialog.setMessage("正在提交...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        })

        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        binding.titleBar.tvTitle.text = "意见反馈"

        binding.btnSubmit.setOnClickListener {
            viewModel.submit()
        }
    }

}
