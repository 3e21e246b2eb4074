/*
 * Carries one Authorization.Response from the authorize flow as a value.
 */
package com.github.dormedor.entity

import com.bytedance.sdk.open.aweme.authorize.model.Authorization

data class DouYinAuthResult(
    val resp: Authorization.Response,
)
