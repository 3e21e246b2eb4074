package xyz.talvenor.liddhe.entity

import x.a

class ProvinceData : a {
    var name: String? = null
    var cities: List<CityData>? = null

    /**
     * A null name yields an empty string, so picker text is never null.
     */
    override fun getPickerViewText(): String {
        return name ?: ""
    }

    class CityData : a {
        var name: String? = null
        var areas: List<String>? = null

        override fun getPickerViewText(): String {
            return name ?: ""
        }
    }
}
