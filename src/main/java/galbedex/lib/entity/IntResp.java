/*
 * A DataResp whose data is a boxed Integer that may be null.
 */
package galbedex.lib.entity;

public class IntResp extends DataResp<Integer> {
}
