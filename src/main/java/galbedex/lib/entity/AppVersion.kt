/*
 * A version code and a version name, both nullable.
 */
package galbedex.lib.entity

class AppVersion {
    var versionCode: Int? = null
    var versionName: String? = null
}
