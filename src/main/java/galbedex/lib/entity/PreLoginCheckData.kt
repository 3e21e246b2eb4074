/*
 * One nullable flag, verifyCodeRequired, so readers must handle null as well as true and false.
 */
package galbedex.lib.entity

class PreLoginCheckData {
    var verifyCodeRequired: Boolean? = null
}
