/*
 * Server envelope whose data is a plain string.
 */
package galbedex.lib.entity;

public class StringResp extends DataResp<String> {
}
