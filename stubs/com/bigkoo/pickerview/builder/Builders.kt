// Stands in for Android-PickerView's com.bigkoo.pickerview.builder.TimePickerBuilder and OptionsPickerBuilder
// (not served here): collect the options and the listener, then build the picker.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView

class TimePickerBuilder(context: Context, listener: OnTimeSelectListener) {
    val config = PickerOptions(context).apply { timeSelectListener = listener }

    fun build() = TimePickerView(config)
}

class OptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener) {
    val config = PickerOptions(context).apply { optionsSelectListener = listener }

    fun <T> build() = OptionsPickerView<T>(config)
}
