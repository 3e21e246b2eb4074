/*
 * All three fields start null and nothing here checks or splits them, so readers must handle null
 * and split availableAccounts themselves.
 */
package galbedex.lib.entity

import com.github.router.ad.AdAccount

/**
 * The ad part of the app info: the ad accounts and whether ads may show at all.
 */
class AdData {
    var accounts: List<AdAccount>? = null
    var config: Config? = null
    var canShow: Boolean? = null

    class Config {
        /** Comma-joined ids of the accounts in use, e.g. "a,b". */
        var availableAccounts: String? = null
    }
}
