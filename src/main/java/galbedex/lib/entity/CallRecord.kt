/*
 * One call's id, phone, duration and time, all nullable.
 */
package galbedex.lib.entity

class CallRecord {
    var id: Int? = null
    var phone: String? = null
    var duration: Int? = null
    var time: Long? = null
}
