// Stands in for the EasyAds ad library's options of a feed (native) ad.
package adconfig

import adlistener.FeedAdListenerBase

class FeedAdConfig {
    var maxHeight = 0
    var autoResumeOnShow = false
    var autoPauseOnClose = false
    var topCountdown = 0
    var listener: FeedAdListenerBase? = null
}
