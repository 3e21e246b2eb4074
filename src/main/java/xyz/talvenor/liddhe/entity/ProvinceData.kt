/*
 * Models a province, city and area hierarchy for a picker, with areas kept as plain strings.
 */
package xyz.talvenor.liddhe.entity

import com.contrarywind.interfaces.IPickerViewData

class ProvinceData : IPickerViewData {
    var name: String? = null
    var cities: List<CityData>? = null

    override fun getPickerViewText(): String {
        // A null name yields an empty label rather than null.
        return name ?: ""
    }

    class CityData : IPickerViewData {
        var name: String? = null
        var areas: List<String>? = null

        override fun getPickerViewText(): String {
            return name ?: ""
        }
    }
}
