/*
 * A login token and its expiry value.
 */
package galbedex.lib.entity

class TokenInfo {
    var token: String? = null
    var expires: Long? = null
}
