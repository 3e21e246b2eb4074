/*
 * Server envelope whose data is a RefundRequestResult; it adds nothing more.
 */
package galbedex.lib.entity;

public class RefundRequestResultResp extends DataResp<RefundRequestResult> {
}
