/*
 * Mutable chat record whose text fields start null and type at 0.
 */
package xyz.talvenor.liddhe.entity

class ChatRecordInfo {
    var nickname:String?=null
    var content:String?=null
    var imgPath:String?=null
    var type = 0
}
