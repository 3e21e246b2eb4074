/*
 * Keeps the set of paying order ids as one comma-joined MMKV string. Every change reads the whole
 * set, edits it and writes it back.
 */
package galbedex.lib.impl

import com.tencent.mmkv.MMKV

import galbedex.lib.iter.OrderCache

/**
 * The ids of orders being paid, kept comma-joined in MMKV.
 */
class MMKVOrderCache(private val mmkv: MMKV) : OrderCache {
    /**
     * Empty pieces are dropped, so "" reads as an empty set and "a,,b" reads as {a, b}.
     */
    override fun getPayingOrderIds(): Set<String> =
        mmkv.decodeString(KEY)?.split(",")?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    override fun cachePayingOrderId(orderNo: String) {
        // Set union ignores duplicates: with "a,b" stored, adding b writes "a,b" again.
        mmkv.encode(KEY, (getPayingOrderIds() + orderNo).joinToString(","))
    }

    override fun deletePayingOrderId(orderNo: String) {
        // Removing the last id stores an empty string instead of removing the key; it still reads
        // back as an empty set.
        mmkv.encode(KEY, (getPayingOrderIds() - orderNo).joinToString(","))
    }

    override fun clearPayingOrderIds() {
        // Unlike deleting ids one by one, this removes the key itself.
        mmkv.remove(KEY)
    }

    private companion object {
        const val KEY = "mkmp_paying_order_ids"
    }
}
