/*
 * All fields are nullable, and extras is kept as raw text that nothing here parses.
 */
package galbedex.lib.entity

/**
 * extras is a JSON text: detailUrl, detailBtnText, openDetailUrlOutside.
 */
class MyNotification {
    var id: Int? = null
    var title: String? = null
    var content: String? = null
    var extras: String? = null
    var createTime: Long? = null
}
