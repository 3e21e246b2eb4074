/*
 * Both members of a bound pair side by side, each with an id, names, latest location and VIP
 * expiry. Every field starts null.
 */
package galbedex.lib.entity

class Couple {
    var id: Int? = null
    var uid1: String? = null
    var uid2: String? = null
    var u1Username: String? = null
    var u1Nickname: String? = null
    var u1Location: LatestLocation? = null
    var u1VipExpires: Long? = null
    var u2Username: String? = null
    var u2Nickname: String? = null
    var u2Location: LatestLocation? = null
    var u2VipExpires: Long? = null
}
