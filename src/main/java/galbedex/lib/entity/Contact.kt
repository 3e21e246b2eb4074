/*
 * One contact entry with id, name and phone, all nullable.
 */
package galbedex.lib.entity

class Contact {
    var id: Int? = null
    var name: String? = null
    var phone: String? = null
}
