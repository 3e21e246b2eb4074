/*
 * A DataResp that carries one OrderInfo as its data.
 */
package galbedex.lib.entity;

public class OrderInfoResp extends DataResp<OrderInfo> {
}
