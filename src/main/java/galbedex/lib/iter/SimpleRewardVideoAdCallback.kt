/*
 * Gives empty defaults for three RewardVideoAd.Callback methods, so implementers override only the
 * events they need.
 */
package galbedex.lib.iter

import com.github.router.ad.RewardVideoAd

interface SimpleRewardVideoAdCallback: RewardVideoAd.Callback{
    override fun onLoadFail(ad: RewardVideoAd?) {

    }

    override fun onAbort(ad: RewardVideoAd) {

    }

    override fun onFinish(ad: RewardVideoAd) {

    }
}
