/*
 * A DataResp whose data is a CompanyFullInfo; it adds no members.
 */
package galbedex.lib.entity;

public class CompanyFullInfoResp extends DataResp<CompanyFullInfo> {
}
