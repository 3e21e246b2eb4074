/*
 * A DataResp whose data is a CompanyBaseInfo; it adds no members.
 */
package galbedex.lib.entity;

public class CompanyBaseInfoResp extends DataResp<CompanyBaseInfo> {
}
