/*
 * Shows the settings screen: a list of menu entries chosen once from VIP status, app info, app
 * config and stored flags, drawn by an inner RecyclerView adapter, plus logout, renew and
 * ICP-record buttons. Each tap on an entry is routed by comparing the entry's title string, so
 * every title appears both where it is added and in the click handler, and the two must stay
 * identical. The view model supplies a loading flag that shows a dialog while an account is being
 * cancelled, and its VIP info is refreshed on every resume. Tapping the page title quickly enough
 * enables a persisted developer-mode entry.
 */
package xyz.talvenor.liddhe.ui.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.pelrivio.login.LoginUtil
import ui.dialog.AlertDialog2
import ui.dialog.LoadingDialog
import app.helper.ActivityNavigator
import app.helper.AppHelper
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.OnlineCustomerServiceActivity
import galbedex.lib.utils.AppUtils
import app.util.ClipboardUtil
import app.util.ToastUtil
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.SettingsActivityBinding
import xyz.talvenor.liddhe.databinding.SettingsItemBinding

class SettingsActivity : BaseBindingActivity<SettingsViewModel, SettingsActivityBinding>() {

    /**
     * One menu row: a drawable resource plus the title that is both displayed and used as the
     * click key.
     */
    class MenuItem(val iconRes: Int, val title: String)

    /**
     * Built once in the property initializer when the activity is constructed, so later changes to
     * VIP status or app info only show after the activity is recreated; the only change at runtime
     * is the developer-mode entry appended by the title tap handler.
     */
    private val menuItems = arrayListOf<MenuItem>().apply {
        val appInfo = AppUtils.getAppInfo()
        val isDevelopmentMode = MyApplication.instance.isDevelopmentMode
        add(MenuItem(R.drawable.my_head, "用户中心"))
        /**
         * The online customer service entry needs VIP status or development mode, and also a
         * non-empty online URL; a null appInfo or contact counts as length 0.
         */
        val hasOnlineCustomerService =
            (AppUtils.isVip() || isDevelopmentMode) && ((appInfo?.contact?.onlineUrl?.length
                ?: 0) > 0)
        if (hasOnlineCustomerService) {
            add(MenuItem(R.drawable.ic_vip_customer_service, "VIP专属在线客服"))
        }
        if (AppUtils.isVip()) {
            add(MenuItem(R.drawable.ic_setting_help, "使用教程"))
        }
        /**
         * The contact-us entry appears only when there is no online service entry and an email
         * exists, so at most one of the two contact entries is listed.
         */
        if (!hasOnlineCustomerService) {
            if (!appInfo?.contact?.email.isNullOrEmpty()) {
                add(MenuItem(R.drawable.ic_setting_email, "联系我们"))
            }
        }
        add(MenuItem(R.drawable.ic_setting_agreement, "用户协议"))
        add(MenuItem(R.drawable.ic_setting_policy, "隐私政策"))
        add(MenuItem(R.drawable.ic_settings_list, "个人信息收集清单"))
        add(MenuItem(R.drawable.ic_settings_list, "第三方共享清单"))
        if (AppUtils.canRefund(null)) {
            add(MenuItem(R.drawable.ic_refund, "服务退订"))
        }
        add(MenuItem(R.drawable.ic_perm_mgr, "隐私设置"))
        add(MenuItem(R.drawable.ic_setting_feedback, "意见反馈"))
        /**
         * Falls back to the app's own version code when no market version is known, which makes
         * the version check below pass.
         */
        val verApproveOnMarket = (AppUtils.getAppInfo()?.verOnMarket?.version
            ?: AppUtils.getVersionCode()).toInt()
        /**
         * Because && binds tighter than ||, development mode alone is enough; otherwise the
         * official URL must be non-empty, the app must not be in review, its version code must not
         * exceed the market one, and the user must not be an auditor. Example: version code 12
         * with market version 11 hides the entry outside development mode.
         */
        if (isDevelopmentMode || (AppUtils.getAppInfo()?.officialUrl?.length
                ?: 0) > 0 && (AppUtils.getAppConfig()?.inReview != true && AppUtils.getVersionCode() <= verApproveOnMarket) && AppUtils.getAppConfig()?.isAuditor != true
        ) {
            // Users with paid access get the plain title and others get the variant that mentions
            // more features; both titles open the same URL.
            if (AppHelper.hasPaidAccess()) {
                add(MenuItem(R.drawable.ic_official_url, "访问官网"))
            } else {
                add(MenuItem(R.drawable.ic_official_url, "访问官网获更多功能"))
            }
        }
        /**
         * Persisted flag that the title tap sequence in onCreate sets.
         */
        if (MyApplication.mmkv().decodeBool("development_mode_enabled"))
            add(MenuItem(R.drawable.dev_mode, "开发者模式"))
    }

    /**
     * Time of the previous title tap and the number of consecutive quick taps, used only to unlock
     * developer mode.
     */
    private var lastDevModeClickTime = 0L
    private var devModeClickCount = 0

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    override fun getLayoutId(): Int = R.layout.settings_activity
    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener { onBackPressed() }
        binding.titleView.tvTitle.text = "设置"
        // Hidden unlock: each tap within 180 ms of the previous one raises the count, and any
        // slower tap resets it to 0. The first tap leaves the count at 0, so 16 quick taps reach
        // 15 and trigger the unlock, which persists the flag, appends the entry and redraws the
        // whole list. Once the entry is in the list, taps do nothing.
        binding.titleView.tvTitle.setOnClickListener {
            val exists = menuItems.firstOrNull { it.title == "开发者模式" }
            if (exists == null) {
                if (System.currentTimeMillis() - lastDevModeClickTime < 180) {
                    devModeClickCount++
                } else {
                    devModeClickCount = 0
                }
                lastDevModeClickTime = System.currentTimeMillis()
                if (devModeClickCount >= 15) {
                    devModeClickCount = 0
                    ToastUtil.show("开发者模式已开启，设置重启生效")
                    MyApplication.mmkv().encode(
                        "development_mode_enabled", true
                    )
                    menuItems.add(MenuItem(R.drawable.dev_mode, "开发者模式"))
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
        // The view model's loading flag drives a single lazily created dialog whose message refers
        // to account cancellation.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading == true) {
                loadingDialog.setMessage("正在注销...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        binding.recyclerView.adapter = MenuAdapter()
        // Opens the login screen before clearing the login state.
        binding.tvLogout.setOnClickListener {
            ActivityNavigator.openLoginActivity(this)
            LoginUtil.logout()
        }
        binding.tvRenew.setOnClickListener {
            ActivityNavigator.openPayActivity(this)
        }
        binding.tvIcp.setOnClickListener {
            ActivityNavigator.openWebViewActivity(
                this,
                "https://beian.miit.gov.cn/",
                "备案查询",
                true
            )
        }
    }

    /**
     * Refreshes VIP expiry and pay availability on every return, so changes made on other screens,
     * such as after renewing, show up here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshVipInfo(this)
    }

    inner class MenuViewHolder(val binding: SettingsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class MenuAdapter : RecyclerView.Adapter<MenuViewHolder>() {

        /**
         * The click listener is attached once per holder and reads the title bound at click time,
         * so a recycled holder dispatches for whatever row it currently shows; a holder whose
         * title is still null ignores the tap.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val itemBinding = SettingsItemBinding.inflate(layoutInflater, parent, false)
            itemBinding.root.setOnClickListener {
                val title = itemBinding.title ?: return@setOnClickListener
                if (title == "用户中心") {
                    ActivityNavigator.startActivity(this@SettingsActivity, UserCenterActivity::class.java)
                } else if (title == "VIP专属在线客服") {
                    val intent = Intent(
                        this@SettingsActivity, OnlineCustomerServiceActivity::class.java
                    ).apply {
                        putExtra(
                            "url",
                            AppUtils.getAppInfo()?.contact?.onlineUrl
                        )
                    }
                    // Once the notice has been confirmed, the stored flag skips it and the service
                    // page opens directly.
                    if (MyApplication.mmkv()
                            .decodeBool("show_leave_message_for_customer_service")
                    ) {
                        ActivityNavigator.startActivity(
                            this@SettingsActivity, intent
                        )
                        return@setOnClickListener
                    }
                    // First visit: a non-cancelable notice with a single confirm button; only
                    // confirming opens the page and stores the flag, so the notice returns on each
                    // tap until confirmed.
                    AlertDialog.Builder(this@SettingsActivity).setTitle("提示")
                        .setMessage("如遇客服不在线，可直接留言，客服上线后会给予回复，最晚不超过72小时")
                        .setPositiveButton("确定") { _, _ ->
                            ActivityNavigator.startActivity(
                                this@SettingsActivity, intent
                            )
                            MyApplication.mmkv()
                                .encode("show_leave_message_for_customer_service", true)
                        }.setCancelable(false).show()
                } else if (title == "第三方共享清单") {
                    ActivityNavigator.openWebViewActivity(
                        this@SettingsActivity,
                        AppUtils.getSdkListUrl(),
                        "第三方共享清单"
                    )
                } else if (title == "个人信息收集清单") {
                    ActivityNavigator.openWebViewActivity(
                        this@SettingsActivity,
                        AppUtils.getPersonalInfoCollectionListUrl(),
                        "个人信息收集清单"
                    )
                } else if (title == "用户协议") {
                    ActivityNavigator.openWebViewActivity(
                        this@SettingsActivity,
                        AppUtils.getAgreementUrl(),
                        "用户协议"
                    )
                } else if (title == "隐私政策") {
                    ActivityNavigator.openWebViewActivity(
                        this@SettingsActivity, AppUtils.getPolicyUrl(), "隐私政策"
                    )
                } else if (title == "隐私设置") {
                    ActivityNavigator.openPrivacySettingsActivity(this@SettingsActivity)
                } else if (title == "使用教程") {
                    ActivityNavigator.openHelpActivity(this@SettingsActivity)
                } else if (title == "开发者模式") {
                    ActivityNavigator.startActivity(
                        this@SettingsActivity,
                        DevModeActivity::class.java
                    )
                } else if (title == "意见反馈") {
                    ActivityNavigator.openFeedbackActivity(this@SettingsActivity)
                } else if (title == "服务退订") {
                    ActivityNavigator.startActivity(
                        this@SettingsActivity, Intent(
                            this@SettingsActivity,
                            RefundActivity::class.java
                        )
                    )
                } else if (title == "访问官网" || title == "访问官网获更多功能") {
                    // 跳转系统浏览器
                    val uri = Uri.parse(AppUtils.getAppInfo()!!.officialUrl!!)
                    this@SettingsActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else if (title == "联系我们") {
                    // This entry is listed only when there is no online service entry and the
                    // contact email is non-empty, which the non-null assertions here depend on.
                    val appInfo = AppUtils.getAppInfo()!!
                    val dialog = AlertDialog2(this@SettingsActivity)
                    dialog.contentView.text = "联系邮箱：${appInfo.contact!!.email}"
                    dialog.setNegative("取消", null)
                    dialog.setPositive(
                        "复制"
                    ) {
                        // 复制联系邮箱到剪贴板
                        ClipboardUtil.copy(
                            this@SettingsActivity, "联系邮箱", appInfo.contact!!.email!!
                        )
                        ToastUtil.show("邮箱已复制到剪贴板")
                    }
                    dialog.setCancelable(false).show()
                }
            }
            return MenuViewHolder(itemBinding)
        }

        /**
         * Only sets the data-binding title and the icon; click handling comes from the listener
         * attached in onCreateViewHolder.
         */
        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val menuItem = menuItems[position]
            holder.binding.title = menuItem.title
            holder.binding.ivIcon.setImageResource(menuItem.iconRes)
        }

        /**
         * Reads the live list size, so the appended developer entry is counted after
         * notifyDataSetChanged.
         */
        override fun getItemCount(): Int = menuItems.size
    }
}
