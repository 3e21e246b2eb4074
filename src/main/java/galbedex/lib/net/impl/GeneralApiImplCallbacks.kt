/*
 * Each extension takes the caller's callback as its receiver, recasts its data type with cast(),
 * and builds the class GeneralApiImpl hands to the request. Endpoints that act on the answer go
 * through two calls in order: first the inner-callback factory, then the extension on that inner
 * callback, which wraps it in its converter. Many factories also receive the GeneralApiImpl
 * itself. Some get a Ref holder for the caller's callback, or a flag the caller shares.
 */
package galbedex.lib.net.impl

import kotlin.jvm.internal.Ref

import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.AppVersion
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.entity.DouYinAccessToken
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.entity.PwdLoginAuthedDevInfo
import galbedex.lib.entity.QueryVersionOnMarketParams
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback

// How GeneralApiImpl wraps a caller's callback for each endpoint: the *InnerCallback (what to do
// with the answer) inside the *Converter (how to read it).

private fun <T> ref(element: T) = Ref.ObjectRef<T>().also { it.element = element }

/**
 * RespDataCallback<X?> and RespDataCallback<X> differ only in name: data is nullable in both.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T

/**
 * Open-platform login has no inner step; the converter is built directly.
 */
internal fun RespDataCallback<LoginResp?>.openPlatformLoginCallback(impl: GeneralApiImpl) =
    LoginByOpenPlatformCallback(this.cast(), impl)

internal fun RespDataCallback<PwdLoginAuthedDevInfo?>.authPwdLoginDeviceCallback(impl: GeneralApiImpl) =
    AuthPwdLoginDevConverter(this.cast(), impl)

internal fun RespDataCallback<PwdLoginAuthedDevInfo?>.authedPwdLoginDevCallback(impl: GeneralApiImpl) =
    AuthedPwdLoginDevConverter(this.cast(), impl)

/**
 * The possibly null callback goes into a Ref.ObjectRef, a mutable holder the created callback can
 * read or replace. Null is kept as a null element.
 */
internal fun SimpleRespCallback?.bindPhoneCallback(impl: GeneralApiImpl) =
    BindPhoneResponseCallback(ref(this).cast(), impl)

/**
 * No cast is needed: checkOnly and the ResultCallback, null included, are passed through
 * unchanged.
 */
internal fun ResultCallback?.checkTokenExpiresCallback(checkOnly: Boolean) = CheckTokenExpiresCallback(checkOnly, this)

/**
 * Takes no GeneralApiImpl; the converter gets only the recast callback.
 */
internal fun RespDataCallback<Int?>.consumeUserConsumablesCallback() = ConsumeConsumablesConverter(this.cast())

internal fun SimpleRespCallback?.deleteAccountCallback() = DeleteAccountCallback(this)

/** Logging out clears the local login as deleting the account does. */
internal fun SimpleRespCallback?.logoutCallback() = DeleteAccountCallback(this)

internal fun RespDataCallback<List<ActualGoods>?>.actualGoodsListCallback(impl: GeneralApiImpl) =
    ActualGoodsListConverter(this.cast(), impl)

internal fun RespDataCallback<List<AppGoods>?>.appGoodsListCallback(impl: GeneralApiImpl) =
    AppGoodsListConverter(this.cast(), impl)

/**
 * The receiver may be null: cast() passes null through, since an unchecked cast of null is never
 * checked at runtime.
 */
internal fun RespDataCallback<AppConfig?>?.appConfigInnerCallback(impl: GeneralApiImpl) = AppConfigInnerCallback(impl, this.cast())

/**
 * The second step: the AppConfigInnerCallback must be built first, and the converter made here is
 * what the request gets.
 */
internal fun AppConfigInnerCallback.appConfigCallback(impl: GeneralApiImpl) = AppConfigConverter(this, impl)

/**
 * isProcessed is the caller's own BooleanRef, so the caller and this callback share one flag. The
 * caller's callback goes into a fresh Ref, and startTime, retryTimes and filtering pass as given.
 */
internal fun RespDataCallback<AppInfo?>?.appInfoInnerCallback(
    startTime: Long, isProcessed: Ref.BooleanRef, impl: GeneralApiImpl, retryTimes: Int, filtering: List<String>
) = AppInfoInnerCallback(startTime, isProcessed, impl, ref(this).cast(), retryTimes, filtering)


/**
 * The second step for app info, wrapping the inner callback built above.
 */
internal fun AppInfoInnerCallback.appInfoCallback(impl: GeneralApiImpl) = AppInfoConverter(this, impl)

internal fun RespDataCallback<DouYinAccessToken?>.douYinAccessTokenCallback(impl: GeneralApiImpl) =
    DouYinAccessTokenConverter(this.cast(), impl)

internal fun RespDataCallback<String?>.groMoreAppConfigCallback() = GroMoreAppConfigCallback(this.cast())

internal fun RespDataCallback<QueryVersionOnMarketParams?>.queryVersionOnMarketParamsCallback(impl: GeneralApiImpl) =
    QueryVersionOnMarketParamsConverter(this.cast(), impl)

/**
 * A null callback is allowed and stays null inside the inner callback.
 */
internal fun RespDataCallback<UserInfo?>?.userInfoInnerCallback() = UserInfoInnerCallback(this.cast())

internal fun UserInfoInnerCallback.userInfoCallback(impl: GeneralApiImpl) = UserInfoConverter(this, impl)

internal fun RespDataCallback<WXAccessToken?>.weiXinAccessTokenCallback(impl: GeneralApiImpl) =
    WeiXinAccessTokenConverter(this.cast(), impl)

/**
 * The same callback is passed twice, in a fresh Ref holder and as the plain value. The holder's
 * element can be changed later; the plain argument cannot.
 */
internal fun RespDataCallback<LoginResp?>?.passwordLoginInnerCallback(impl: GeneralApiImpl, username: String) =
    LoginByPasswordInnerCallback(impl, username, ref(this).cast(), this.cast())

internal fun LoginByPasswordInnerCallback.passwordLoginCallback(impl: GeneralApiImpl) = LoginByPasswordConverter(this, impl)

/**
 * The receiver is non-null here, but the Ref is typed as nullable, so its element may be set to
 * null later.
 */
internal fun SimpleRespCallback.tokenLoginInnerCallback(impl: GeneralApiImpl) =
    LoginByTokenInnerCallback(impl, ref<SimpleRespCallback?>(this), this)

internal fun LoginByTokenInnerCallback.tokenLoginCallback(impl: GeneralApiImpl) = LoginByTokenConverter(this, impl)

internal fun RespDataCallback<AppVersion?>.parseMarketVersionCallback(impl: GeneralApiImpl) =
    ParseMarketVersionConverter(this.cast(), impl)

internal fun RespDataCallback<PreLoginCheckResult?>.preLoginCheckCallback(impl: GeneralApiImpl) =
    PreLoginCheckConverter(this.cast(), impl)

internal fun RespDataCallback<BaiduCloudApp?>.baiduCloudAppCallback(impl: GeneralApiImpl) =
    BaiduCloudAppInfoConverter(this.cast(), impl)

/**
 * This inner callback is named ClientRefundConfigCallback; its converter step is the next
 * extension.
 */
internal fun RespDataCallback<RefundConfig?>?.refundConfigInnerCallback() = ClientRefundConfigCallback(cast())

internal fun ClientRefundConfigCallback.refundConfigCallback(impl: GeneralApiImpl) = ClientRefundConfigConverter(this, impl)

internal fun RespDataCallback<CurrencyExchangeRates?>?.currencyExchangeRatesCallback(impl: GeneralApiImpl) =
    CurrencyExchangeRatesConverter(cast(), impl)

internal fun RespDataCallback<OrderInfo?>.orderInfoCallback(impl: GeneralApiImpl) = OrderInfoConverter(cast(), impl)

internal fun RespDataCallback<String?>.orderStatusCallback() = OrderStatusConverter(cast())

/**
 * Beyond the usual cast, the element type is recast to the nullable RefundRequest?. Generics are
 * erased, so neither cast is checked at runtime.
 */
internal fun RespDataCallback<List<RefundRequest>?>.refundRequestListCallback(impl: GeneralApiImpl) =
    RefundRequestConverter(cast() as RespDataCallback<List<RefundRequest?>?>, impl)

internal fun RespDataCallback<Int?>.triedTimesCallback() = TriedTimesConverter(cast())

internal fun RespDataCallback<UserConsumables?>.userConsumablesCallback(impl: GeneralApiImpl) =
    UserConsumablesConverter(cast(), impl)

/**
 * A null callback is accepted and reaches the converter as null.
 */
internal fun RespDataCallback<Long?>?.randomPostponeVipCallback() = RandomPostponeVipConverter(cast())

internal fun RespDataCallback<RefundRequestResult?>.refundRequestCallback(impl: GeneralApiImpl) =
    RefundRequestResultConverter(cast(), impl)

internal fun SimpleRespCallback.setPasswordCallback() = SetPasswordCallback(this)

/**
 * Updating user info also has two steps: UserInfoCallback here, then UpdateUserInfoConverter.
 */
internal fun RespDataCallback<UserInfo?>.updateUserInfoInnerCallback(impl: GeneralApiImpl) = UserInfoCallback(impl, cast())

internal fun UserInfoCallback.updateUserInfoCallback(impl: GeneralApiImpl) = UpdateUserInfoConverter(this, impl)
