/*
 * Server envelope whose data is a RefundConfig; it adds nothing to DataResp.
 */
package galbedex.lib.entity;

public class RefundConfigResp extends DataResp<RefundConfig> {
}
