package com.github.dormedor.entity

/**
 * Carries only the code, with no message or order id.
 */
data class WXPayResult(
    /** 错误码 Code */
    val code: Int,
)
