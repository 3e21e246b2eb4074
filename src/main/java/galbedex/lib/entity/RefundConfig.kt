/*
 * Whether a refund is allowed, and within how many days.
 */
package galbedex.lib.entity

class RefundConfig {
    var canRefund: Boolean? = null
    var maxDays: Int? = null
}
