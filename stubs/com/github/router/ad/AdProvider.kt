// Stands in for the ad router's loader, which finds the platform ad provider of each ad account by
// its router path and creates ads through it. No platform provider is present here, so it creates
// no ad: every create answers null. It reads neither the store (the app's MMKV) nor the ad data.
// `force` is the caller's flag handed on to the platform provider (AdHelper's callers pass true
// only for a rewarded video the user asked for).
package com.github.router.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

class AdProvider(
    application: Application,
    mmkv: Any,
    controller: AdController,
    adData: Any,
    channel: String?
) {
    fun createSplashAd(activity: Activity, container: ViewGroup, height: Int, force: Boolean): SplashAd? = null

    fun createNativeAd(activity: Activity, width: Int, force: Boolean): NativeAd? = null

    fun createInstlAd(activity: Activity, force: Boolean): InstlAd? = null

    fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog, force: Boolean): RewardVideoAd? = null
}
