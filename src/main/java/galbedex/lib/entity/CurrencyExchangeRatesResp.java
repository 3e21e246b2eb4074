/*
 * A DataResp that carries one CurrencyExchangeRates as its data.
 */
package galbedex.lib.entity;

public class CurrencyExchangeRatesResp extends DataResp<CurrencyExchangeRates> {
}
