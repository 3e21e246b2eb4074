package xyz.talvenor.liddhe.entity

/**
 * One place found by the address search: its name, a line under it, its position and address.
 */
class SuggestionItem {
    var title: String? = null
    var subTitle: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var address: String? = null
}
