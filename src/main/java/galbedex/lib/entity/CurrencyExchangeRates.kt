/*
 * A base currency plus rates keyed by string, both nullable.
 */
package galbedex.lib.entity

class CurrencyExchangeRates {
    var base: String? = null
    var rates: Map<String, Double>? = null
}
