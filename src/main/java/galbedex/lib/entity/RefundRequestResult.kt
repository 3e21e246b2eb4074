/*
 * The id and status code returned for a submitted refund request.
 */
package galbedex.lib.entity

class RefundRequestResult {
    var id: Int? = null
    var status: Int? = null
}
