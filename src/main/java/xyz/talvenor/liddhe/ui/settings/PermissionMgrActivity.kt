/*
 * Builds a permission-management screen: a title bar whose back arrow closes the activity, and a
 * PermissionFragment placed in R.id.container that is handed two entries, phone state and fine
 * location, each pairing a manifest permission with a label and a reason text.
 */
package xyz.talvenor.liddhe.ui.settings

import android.os.Bundle
import android.view.View

import galbedex.lib.entity.PermissionItem
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.permission.PermissionFragment

import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.PermissionMgrActivityBinding

class PermissionMgrActivity : BaseSimpleBindingActivity<PermissionMgrActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.permission_mgr_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            titleView.apply {
                tvTitle.text = "权限管理"
                ivBack.setOnClickListener(this@PermissionMgrActivity::onBackClick)
            }
        }

        // replace rather than add: when onCreate runs again after recreation, any fragment already
        // in the container is swapped out, so only one PermissionFragment stays.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, PermissionFragment().apply {
                setData(listOf(
                    PermissionItem(
                        android.Manifest.permission.READ_PHONE_STATE,
                        "手机信息", "获取设备识别码，用于用户统计"
                    ),

                    PermissionItem(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        "定位权限",
                        "用于地图显示实时位置，路线规划等"
                    ),
                ))
            })
            .commit()
    }

    private fun onBackClick(v: View) {
        finish()
    }
}
