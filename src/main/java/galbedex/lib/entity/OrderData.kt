/*
 * All five fields start null, and payMethod is a bare Int code whose meaning is not fixed here.
 */
package galbedex.lib.entity

/**
 * An order placed for payment. PaymentData names the same thing.
 */
class OrderData {
    var orderId: String? = null
    var paymentBody: String? = null
    var payMethod: Int? = null
    var h5Pay: Boolean? = null
    var wapUrl: String? = null
}
