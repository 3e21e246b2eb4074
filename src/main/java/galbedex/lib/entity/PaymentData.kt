package galbedex.lib.entity

/**
 * The placed order that placeOrder answers with; the pay screens read it as OrderData.
 */
typealias PaymentData = OrderData
