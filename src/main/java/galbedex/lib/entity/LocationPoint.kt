package galbedex.lib.entity

class LocationPoint {
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var time: Long? = null
}
