/*
 * Sets or resets the account password only after the user re-authorises with the same third-party
 * platform they logged in with. onCreate reads the platform app keys, builds an SDK client for
 * each non-blank key and wires the action button to the client matching loginType. The shared
 * callback checks the returned openId against the one stored for the current user, then calls
 * viewModel.submit. The view model reports back through loading, successEvent and errorEvent,
 * which drive the dialog, a toast followed by finish, or an alert.
 */
package xyz.talvenor.liddhe.ui.settings

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.github.dormedor.auth.DouYinLogin
import com.github.dormedor.auth.LoginCallback
import com.github.dormedor.auth.QQLogin
import com.github.dormedor.auth.WXLogin
import ui.dialog.LoadingDialog
import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.OpenPlatformUserInfo
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import org.json.JSONObject
import app.util.ToastUtil
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.ResetPasswordActivityBinding

/**
 * 设置/重置密码页面
 *
 * - 若用户已设置密码（`loginRespData.userInfo.hasPassword`），则为"重置密码"
 * - 若未设置密码，则为"设置密码"
 * - 支持通过QQ/WX/抖音第三方授权验证身份后才能进行密码操作
 */
class ResetPasswordActivity : BaseBindingActivity<ResetPasswordViewModel, ResetPasswordActivityBinding>() {

    // 第三方登录SDK实例，用于身份验证
    private var qqLogin: QQLogin? = null
    private var wxLogin: WXLogin? = null
    var douYinLogin: DouYinLogin? = null

    val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Read once when the activity is constructed; with no login data or userInfo the screen works
     * in set mode and submit is called with false.
     */
    val hasPassword = AppUtils.loginRespData?.userInfo?.hasPassword == true

    val titleText = if (hasPassword) "重置" else "设置"

    override fun getLayoutId(): Int = ResourceIds.Layout.reset_password_activity
    override fun getViewModelClass(): Class<ResetPasswordViewModel> = ResetPasswordViewModel::class.java

    /**
     * Only the QQ client receives activity results here; the WX and DouYin clients get nothing
     * from this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        qqLogin?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener { onBackClick() }
        binding.titleView.tvTitle.text = titleText + "密码"
        binding.tvAction.text = titleText
        // 获取第三方登录的AppKey
        var qqAppKey: String? = null
        var weiXinAppKey: String? = null
        var douYinAppKey: String? = null
        // Unknown platform names are skipped, and if a platform appears twice the later entry's
        // key wins.
        AppUtils.appInfo?.openPlatformApps?.forEach {
            when (it.platform) {
                "WeiXin" -> weiXinAppKey = it.appKey
                "QQ" -> qqAppKey = it.appKey
                "DouYin" -> douYinAppKey = it.appKey
            }
        }

        viewModel.successEvent.observe(this, EventObserver {
            ToastUtil.showToast(titleText + "成功")
            finish()
        })
        viewModel.loading.observe(this, Observer {
            if (it == true) loadingDialog.show() else loadingDialog.dismiss()
        })
        viewModel.errorEvent.observe(this, EventObserver {
            AlertDialog.Builder(this)
                .setMessage(it)
                .setPositiveButton("确定", null)
                .show()
        })
        viewModel.passwordVisible.observe(this, Observer {
            if(it) {
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else {
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method moves the caret, so it is put back at the end of
            // the text, or at 0 while the password is still null.
            binding.etPassword.setSelection(viewModel.password.value?.length ?: 0)
        })
        // 第三方登录回调：验证身份成功后提交密码操作
        val loginCallback = object : LoginCallback {
            override fun onCancel(loginType: String) {
                loadingDialog.dismiss()
                ToastUtil.showToast("授权取消，无法完成密码${titleText}")
            }

            override fun onError(loginType: String, errCode: Int, message: String?) {
                loadingDialog.dismiss()
                ToastUtil.showToast("授权失败，无法完成密码${titleText}")
            }

            // If an earlier auth record exists for this userId, the new authorisation must carry
            // the same openId; otherwise the dialog closes and nothing is submitted. With no
            // record, or a blank one, the check is skipped.
            override fun onSuccess(loginType: String, userInfo: OpenPlatformUserInfo) {
                val authInfoStr = MyApplication.mmkv().decodeString("3part_auth_info_${AppUtils.userId}")
                if (!authInfoStr.isNullOrBlank()) {
                    val newAuth = JSONObject(MyApplication.gson.toJson(userInfo))
                    val oldAuth = JSONObject(authInfoStr)
                    if (!oldAuth.optString("openId").equals(newAuth.optString("openId"))) {
                        loadingDialog.dismiss()
                        ToastUtil.showToast("第三方授权账号不一致")
                        return
                    }
                }
                // The dialog stays open from the authorisation step and only its text changes; the
                // view model's loading value then shows or hides it.
                loadingDialog.setMessage("${titleText}中...")
                viewModel.submit(hasPassword)
            }
        }
        // A client is created only for a non-blank key; a null client makes the matching button
        // branch show the maintenance toast instead of starting authorisation.
        if (!qqAppKey.isNullOrBlank()) {
            qqLogin = QQLogin(this, qqAppKey!!)
        }
        if (!weiXinAppKey.isNullOrBlank()) {
            wxLogin = WXLogin(this, weiXinAppKey!!)
        }
        if (!douYinAppKey.isNullOrBlank()) {
            douYinLogin = DouYinLogin(this, douYinAppKey!!)
        }
        binding.tvAction.setOnClickListener {
            loadingDialog.setMessage("授权验证中...")
            // 根据用户登录方式选择对应的第三方授权
            when (AppUtils.loginRespData?.loginType) {
                1 -> {
                    if (qqLogin == null) {
                        ToastUtil.showToast("接口维护中，暂不支持$titleText")
                        return@setOnClickListener
                    }
                    loadingDialog.show()
                    qqLogin!!.login(this, loginCallback)
                }

                2 -> {
                    if (wxLogin == null) {
                        ToastUtil.showToast("接口维护中，暂不支持$titleText")
                        return@setOnClickListener
                    }
                    loadingDialog.show()
                    wxLogin!!.login(this, loginCallback)
                }

                3 -> {
                    if (douYinLogin == null) {
                        ToastUtil.showToast("接口维护中，暂不支持$titleText")
                        return@setOnClickListener
                    }
                    loadingDialog.show()
                    douYinLogin!!.login(this, loginCallback)
                }
            }
        }
    }

    fun onBackClick() {
        finish()
    }

    /**
     * Each SDK client that was created is destroyed together with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        qqLogin?.destroy()
        wxLogin?.destroy()
        douYinLogin?.destroy()
    }
}
