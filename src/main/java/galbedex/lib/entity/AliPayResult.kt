/*
 * Reads three keys from the map once, at construction. A null map or a missing key leaves that
 * field null.
 */
package galbedex.lib.entity

/**
 * The map Alipay's payV2 answers, read by key.
 */
class AliPayResult(raw: Map<String, String>?) {
    val resultStatus: String? = raw?.get("resultStatus")
    val result: String? = raw?.get("result")
    val memo: String? = raw?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
