/*
 * A DataResp whose data is a boxed Long that may be null.
 */
package galbedex.lib.entity;

public class LongResp extends DataResp<Long> {
}
