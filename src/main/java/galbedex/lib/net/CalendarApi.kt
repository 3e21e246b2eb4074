/*
 * Declares two date-keyed lookups that return an Almanac or a Constellation through a
 * RespDataCallback.
 */
package galbedex.lib.net

import galbedex.lib.entity.Almanac
import galbedex.lib.entity.Constellation
import galbedex.lib.net.callback.RespDataCallback

interface CalendarApi {

    fun getAlmanac(date: String, callback: RespDataCallback<Almanac>)

    fun getConstellation(date: String, name: String, callback: RespDataCallback<Constellation>)

}
