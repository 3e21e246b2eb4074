/*
 * Screen for sending a friend request by phone number. The view model is bound into the layout,
 * and the add button hands control to BindViewModel.clickBind. The activity reacts to the view
 * model's LiveData by showing or hiding a loading dialog and opening result dialogs. Loading,
 * error, code-307 and success outcomes each arrive on their own LiveData, so each has its own
 * observer and dialog.
 */
package xyz.talvenor.liddhe.ui.share

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import ui.dialog.AlertDialog2
import ui.dialog.LoadingDialog
import app.helper.AppHelper
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.BindActivityBinding

class BindActivity : BaseBindingActivity<BindViewModel, BindActivityBinding>() {
    /**
     * Created lazily on first use, so one LoadingDialog instance serves every loading cycle; a
     * dismiss before any show still creates it.
     */
    private val loadingDialog by lazy { createLoadingDialog(this) }

    override fun getViewModelClass(): Class<BindViewModel> = BindViewModel::class.java

    override fun getLayoutId() = R.layout.bind_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener { onBackClick(this, it) }
        binding.titleView.tvTitle.text = "添加好友"
        // Caps typed input at 11 characters; the view model still validates the number before
        // anything is sent.
        binding.phoneEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        viewModel.loading.observe(this) { setLoadingVisible(this, it) }
        viewModel.errorMessage.observe(this, EventObserver { message ->
            showMessage(this, message)
        })
        // Fired when the server answers with code 307; the dialog tells the user the other party
        // has not installed and registered this app, using the name from AppUtils.getAppName().
        viewModel.alreadyBoundEvent.observe(this, EventObserver {
            showNotRegisteredDialog(this, it)
        })
        binding.tvAdd.setOnClickListener { onAddFriendClick(this, it) }
        viewModel.bindSuccess.observe(this, EventObserver {
            showRequestSentDialog(this, it)
        })
        // tvAuthTip is only made visible here when payment is disabled; otherwise it keeps its
        // layout visibility.
        if(!AppHelper.isPayEnabled()) {
            binding.tvAuthTip.visibility = View.VISIBLE
        }
    }

    private fun BindActivity.onBackClick(xt: BindActivity, v: View?) {
            onBackPressed()
        }

    private fun BindActivity.createLoadingDialog(xt: BindActivity): LoadingDialog = LoadingDialog(xt)
    private fun BindActivity.getLoadingDialog(): LoadingDialog = this@BindActivity.loadingDialog

    private fun BindActivity.setLoadingVisible(xt: BindActivity, visible: Boolean?) {
            // A null loading value is treated like false, so it dismisses the dialog.
            if (visible == true) xt.getLoadingDialog().show() else xt.getLoadingDialog().dismiss()
        }

    private fun BindActivity.showMessage(xt: BindActivity, it: String) {
            AlertDialog2(xt).apply {
                contentView.text = it
                setPositive("确定", null)
                show()
            }
        }

    private fun BindActivity.showNotRegisteredDialog(xt: BindActivity, it: Unit) {
            AlertDialog2(xt).apply {
                contentView.text = "对方不是“${AppUtils.getAppName()}”的用户，请让对方先安装注册“${AppUtils.getAppName()}”"
                setPositive("确定", null)
                show()
            }
        }

    private fun BindActivity.onAddFriendClick(xt: BindActivity, v: View?) {
            // All validation, VIP, payment and ad gating happens inside clickBind; the activity
            // only passes itself as the host for dialogs and ads.
            viewModel.clickBind(xt)
        }

    private fun BindActivity.showRequestSentDialog(xt: BindActivity, it: Unit) {
            AlertDialog2(xt).apply {
                contentView.text = "好友申请发出成功，请耐心等待对方同意"
                setPositive("确定", null)
                show()
            }
        }
}
