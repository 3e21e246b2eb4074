/*
 * Builds the single Api object from per-group implementations through Kotlin interface delegation.
 * Every group is constructed with the same ServerUrl, which gives the base of all requests.
 * SecurityProcessor adds the sign parameter.
 */
package galbedex.lib.net.impl

import android.content.Context

import com.github.http.Configuration
import com.github.lorsavan.util.EncryptUtils

import galbedex.lib.net.AppConfigApi
import galbedex.lib.net.Api
import galbedex.lib.net.BaseApi
import galbedex.lib.net.CalendarApi
import galbedex.lib.net.CallApi
import galbedex.lib.net.CreditQueryApi
import galbedex.lib.net.FriendPairApi
import galbedex.lib.net.GeneralApi
import galbedex.lib.net.LocationApi
import galbedex.lib.net.MessageApi
import galbedex.lib.net.PhoneVibrateApi
import galbedex.lib.net.callback.UrlProvider

/**
 * The app's server API: one object over the endpoint groups, all sent to one base URL.
 */
class ApiImpl private constructor(
    private val server: ServerUrl,
    private val general: GeneralApiImpl = GeneralApiImpl(server),
    private val social: SocialApiImpl = SocialApiImpl(server),
) : Api, UrlProvider by server, BaseApi by general, GeneralApi by general,
    LocationApi by social, FriendPairApi by social, MessageApi by social, CallApi by social,
    AppConfigApi by AppConfigApiImpl(server), CalendarApi by CalendarApiImpl(server),
    CreditQueryApi by CreditQueryApiImpl(server), PhoneVibrateApi by PhoneVibrateApiImpl(server) {

    /**
     * The only public way in: the groups are built around this fresh ServerUrl.
     */
    constructor() : this(ServerUrl())

    /**
     * All groups hold this one ServerUrl, so a single call redirects every group that asks it for
     * the URL. Setting "" keeps "", because only null falls back to the system property.
     */
    override fun setBaseUrl(url: String) {
        server.baseUrl = url
    }

    /**
     * The native key check; its answer is not used.
     */
    override fun initialize(context: Context, key: String) {
        // Only the general group runs initialize. The social group and the others are not
        // initialized by this call.
        general.initialize(context, key)
    }
}

/**
 * The base URL: the one set through Api.setBaseUrl, else the system property
 * "liddhe.server.url" (e.g. "http://127.0.0.1:43211/"), else "" so that BaseApiImpl asks the
 * native library. Paths start with "/", so a trailing "/" of the base is dropped.
 */
class ServerUrl : UrlProvider {
    var baseUrl: String? = null

    /**
     * Computed again on every call, so a later setBaseUrl or property change applies at once. All
     * trailing slashes go: "x//" becomes "x".
     */
    override fun getUrl(): String = (baseUrl ?: System.getProperty("liddhe.server.url") ?: "").trimEnd('/')

    fun getSecurityProcessor(): SecurityProcessor = SecurityProcessor
}

/**
 * Signs request params: adds "sign", the MD5 of the params sorted by name and joined as
 * "k1=v1&k2=v2".
 */
object SecurityProcessor {
    /**
     * config and encrypt do not change the signature.
     */
    fun createSignedParams(config: Configuration?, params: MutableMap<String, Any?>, encrypt: Boolean) {
        // params is changed in place; afterwards it differs only by the added sign entry.
        params["sign"] = sign(params)
    }

    /**
     * Keys sort by natural String order, which is case-sensitive, and null values become empty. So
     * {b=2, a=null} is hashed as "a=&b=2".
     */
    fun sign(params: Map<String, Any?>): String =
        EncryptUtils.getMD5Code(params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value ?: ""}" })
}
