/*
 * How many of one goods item a user holds.
 */
package galbedex.lib.entity

class UserConsumables {
    var id: Int? = null
    var goodsId: Int? = null
    var num: Int? = null
}
