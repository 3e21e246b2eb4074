/*
 * A version number found on a market, and whether updating to it is forced.
 */
package galbedex.lib.entity

class VersionOnMarket {
    var version: Int? = null
    var forceUpdate: Boolean? = null
}
