/*
 * Links an observerId to an observedId, with a username and nickname.
 */
package galbedex.lib.entity

class LocationAuthorized {
    var id: Int? = null
    var observerId: String? = null
    var observedId: String? = null
    var username: String? = null
    var nickname: String? = null
}
