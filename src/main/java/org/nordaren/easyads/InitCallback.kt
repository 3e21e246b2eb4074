/*
 * Declares a single callback that reports whether initialization succeeded, as a boolean.
 */
package org.nordaren.easyads

/**
 * SDK初始化回调
 */
interface InitCallback {
    fun onInitComplete(success: Boolean)
}
