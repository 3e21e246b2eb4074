/*
 * Limits repeated SDK error 20001 for each ad type by storing the time of the last one in MMKV,
 * and answers true when a second one falls on the same calendar day.
 */
package com.github.ad.csj

import com.github.lorsavan.util.DateUtils
import com.github.router.ad.AdProvider
import com.github.router.ad.BannerAd
import com.github.router.ad.BaseAd
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd
import com.tencent.mmkv.MMKV
import java.util.Calendar

object ErrorHandler {

    private fun getMMKVKey(type: String, errorCode: String): String {
        // For type "splash" this gives "TT_splash_20001_time".
        return "TT_${type}_${errorCode}_time"
    }

    /**
     * 同一天内第二次出现 20001 时返回 true 并清除记录，否则记录本次时间
     */
    private fun handle20001(type: String): Boolean {
        val mmkvKey = getMMKVKey(type, "20001")
        val mmkv: MMKV = AdProvider.getMMKV()
        val mmkvValue = mmkv.decodeLong(mmkvKey)
        return if (DateUtils.isSame(
                Calendar.DATE,
                mmkvValue,
                System.currentTimeMillis()
            )
        ) {
            // Removing the key restarts the count, so within one day the answers go false, true,
            // false, true.
            mmkv.remove(mmkvKey)
            true
        } else {
            mmkv.encode(mmkvKey, System.currentTimeMillis())
            false
        }
    }

    fun handle20001(ad: BaseAd): Boolean {
        // The checks run in this order, so an ad that is an instance of more than one of these
        // types gets the first matching name.
        val type = when (ad) {
            is BannerAd -> {
                "banner"
            }
            is SplashAd -> {
                "splash"
            }
            is RewardVideoAd -> {
                "reward_video"
            }
            is InstlAd -> {
                "instal"
            }
            is NativeAd -> {
                "native"
            }
            else -> {
                // Any other ad type returns false without reading or writing the stored time.
                return false
            }
        }
        return handle20001(type)
    }

}
