// Stands in for the EasyAds ad library's registry of ad request types and its log channel. No ad
// network is present here, so it supports none; the log writes through the app's Logger.
package ads

import com.github.lorsavan.util.Logger

object AdsLoggers {
    fun supportedAdRequestTypes(): List<String> = emptyList()

    val logger = Log()

    class Log {
        fun a(msg: String) = Logger.d("EasyAds", msg)

        fun c(msg: String) = Logger.e("EasyAds", msg)
    }
}
