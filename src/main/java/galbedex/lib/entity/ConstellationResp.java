/*
 * Fixes DataResp's data type to Constellation and adds nothing else.
 */
package galbedex.lib.entity;

public class ConstellationResp extends DataResp<Constellation> {
}
