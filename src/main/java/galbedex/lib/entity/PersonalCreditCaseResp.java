/*
 * A DataResp whose data is a PersonalCreditCaseVO.
 */
package galbedex.lib.entity;

public class PersonalCreditCaseResp extends DataResp<PersonalCreditCaseVO> {
}
