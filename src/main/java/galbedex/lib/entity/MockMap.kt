/*
 * A map's id and name, both nullable.
 */
package galbedex.lib.entity

class MockMap {
    var id: Int? = null
    var name: String? = null
}
