// Stands in for the EasyAds ad library's registry of ad request types. No ad network is present
// here, so it supports none.
package ads

object AdsLoggers {
    fun supportedAdRequestTypes(): List<String> = emptyList()
}
