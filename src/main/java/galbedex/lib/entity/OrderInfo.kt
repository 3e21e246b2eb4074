/*
 * An order's ids, goods id, amount as text, status and creation time.
 */
package galbedex.lib.entity

class OrderInfo {
    var orderId: String? = null
    var tradeNo: String? = null
    var goodsId: Int? = null
    var amount: String? = null
    var status: String? = null
    var createTime: Long? = null
}
