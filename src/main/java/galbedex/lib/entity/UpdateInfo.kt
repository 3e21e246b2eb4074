/*
 * An available update: version, size, feature text, whether it is forced, its download URL and
 * extra fields for a web-page download source.
 */
package galbedex.lib.entity

class UpdateInfo {
    var versionCode: Int? = null
    var versionName: String? = null
    var fileSize: Long? = null
    var publishTime: Long? = null
    var newFeature: String? = null
    var force: Boolean? = null
    var url: String? = null
    /** 来源，如 "pgyer_web" */
    var source: String? = null
    var pgyerWebUrl: String? = null
    /** 以全角逗号分隔的多段脚本 */
    var pgyerWebInstallJs: String? = null
    var pgyerWebCanRunJsKeywords: String? = null
    /** 组以 ; 分隔，组内关键字以 , 分隔 */
    var pgyerWebDownUrlKeywords: String? = null
}
