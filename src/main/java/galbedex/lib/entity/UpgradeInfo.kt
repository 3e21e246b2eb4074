/*
 * An upgrade package: version, package name, APK URL with its MD5, whether it is forced, and its
 * feature text.
 */
package galbedex.lib.entity

class UpgradeInfo {
    var versionCode: Int? = null
    var versionName: String? = null
    var packageName: String? = null
    var apkUrl: String? = null
    var apkMd5: String? = null
    var force: Boolean? = null
    var newFeature: String? = null
}
