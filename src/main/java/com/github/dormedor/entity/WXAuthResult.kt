/*
 * Carries one BaseResp from the open SDK as a value.
 */
package com.github.dormedor.entity

import com.tencent.mm.opensdk.modelbase.BaseResp

data class WXAuthResult(
    val resp: BaseResp,
)
