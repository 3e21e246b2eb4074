/*
 * Lets Java show a toast by passing the text, null included, straight to ToastUtil.show.
 */
package com.github.lorsavan.util

import app.util.ToastUtil

object ToastUtils {
    @JvmStatic
    fun showShort(text: CharSequence?) = ToastUtil.show(text)
}
