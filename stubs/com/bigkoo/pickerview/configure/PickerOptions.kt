// Stands in for com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView, not served here): what a
// builder hands to its picker.
package com.bigkoo.pickerview.configure

import android.content.Context
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener

class PickerOptions(val context: Context) {
    var timeSelectListener: OnTimeSelectListener? = null
    var optionsSelectListener: OnOptionsSelectListener? = null

    /** Which of year, month, day, hour, minute, second the time picker shows. */
    var type = booleanArrayOf(true, true, true, false, false, false)
}
