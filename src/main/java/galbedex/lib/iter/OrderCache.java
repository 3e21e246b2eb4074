package galbedex.lib.iter;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * 订单缓存
 */
public interface OrderCache {

    /**
     * 获取支付中订单号
     *
     * @return 获取支付中订单号
     */
    @NonNull
    Set<String> getPayingOrderIds();

    /**
     * 缓存支付中订单
     *
     * @param orderNo 订单号
     */
    void cachePayingOrderId(@NonNull String orderNo);

    /**
     * 删除支付中订单
     *
     * @param orderNo 订单号
     */
    void deletePayingOrderId(@NonNull String orderNo);

    /**
     * 清空支付中订单
     */
    void clearPayingOrderIds();

}
