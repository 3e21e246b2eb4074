// Stands in for the ad router's controller that lets an app override the privacy switches, device
// ids and the ad-show decision. A null answer leaves the choice to the caller.
package com.github.router.ad

interface CustomAdController {
    val oaid: String?
    val macAddress: String?
    val imei: String?
    val adAccountsInDebug: List<AdAccount>?
    fun adShowCtrl(): AdShowCtrl?
    fun isProgrammaticAdsEnabled(): Boolean?
    fun isPersonalAdsEnabled(): Boolean?
    fun canUseAndroidId(): Boolean?
    fun canReadAppList(): Boolean?
    fun canReadLocation(): Boolean?
    fun canUseStorage(): Boolean?
    fun canReadMacAddress(): Boolean?
    fun canReadPhoneState(): Boolean?
    fun supportMultiProcess(): Boolean?

    interface AdShowCtrl {
        /** True: canShow alone decides whether an ad may show. */
        fun override(): Boolean
        fun canShow(): Boolean
    }
}
