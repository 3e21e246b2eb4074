/*
 * Declares location requests: uploading one realtime point or a batch, fetching a user's latest
 * point or a paged path between two times, listing LocationAuthorized entries, and sending or
 * answering location requests. Each method reports through a RespCallback or RespDataCallback, and
 * several of these may be null.
 */
package galbedex.lib.net

import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

interface LocationApi {

    fun uploadCurrentLocation(location: RealtimeLocation, callback: RespCallback? = null)

    /**
     * The list's elements may be null, as its type permits.
     */
    fun uploadLocationBatch(list: List<LocationPoint?>, callback: RespCallback? = null)

    fun getLatestLocation(userId: String, callback: RespDataCallback<LatestLocation?>)

    fun requestFriendCurrentLocation(
        observedId: String,
        callback: RespDataCallback<LatestLocation?>?
    )

    /**
     * startTime and endTime are Longs, and page and size are Ints; the returned list may hold null
     * points.
     */
    fun getLocationPath(
        userId: String,
        startTime: Long,
        endTime: Long,
        page: Int,
        size: Int,
        callback: RespDataCallback<List<LocationPoint?>?>
    )

    fun getLocationAuthorizedList(callback: RespDataCallback<MutableList<LocationAuthorized?>?>)

    fun replyLocationRequest(observerId: String, agree: Boolean, callback: RespCallback)

    fun requestLocateFriend(username: String, callback: RespCallback)

    fun notifyLocationToHalf(location: RealtimeLocation, callback: RespCallback? = null)

    fun requestHalfUploadLocation(targetId: String, callback: RespCallback? = null)

}
