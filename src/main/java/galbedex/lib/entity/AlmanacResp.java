/*
 * Fixes DataResp's data type to Almanac and adds nothing else.
 */
package galbedex.lib.entity;

public class AlmanacResp extends DataResp<Almanac> {
}
