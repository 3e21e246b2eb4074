/*
 * Subclasses MobCustomController so that the MobSDK never collects location data or the
 * installed-app list.
 */
package xyz.talvenor.liddhe

import com.mob.MobCustomController

class DataDisabledController : MobCustomController() {

    override fun isLocationDataEnable(): Boolean {
        return false // 禁止获取位置信息
    }

    override fun isAppListDataEnable(): Boolean {
        return false // 禁止获取已安装应用列表信息
    }
}
