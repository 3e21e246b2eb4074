/*
 * Device and account data of a QR-code password-login request, with a check of its expiry.
 */
package galbedex.lib.entity

/**
 * A password-login authorisation request read from a QR code.
 */
class PwdLoginAuthRequest {
    var username: String? = null
    var devId: String? = null
    var brand: String? = null
    var model: String? = null
    var manufacturer: String? = null
    /** 过期时间，毫秒 */
    var expires: Long? = null

    /**
     * A missing expires counts as 0, so such a request is always expired.
     */
    fun expired(): Boolean = (expires ?: 0) < System.currentTimeMillis()
}
