/*
 * A name with its list of case strings, both nullable.
 */
package galbedex.lib.entity

class PersonalCreditCaseVO {
    var name: String? = null
    var cases: List<String>? = null
}
