/*
 * A named point on a map, with a nullable lat and lng.
 */
package galbedex.lib.entity

class MockMarker {
    var id: Int? = null
    var mapId: Int? = null
    var name: String? = null
    var lat: Double? = null
    var lng: Double? = null
}
