/*
 * The coordinates default to 0.0, not null; address and time may be null.
 */
package galbedex.lib.entity

class LatestLocation {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var address: String? = null
    var time: Long? = null
}
