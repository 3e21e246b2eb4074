/*
 * An appId, token and channelId, all nullable strings.
 */
package galbedex.lib.entity

class PanoTokenInfo {
    var appId: String? = null
    var token: String? = null
    var channelId: String? = null
}
