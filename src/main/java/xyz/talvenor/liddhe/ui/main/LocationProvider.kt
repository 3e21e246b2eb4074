/*
 * Supplies an AMapLocation on request, and the result may be null.
 */
package xyz.talvenor.liddhe.ui.main

import com.amap.api.location.AMapLocation

interface LocationProvider {

    fun getLocation(): AMapLocation?
}
