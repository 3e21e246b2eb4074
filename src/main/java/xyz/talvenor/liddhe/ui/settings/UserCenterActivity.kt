/*
 * Shows the user center screen, loads the avatar, and wires three entries: account deletion,
 * QR-scan device authorization and password reset. Scanning starts at once if camera permission
 * exists; otherwise a rationale dialog sets pendingScan and asks the permission helper. The
 * helper's callback launches the scanner only when permission now holds and pendingScan is still
 * set. A scan result is parsed, rejected if expired or issued for another username, and then sent
 * to the API behind the shared loading dialog. Deletion needs two confirmations before its API
 * call.
 */
package xyz.talvenor.liddhe.ui.settings

import android.Manifest
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.github.pelrivio.login.LoginUtil
import com.king.camera.scan.CameraScan

import app.helper.ActivityNavigator
import app.util.ToastUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.PwdLoginAuthRequest
import galbedex.lib.entity.PwdLoginAuthedDevInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

import permission.LocationPermissionHelper
import ui.dialog.AlertDialog2
import ui.dialog.LoadingDialog

import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.UserCenterActivityBinding
import xyz.talvenor.liddhe.ui.qrcode.ScanQrCodeActivity

class UserCenterActivity : BaseBindingActivity<UserCenterViewModel, UserCenterActivityBinding>() {

    /**
     * Set only when the user accepts the rationale dialog, so the permission callback resumes a
     * scan the user asked for and not one from any other permission request.
     */
    var pendingScan = false

    /**
     * Shared by the authorization and deletion requests; each request shows it before its call and
     * dismisses it in the response callback.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    val permissionHelper: LocationPermissionHelper by lazy {
        LocationPermissionHelper(this)
    }

    override fun getLayoutId(): Int =
        R.layout.user_center_activity

    override fun getViewModelClass(): Class<UserCenterViewModel> =
        UserCenterViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the layout access to the view model's LiveData fields.
        binding.viewModel = viewModel

        binding.titleView.ivBack.setOnClickListener {
            onBackClick()
        }
        binding.titleView.tvTitle.text = "用户中心"

        // 设置头像
        val userInfo = AppUtils.getLoginRespData()?.userInfo!!
        // Both !! throw if no login data or user id is stored, so this screen needs a signed-in
        // user before it opens.
        val userId = userInfo.id!!
        val figureUrl = AppUtils.getFigureUrl(userId)
        val loginTypeFromData = AppUtils.getLoginRespData()?.loginType

        // With an empty or null URL nothing is loaded, and the layout's default image stays.
        if (figureUrl != null && figureUrl.isNotEmpty()) {
            // 登录方式为 0 时不加载头像
            if (loginTypeFromData == null || loginTypeFromData != 0) {
                Glide.with(this)
                    .load(figureUrl)
                    .into(binding.ivHead)
            }
        }

        binding.itemCancelUser.setOnClickListener {
            onLogoutClick()
        }

        // 注册扫描结果回调
        val scanLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleScanResult(result)
        }

        // 权限申请结果回调：授权后继续之前的扫码
        permissionHelper.setOnDeniedCallback { _ ->
            if (hasCameraPermission() && pendingScan) {
                // The flag is cleared before launching, so a later callback with permission still
                // granted cannot start a second scan.
                pendingScan = false
                scanLauncher.launch(Intent(this, ScanQrCodeActivity::class.java))
            }
        }

        // 扫码授权设备密码登录
        binding.itemAuthPwdLoginDev.setOnClickListener {
            // The launcher is passed in because it exists only as a local created in onCreate.
            onScanClick(scanLauncher)
        }

        // 修改登录密码入口
        binding.itemResetPwd.setOnClickListener {
            onResetPasswordClick()
        }
    }

    private fun onResetPasswordClick() {
        ActivityNavigator.startActivity(this, ResetPasswordActivity::class.java)
    }

    /**
     * 点击扫码按钮
     */
    private fun onScanClick(scanLauncher: ActivityResultLauncher<Intent>) {
        // Checked on each click, so a permission revoked in system settings sends the user back
        // through the rationale dialog.
        if (hasCameraPermission()) {
            // 已有权限，直接启动扫码
            scanLauncher.launch(Intent(this, ScanQrCodeActivity::class.java))
        } else {
            // 请求权限
            showCameraPermissionRationale()
        }
    }

    /**
     * 显示相机权限申请原因对话框
     */
    fun showCameraPermissionRationale() {
        val perms = mutableListOf(Manifest.permission.CAMERA)
        AlertDialog.Builder(this)
            .setMessage("APP需要申请相机权限用于开启手机摄像头扫描二维码")
            .setPositiveButton("申请权限") { _, _ ->
                pendingScan = true
                // The helper's own tips dialog gets a camera-specific message before the request
                // runs.
                permissionHelper.tipsDialog.setMessage("相机权限：用于开启手机摄像头扫描二维码")
                // The result arrives asynchronously in the callback set in onCreate, not here.
                permissionHelper.request(perms)
            }
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .show()
    }

    /**
     * 检查相机权限是否已授予
     */
    fun hasCameraPermission(): Boolean {
        return permissionHelper.hasPermissions(mutableListOf(Manifest.permission.CAMERA))
    }

    /**
     * 处理扫码结果
     */
    private fun handleScanResult(result: ActivityResult) {
        // Cancelled or other result codes return silently; only RESULT_OK goes on to reading the
        // scan text.
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                val qrCodeContent = data.getStringExtra(CameraScan.SCAN_RESULT)
                if (qrCodeContent != null && qrCodeContent.isNotEmpty()) {
                    // 解析二维码内容
                    val wxLoginAuthRequest = AppUtils.parsePwdLoginAuthRequest(qrCodeContent)
                    // A null parse result and a blank username both count as an invalid code.
                    if (wxLoginAuthRequest != null && !wxLoginAuthRequest.username.isNullOrBlank()) {
                        if (wxLoginAuthRequest.expired()) {
                            ToastUtil.show("二维码已过期")
                            return
                        }
                        // The code must name the logged-in account: a code made for user A and
                        // scanned while B is signed in is rejected before any request.
                        if (AppUtils.getUsername() != wxLoginAuthRequest.username) {
                            ToastUtil.show("非本人二维码")
                            return
                        }

                        loadingDialog.setMessage("授权中...")
                        authorizeDevice(wxLoginAuthRequest)
                    } else {
                        ToastUtil.show("无效的二维码")
                    }
                } else {
                    ToastUtil.show("无法识别二维码")
                }
            } else {
                ToastUtil.show("无法识别二维码")
            }
        }
    }

    /**
     * 授权设备
     */
    fun authorizeDevice(wxLoginAuthRequest: PwdLoginAuthRequest) {
        loadingDialog.setMessage("授权中...")
        loadingDialog.show()
        // devId, brand and model throw through !! if the parsed request lacks them; manufacturer
        // is passed as-is, even when null.
        MKMP.getInstance().api().authPwdLoginDevice(
            wxLoginAuthRequest.devId!!,
            wxLoginAuthRequest.brand!!,
            wxLoginAuthRequest.model!!,
            wxLoginAuthRequest.manufacturer,
            true,
            object : RespDataCallback<PwdLoginAuthedDevInfo> {
                override fun onResponse(success: Boolean, code: Int, msg: String, data: PwdLoginAuthedDevInfo?) {
                    // The dialog closes on both outcomes; on failure the server's message is shown
                    // as it is.
                    loadingDialog.dismiss()
                    if (success) {
                        ToastUtil.show("授权成功")
                    } else {
                        ToastUtil.show(msg)
                    }
                }
            }
        )
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onLogoutClick() {
        // This is the first of two confirmations; only its positive button opens the second
        // warning.
        val alertDialog2 = AlertDialog2(this)
        alertDialog2.contentView.text = "注销账户将清除您的所有数据，请谨慎操作，确定注销吗？"
        alertDialog2.setPositive("仍要注销") {
            showLogoutWarning()
        }
        alertDialog2.setNegative("取消", null)
        alertDialog2.show()
    }

    private fun showLogoutWarning() {
        val alertDialog2 = AlertDialog2(this)
        alertDialog2.setTitle("警告")
        alertDialog2.contentView.text = 
            "注销账户操作是删除当前账号，并且不可恢复。同一个手机号重新注册的账号不会保留当前账号的数据，确定删除当前账号吗？\n\n" +
            "提示：账号注销不会自动取消微信登录授权，需您到微信手动解除。\n" +
            "微信-设置-隐私-个人信息与权限-授权管理，选择我们的应用，然后解除授权即可。"
        // Only this button sends the delete request; cancel just closes the dialog.
        alertDialog2.setPositive("删除") {
            deleteAccount()
        }
        alertDialog2.setNegative("取消", null)
        alertDialog2.show()
    }

    private fun deleteAccount() {
        loadingDialog.setMessage("账号注销中...")
        loadingDialog.show()
        MKMP.getInstance().api().deleteAccount(object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loadingDialog.dismiss()
                if (success) {
                    // On success the login screen is opened and LoginUtil.logout runs after it. On
                    // failure a fixed message replaces the server's msg.
                    ActivityNavigator.openLoginActivity(this@UserCenterActivity)
                    LoginUtil.logout()
                    ToastUtil.show("注销成功")
                } else {
                    ToastUtil.show("注销失败")
                }
            }
        })
    }
}
