/*
 * Mutable contact with one name and any number of phones.
 */
package xyz.talvenor.liddhe.entity

class Contact {
    var name: String = ""
    val phones: ArrayList<String> = arrayListOf()
}
