// Stands in for the EasyAds ad library's other form of rewarded-video options.
package adconfig

import adlistener.RewardAdListener
import org.nordaren.easyads.LoadingMask

class RewardAdOptions {
    var useSelfRenderView = false
    var acpView: LoadingMask? = null
    var loadSplash = false
    var useInteractionShake = false
    var timeoutMillis = 0
    var callback: RewardAdListener? = null
}
