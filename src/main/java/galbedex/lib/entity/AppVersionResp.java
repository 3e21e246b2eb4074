/*
 * Fixes DataResp's data type to AppVersion and adds no members.
 */
package galbedex.lib.entity;

public class AppVersionResp extends DataResp<AppVersion> {
}
