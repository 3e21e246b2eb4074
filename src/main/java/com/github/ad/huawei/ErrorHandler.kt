/*
 * Keeps ad requests of each kind from running for ten minutes after that kind failed with code 3,
 * 4, 5 or 8. onError stores the current time under a key built from ad type and code, and
 * isErrLimited reads the same four keys back for the ad's type.
 */
package com.github.ad.huawei

import com.github.router.ad.AdProvider
import com.github.router.ad.BannerAd
import com.github.router.ad.BaseAd
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd

object ErrorHandler {
    /**
     * Ad classes not listed here map to null, which makes both public methods do nothing for them.
     */
    private fun getType(ad: BaseAd): String?{
        return when(ad){
            is BannerAd -> "banner"
            is SplashAd -> "splash"
            is RewardVideoAd -> "reward_video"
            is InstlAd -> "instal"
            is NativeAd -> "native"
            else -> null
        }
    }
    /**
     * Example: a banner failing with code 3 uses HMS_banner_3_time, so each type and code pair
     * keeps only its latest failure time.
     */
    private fun getMMKVKey(type: String, code:Int): String{
        return "HMS_${type}_${code}_time"
    }
    fun isErrLimited(ad: BaseAd):Boolean{
        val type = getType(ad)?:return false
        // Any one of the four codes is enough to block. A failure stored 9 minutes ago gives
        // 540000 ms, which is under 600000, so the result is true.
        for(code in arrayOf(3,4,5,8)){
            val lastTime = AdProvider.MMKV.decodeLong(getMMKVKey(type,code))
            if(System.currentTimeMillis() - lastTime < 10 * 60 * 1000){
                //10分钟之内返回true
                return true
            }
        }
        return false
    }
    fun onError(ad: BaseAd, code: Int){
        if(code == 3 || code == 4 || code == 5 || code == 8){
            val type = getType(ad)?:return
            AdProvider.MMKV.encode(getMMKVKey(type,code),System.currentTimeMillis())
        }
    }
}
