/*
 * Server envelope whose data is a list of refund requests.
 */
package galbedex.lib.entity;

public class RefundRequestListResp extends DataResp<java.util.List<RefundRequest>> {
}
