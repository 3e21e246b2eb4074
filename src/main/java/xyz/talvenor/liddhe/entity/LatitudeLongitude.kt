/*
 * Immutable coordinate pair with value equality from the data class.
 */
package xyz.talvenor.liddhe.entity

data class LatitudeLongitude(
    val lat: Double,
    val lng: Double
)
