/*
 * The URL and market name used to look up the app's version on a market.
 */
package galbedex.lib.entity

class QueryVersionOnMarketParams {
    var url: String? = null
    var market: String? = null
}
