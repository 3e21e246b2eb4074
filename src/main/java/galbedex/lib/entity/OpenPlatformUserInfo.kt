/*
 * Open so that login requests can extend it. All five fields start null until a caller fills them.
 */
package galbedex.lib.entity

/**
 * Base of the open-platform login requests; GeneralApiImpl fills address, charge and channel before sending.
 */
open class OpenPlatformUserInfo {
    var nickname: String? = null
    var figureUrl: String? = null
    var address: String? = null
    var charge: Boolean? = null
    var channel: String? = null
}
