/*
 * Payment method codes 0 and 1, and an array listing both as supported.
 */
package com.github.dormedor;

public interface DormeDorConstants {
    int PAY_METHOD_ALIPAY = 0;
    int PAY_METHOD_WXPAY = 1;

    int[] SUPPORT_PAY_METHODS = new int[]{
            PAY_METHOD_ALIPAY,
            PAY_METHOD_WXPAY
    };
}
