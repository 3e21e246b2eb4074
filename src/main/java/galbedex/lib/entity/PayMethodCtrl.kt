/*
 * A pay method code with its display type and selected flag, all nullable.
 */
package galbedex.lib.entity

class PayMethodCtrl {
    var payMethod: Int? = null
    var displayType: String? = null
    var selected: Boolean? = null
}
