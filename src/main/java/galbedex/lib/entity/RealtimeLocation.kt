/*
 * One location fix: latitude, longitude, address text and its time.
 */
package galbedex.lib.entity

class RealtimeLocation {
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var time: Long? = null
}
