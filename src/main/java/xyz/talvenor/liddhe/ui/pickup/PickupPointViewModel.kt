/*
 * Holds the text that the pickup screens bind: the confirm label and the picked coordinates.
 */
package xyz.talvenor.liddhe.ui.pickup

import androidx.lifecycle.MutableLiveData
import galbedex.lib.ui.BaseViewModel

class PickupPointViewModel() : BaseViewModel() {
    val confirmText = MutableLiveData<String>()
    val coordinates = MutableLiveData<String>().apply { value = "" }
    /** The picked point's address, which the older pickup screen shows. */
    val addressLiveData = MutableLiveData<String>()

    /**
     * Four decimals, longitude first: lat 31.23456, lng 121.47371 gives "121.4737, 31.2346".
     */
    fun updateCoordinates(lat: Double, lng: Double) {
        val latStr = "%.4f".format(lat)
        val lngStr = "%.4f".format(lng)
        coordinates.value = lngStr + ", " + latStr
    }
}
