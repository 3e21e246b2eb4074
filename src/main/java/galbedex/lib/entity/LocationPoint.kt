/*
 * Every field except address is non-null with a zero default, so an unset point sits at 0.0, 0.0
 * instead of reading as missing.
 */
package galbedex.lib.entity

/**
 * One recorded position of a user: the app's path points (Room table PathPoint) extend it, and the
 * server's location path returns it.
 */
open class LocationPoint {
    var id: Long = 0
    var userId: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
    var accuracy: Float = 0f
    var speed: Float = 0f
    var time: Long = 0
    var address: String? = null
}
