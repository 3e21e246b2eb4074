/*
 * A device authorised for password login: its record id and hardware description.
 */
package galbedex.lib.entity

class PwdLoginAuthedDevInfo {
    var id: Int? = null
    var devId: String? = null
    var brand: String? = null
    var model: String? = null
    var manufacturer: String? = null
}
