package galbedex.lib.entity

class OtherHalfInfo {
    var coupleId: Int? = null
    var id: String? = null
    var username: String? = null
    var nickname: String? = null
    var location: LatestLocation? = null
    var vipExpires: Long? = null
}
