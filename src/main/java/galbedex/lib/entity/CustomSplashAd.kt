/*
 * A splash ad's media url, video flag, package name and detail links.
 */
package galbedex.lib.entity

class CustomSplashAd {
    var url: String? = null
    var isVideo: Boolean? = null
    var pkgName: String? = null
    var detailUrl: String? = null
    var defaultDetailUrl: String? = null
}
