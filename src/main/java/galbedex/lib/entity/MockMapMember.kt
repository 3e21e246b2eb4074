/*
 * Ties a user, by uid and nickname, to a map through mapId.
 */
package galbedex.lib.entity

class MockMapMember {
    var id: Int? = null
    var mapId: Int? = null
    var uid: String? = null
    var nickname: String? = null
}
