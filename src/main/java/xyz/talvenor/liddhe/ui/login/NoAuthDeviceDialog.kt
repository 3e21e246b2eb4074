/*
 * Shows a dialog with a user's avatar, nickname and a label naming their registration platform,
 * and reports which of three buttons was tapped by passing an Int to onItemClick; every button
 * dismisses the dialog before calling back.
 */
package xyz.talvenor.liddhe.ui.login

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog

import com.bumptech.glide.Glide

import galbedex.lib.entity.PublicUserInfo

import xyz.talvenor.liddhe.databinding.NoAuthDeviceDialogBinding

/**
 * By default binding is inflated from the activity's layout inflater, and its root becomes the
 * dialog content.
 */
class NoAuthDeviceDialog(
    activity: AppCompatActivity,
    userInfo: PublicUserInfo,
    val onItemClick: (Int) -> Unit,
    val binding: NoAuthDeviceDialogBinding = NoAuthDeviceDialogBinding.inflate(activity.layoutInflater),
) : BaseDialog<NoAuthDeviceDialog>(activity, binding.root) {

    init {
        // Width is 90% of UiUtils.getDisplayScreenWidth(), truncated to Int; height follows the content.
        setSize((UiUtils.getDisplayScreenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        // Button codes: tvAuth sends 2, tvCancel 1, tvChangeWay 0.
        binding.tvAuth.setOnClickListener {
            dismiss()
            onItemClick(2)
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            onItemClick(1)
        }
        binding.tvChangeWay.setOnClickListener {
            dismiss()
            onItemClick(0)
        }

        // Any registerWay value not listed gets the generic label with no platform name.
        binding.tvTip.text = when (userInfo.registerWay) {
            "weixin" -> "第三方账号信息(微信)："
            "huawei" -> "第三方账号信息(华为)："
            "qq" -> "第三方账号信息(QQ)："
            "douyin" -> "第三方账号信息(抖音)："
            else -> "第三方账号信息："
        }

        // Glide.with(activity) ties the avatar load to the activity's lifecycle.
        Glide.with(activity).load(userInfo.figureUrl).into(binding.ivHead)

        binding.tvNickname.text = userInfo.nickname
    }
}
