/*
 * Plain holder of a goods item's id, name, type and price, all nullable.
 */
package galbedex.lib.entity

class ActualGoods {
    var id: Int? = null
    var name: String? = null
    var type: Int? = null
    var price: String? = null
}
