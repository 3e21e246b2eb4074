/*
 * Declares what callers may ask of the library's shared state, while the companion owns the one
 * implementation. instance is a lazy property, so MKMPImpl is built on first access and, under
 * Kotlin's default synchronized lazy, every thread gets that same object. mmkv has a default
 * getter over getMMKV(), so an implementation needs to supply only the function.
 */
package galbedex.lib

import android.app.Application
import android.content.Context

import com.github.router.ad.AdController
import com.github.router.ad.AdProvider
import com.github.router.ad.CustomAdController
import com.tencent.mmkv.MMKV

import galbedex.lib.entity.LocationOption
import galbedex.lib.entity.Theme
import galbedex.lib.impl.MKMPImpl
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.iter.OrderCache
import galbedex.lib.net.Api

/**
 * The library's hub: the server API, MMKV, ad gating, device ids, policy state, location option
 * and theme; it is also the app-side controller the ad router is handed. MKMP.instance
 * (MKMP.getInstance() from Kotlin and Java alike) creates the one MKMPImpl.
 */
interface MKMP : AdController {
    val adProvider: AdProvider?
    var theme: Theme
    var isLogEnabled: Boolean
    var isDebugMode: Boolean
    val locationOption: LocationOption
    val appInfoProvider: InitDataProvider
    val oaid: String?
    val macAddress: String?
    val imei: String?

    fun getMMKV(): MMKV

    /** The same store as getMMKV(). */
    val mmkv: MMKV get() = getMMKV()

    fun setCustomAdController(controller: CustomAdController)

    fun initialize(application: Application, appId: String, initDataProvider: InitDataProvider)

    fun isPolicyAgreed(): Boolean

    fun submitPolicyAgreed(supportMultiProcess: Boolean)

    fun canShowAd(): Boolean

    fun isProgrammaticAdsEnabled(): Boolean

    fun isPersonalAdsEnabled(): Boolean

    fun canUseAndroidId(): Boolean

    fun canReadAppList(): Boolean

    fun canReadLocation(): Boolean

    fun canUseStorage(): Boolean

    fun canReadMacAddress(): Boolean

    fun canReadPhoneState(): Boolean

    fun supportMultiProcess(): Boolean

    fun isOnForeground(): Boolean

    fun api(): Api

    fun context(): Context

    fun geoAddress(): String?

    fun locateByIp()

    /** (Re)initialises the ad SDK, e.g. after a login changed the VIP state. */
    fun initEasyAds()

    /** Milliseconds of the first launch, 0 if unknown. */
    fun appFirstRunTimestamp(): Long

    /** This install's client id, sent as clientId and devId. */
    fun getClientId(): String?

    /** Whether a SIM card is ready, null when the device has no telephony. */
    fun hasSimCard(): Boolean?

    /** The ids of orders being paid, kept in MMKV. */
    fun getOrderCache(): OrderCache

    companion object {
        /**
         * Renaming the property getter to instance() on the JVM keeps it from clashing with the
         * getInstance() function below, which would otherwise have the same JVM signature; Java
         * reaches this getter as MKMP.Companion.instance().
         */
        @get:JvmName("instance")
        val instance: MKMP by lazy { MKMPImpl() }

        @JvmStatic
        fun getInstance(): MKMP = instance
    }
}
