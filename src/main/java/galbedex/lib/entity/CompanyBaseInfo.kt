/*
 * A company's name, credit code, legal person and status, all nullable.
 */
package galbedex.lib.entity

class CompanyBaseInfo {
    var name: String? = null
    var creditCode: String? = null
    var legalPerson: String? = null
    var status: String? = null
}
