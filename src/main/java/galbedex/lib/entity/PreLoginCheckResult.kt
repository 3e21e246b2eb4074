/*
 * The same single nullable flag as PreLoginCheckData, in a separate type.
 */
package galbedex.lib.entity

class PreLoginCheckResult {
    var verifyCodeRequired: Boolean? = null
}
