// Stands in for the ad router's ad account bean (one per platform, from the app info's ad block).
package com.github.router.ad

class AdAccount {
    var id: String? = null
    var platform: String? = null
}
