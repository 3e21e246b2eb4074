/*
 * Server envelope whose data is a UserConsumables.
 */
package galbedex.lib.entity;

public class UserConsumablesResp extends DataResp<UserConsumables> {
}
