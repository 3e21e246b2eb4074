// Stands in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener and
// OnOptionsSelectListener (not served here): the callbacks that receive the picked value.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date?, v: View?)
}

fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
