/*
 * Holds appKey, appSecret and tempCode, all nullable strings.
 */
package galbedex.lib.entity

class MobTechApp {
    var appKey: String? = null
    var appSecret: String? = null
    var tempCode: String? = null
}
