// Stands in for the EasyAds ad library's full-screen video ad request.
package adrequest

import adcallback.AdCallback
import org.nordaren.easyads.LoadingMask

class FullVideoRequest {
    var autoShow = false
    var closeable = false
    var loadingController: LoadingMask? = null
    var listener: AdCallback? = null
}
