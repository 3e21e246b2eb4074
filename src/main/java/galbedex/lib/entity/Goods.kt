/*
 * Holds one purchasable item's fields and stores its two prices as whole-number strings, so the
 * setters drop any fraction and the getters fall back to "0" when no price is stored.
 */
package galbedex.lib.entity

import com.github.lorsavan.util.StringUtils

class Goods {
    var id: Int? = null
    var appId: String? = null
    var sortNo: Int? = null
    var type: Int? = null
    var recommend = false
    var name: String? = null
    private var originPrice: String? = null
    private var nowPrice: String? = null
    var effectiveDays: Int? = null
    var checked = false

    fun setOriginPrice(price: Float?) {
        // toInt truncates toward zero, so 9.99f is stored as "9", and a null price is stored as
        // "0".
        originPrice = if (price == null) "0" else price.toInt().toString()
    }

    fun setNowPrice(price: Float?) {
        nowPrice = if (price == null) "0" else price.toInt().toString()
    }

    fun getOriginPrice(): String {
        val price = originPrice
        // A null or empty stored price yields "0".
        return if (price == null || price.isEmpty()) "0" else StringUtils.subZeroAndDot(price)
    }

    fun getNowPrice(): String {
        val price = nowPrice
        return if (price == null || price.isEmpty()) "0" else StringUtils.subZeroAndDot(price)
    }
}
