/*
 * Combines ten feature interfaces into one type, and adds setting a base URL and initializing with
 * a context and key.
 */
package galbedex.lib.net

import android.content.Context

interface Api
    : BaseApi,
    AppConfigApi,
    CalendarApi,
    CallApi,
    PhoneVibrateApi,
    LocationApi,
    FriendPairApi,
    MessageApi,
    GeneralApi,
    CreditQueryApi {

    fun setBaseUrl(url: String)

    fun initialize(context: Context, key: String)

}
