/*
 * A DataResp that carries one PreLoginCheckData as its data.
 */
package galbedex.lib.entity;

public class PreLoginCheckResp extends DataResp<PreLoginCheckData> {
}
