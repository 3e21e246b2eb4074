/*
 * One refund request on an order: its reason, status code and creation time.
 */
package galbedex.lib.entity

class RefundRequest {
    var id: Int? = null
    var orderId: String? = null
    var reason: String? = null
    var status: Int? = null
    var createTime: Long? = null
}
