// Stands in for the EasyAds ad library's location bean.
package org.nordaren.easyads.bean

class GeoInfo(val latitude: Double, val longitude: Double, val secondsTimestamp: Int)
