/*
 * One goods entry with id, name, price and a nullable checked mark.
 */
package galbedex.lib.entity

class AppGoods {
    var id: Int? = null
    var name: String? = null
    var price: String? = null
    var checked: Boolean? = null
}
