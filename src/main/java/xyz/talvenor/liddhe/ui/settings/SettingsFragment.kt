/*
 * Shows a settings screen: a three-column grid of entries, an account label, and logout and
 * activation buttons. The entry list is built once when the fragment is constructed, and the
 * adapter reads that same list for its count and bindings. A tap is routed by the title bound to
 * the tapped row, so each title in the list must match a branch in the click handler exactly.
 * Account deletion goes through the view model, whose loading state drives a progress dialog.
 */
package xyz.talvenor.liddhe.ui.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.lorsavan.util.SysShareUtils
import com.github.lorsavan.util.ToastUtils
import com.github.lorsavan.util.UiUtils
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.SettingsFragmentBinding
import xyz.talvenor.liddhe.databinding.SettingsItemBinding
import app.helper.ActivityNavigator
import ui.dialog.LoadingDialog
import xyz.talvenor.liddhe.ui.dialog.MyAlertDialog as MessageDialog

class SettingsFragment : BaseBindingFragment<SettingsViewModel, SettingsFragmentBinding>() {

    /**
     * Created lazily on first use, because requireActivity() fails before the fragment is
     * attached.
     */
    private val loadDialog by lazy { LoadingDialog(requireActivity()) }
    private val items = ArrayList<SettingItem>()

    /**
     * Runs at construction, before any view exists, so the VIP and contact-email checks reflect
     * state at that moment and are not re-evaluated later. The order of the additions is the order
     * of cells in the grid.
     */
    init {
        // 使用教程
        if (AppUtils.isVip()) {
            items += SettingItem(R.drawable.ic_setting_help, "使用教程")
        }
        // 联系我们(仅在配置了客服邮箱时显示)
        val appInfo = AppUtils.getAppInfo()
        // The contact entry appears only when the email is non-null and non-empty, and the click
        // handler's non-null assertions depend on that.
        if (!appInfo?.contact?.email.isNullOrEmpty()) {
            items += SettingItem(R.drawable.ic_setting_email, "联系我们")
        }
        // 注销账户
        items += SettingItem(R.drawable.ic_setting_canel_account, "注销账号")
        // 用户协议
        items += SettingItem(R.drawable.ic_setting_agreement, "用户协议")
        // 隐私政策
        items += SettingItem(R.drawable.ic_setting_policy, "隐私政策")
        // 权限管理
        items += SettingItem(R.drawable.ic_perm_mgr, "权限管理")
        // 意见反馈
        items += SettingItem(R.drawable.ic_setting_feedback, "意见反馈")
    }

    override fun getLayoutId(): Int = R.layout.settings_fragment

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    /**
     * Refreshes VIP data each time the fragment becomes visible again after being hidden by a
     * show/hide transaction.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.refreshVipInfo(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The comparison with true treats both null and false as not loading, which dismisses the
        // dialog.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (true == loading) {
                loadDialog.setMessage("正在注销...")
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        // A span count of 3 lays out the entries three per row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = SettingsAdapter()
        // 退出登录按键
        binding.btnLogout.setOnClickListener {
            // Clears the session through the navigator, then finishes the current activity.
            ActivityNavigator.logout(requireContext())
            requireActivity().finish()
        }
        binding.btnActivate.setOnClickListener {
            ActivityNavigator.openPayActivity(requireContext())
        }
        val userInfo = AppUtils.getLoginRespData()?.userInfo
        val username = userInfo?.username
        // Shows the username only when it passes the phone-number check; otherwise the nickname is
        // shown instead.
        binding.tvAccount.text = if (AppUtils.isPhoneNumRight(username)) {
            "当前账号：$username"
        } else {
            "当前账号：${userInfo?.nickname}"
        }
    }

    private inner class SettingsAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        /**
         * The listener is attached once per holder and reads the title from the binding at tap
         * time, so a recycled holder dispatches on whatever entry it was last bound to.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemBinding = SettingsItemBinding.inflate(layoutInflater, parent, false)
            itemBinding.root.setOnClickListener {
                onItemClick(itemBinding, it)
            }
            return ItemViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            // Setting the title on the binding matters beyond display, because the click handler
            // switches on this value.
            holder.binding.title = item.title
            holder.binding.ivIcon.setImageResource(item.iconResId)
        }

        override fun getItemCount(): Int = items.size

        private fun onItemClick(itemBinding: SettingsItemBinding, v: View) {
            // Matching is by exact title text, so changing a label in the init block without
            // changing the matching branch silently disables that entry.
            when (itemBinding.title) {
                // 联系我们
                "联系我们" -> {
                    // The assertions assume the app info and contact email still match what the
                    // init block checked when the entry was added.
                    val appInfo = AppUtils.getAppInfo()!!
                    MessageDialog(requireActivity())
                        .setMessage("联系邮箱：${appInfo.contact!!.email}")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("复制") {
                            UiUtils.copyToClip(
                                requireContext(),
                                "联系邮箱",
                                appInfo.contact!!.email!!
                            )
                            ToastUtils.showShort("邮箱已复制到剪贴板")
                        }
                        .setCancelable(false)
                        .show()
                }
                // 分享给好友
                "分享给好友" -> {
                    val appInfo = AppUtils.getAppInfo()!!
                    // Prefers the upgrade APK URL when it is non-empty, and otherwise falls back
                    // to the share URL.
                    val url =
                        if (!appInfo.upgradeInfo?.apkUrl.isNullOrEmpty())
                            appInfo.upgradeInfo!!.apkUrl!!
                        else appInfo.shareInfo!!.url!!
                    SysShareUtils.shareText(requireContext(), "分享应用", url)
                }
                // 注销账号，需两次确认
                "注销账号" -> {
                    // Deletion needs two confirmations: the first dialog only opens the warning
                    // dialog, and only its delete button calls the view model.
                    MessageDialog(requireActivity())
                        .setMessage("注销账户将清除您的所有数据，请谨慎操作，确定注销吗？")
                        .setPositiveButton("仍要注销") {
                            MessageDialog(requireActivity())
                                .setTitle("警告")
                                .setMessage("注销账户操作是删除当前账号，并且不可恢复。同一个手机号重新注册的账号不会保留当前账号的数据，确定删除当前账号吗？")
                                .setPositiveButton("删除") {
                                    // Starts account deletion; the loading observer shows and
                                    // dismisses the progress dialog around it.
                                    viewModel.cancelAccount(requireActivity())
                                }
                                .setNegativeButton("取消", null)
                                .show()
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
                // 隐私政策
                "隐私政策" -> {
                    // The entry title is reused as the web page title.
                    ActivityNavigator.openWebViewActivity(
                        requireContext(), AppUtils.getPolicyUrl(), itemBinding.title!!
                    )
                }
                // 用户协议
                "用户协议" -> {
                    ActivityNavigator.openWebViewActivity(
                        requireContext(), AppUtils.getAgreementUrl(), itemBinding.title!!
                    )
                }
                // 意见反馈
                "意见反馈" -> {
                    ActivityNavigator.openFeedbackActivity(requireContext())
                }
                // 使用教程
                "使用教程" -> {
                    ActivityNavigator.openHelpActivity(requireContext())
                }
                // 权限管理
                "权限管理" -> {
                    ActivityNavigator.startActivity(requireContext(), PermissionMgrActivity::class.java)
                }
            }
        }
    }

    private inner class ItemViewHolder(val binding: SettingsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Pairs a drawable resource with the display title; the title also serves as the key that
     * selects the click action.
     */
    private class SettingItem(val iconResId: Int, val title: String)
}
