/*
 * Every field starts null and nothing here supplies a default, so each reader must decide what a
 * null flag or config means.
 */
package galbedex.lib.entity

/**
 * The app's config from /api/app/config, which depends on channel, place and device.
 */
class AppConfig {
    /** 是否收费（开通会员） */
    var charge: Boolean? = null
    var showAd: Boolean? = null
    var showTrial: Boolean? = null
    var showOrderConfirm: Boolean? = null
    var userAgreementCheckedRequiredWhenPaying: Boolean? = null
    var inReview: Boolean? = null
    var isAuditor: Boolean? = null
    var wxAppId: String? = null
    var mobTechApp: MobTechApp? = null
    var refundConfig: RefundConfig? = null
}
