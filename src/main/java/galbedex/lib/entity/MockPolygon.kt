/*
 * A named polygon on a map; points is kept as one string.
 */
package galbedex.lib.entity

class MockPolygon {
    var id: Int? = null
    var mapId: Int? = null
    var name: String? = null
    var points: String? = null
}
