// Stands in for the EasyAds ad library's options of a rewarded video.
package adconfig

import adlistener.RewardAdListener
import org.nordaren.easyads.LoadingMask

class RewardAdConfig {
    var enableSkipPreview = false
    var autoResumeOnShow = false
    var autoPauseOnClose = false
    var topCountdown = 0
    var loadingDialog: LoadingMask? = null
    var listener: RewardAdListener? = null
}
