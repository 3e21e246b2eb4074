// Stands in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView and OptionsPickerView (not
// served here): pickers over Android's own DatePicker / TimePicker / NumberPicker in a dialog, handing the
// chosen value to the builder's listener on confirm.
package com.bigkoo.pickerview.view

import android.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TimePicker
import com.bigkoo.pickerview.configure.PickerOptions
import com.contrarywind.interfaces.IPickerViewData
import java.util.Calendar

abstract class BasePickerView(protected val options: PickerOptions) {
    private var dialog: AlertDialog? = null

    protected abstract fun createContent(): View

    protected abstract fun onConfirm(content: View)

    fun show() {
        val content = createContent()
        dialog = AlertDialog.Builder(options.context)
            .setView(content)
            .setPositiveButton("确定") { _, _ -> onConfirm(content) }
            .setNegativeButton("取消", null)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}

class TimePickerView(options: PickerOptions) : BasePickerView(options) {
    private lateinit var datePicker: DatePicker
    private lateinit var timePicker: TimePicker
    private lateinit var secondPicker: NumberPicker

    override fun createContent(): View {
        val context = options.context
        val type = options.type
        // Spinner styles: the calendar and clock styles fill a small window, and the clock style holds buttons of
        // its own that the dialog would take for its OK / cancel.
        datePicker = DatePicker(context, null, 0, android.R.style.Widget_DatePicker).apply { calendarViewShown = false }
        timePicker = TimePicker(android.view.ContextThemeWrapper(context, android.R.style.Theme_Holo_Light)).apply { setIs24HourView(true) }
        secondPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 59
        }
        datePicker.visibility = if (type[0] || type[1] || type[2]) View.VISIBLE else View.GONE
        timePicker.visibility = if (type[3] || type[4]) View.VISIBLE else View.GONE
        secondPicker.visibility = if (type[5]) View.VISIBLE else View.GONE
        // Scrolls, so that on a small window the dialog's buttons stay in view under the pickers.
        return ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(datePicker)
                addView(timePicker)
                addView(secondPicker)
            })
        }
    }

    override fun onConfirm(content: View) {
        val date = Calendar.getInstance().apply {
            set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute,
                if (options.type[5]) secondPicker.value else 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        options.timeSelectListener?.onTimeSelect(date, content)
    }
}

class OptionsPickerView<T>(options: PickerOptions) : BasePickerView(options) {
    private var options1: List<T> = emptyList()
    private var options2: List<List<T>>? = null
    private var options3: List<List<List<T>>>? = null
    private val pickers = ArrayList<NumberPicker>()

    /** The second and third lists are linked: options2[i] belongs to options1[i], options3[i][j] to it. */
    fun setPicker(options1: List<T>, options2: List<List<T>>?, options3: List<List<List<T>>>?) {
        this.options1 = options1
        this.options2 = options2
        this.options3 = options3
    }

    override fun createContent(): View {
        pickers.clear()
        val layout = LinearLayout(options.context)
        repeat(if (options3 != null) 3 else if (options2 != null) 2 else 1) { column ->
            val picker = NumberPicker(options.context)
            picker.setOnValueChangedListener { _, _, _ -> refresh(column + 1) }
            pickers.add(picker)
            layout.addView(picker, LinearLayout.LayoutParams(0, -2, 1f))
        }
        fill(pickers[0], options1)
        refresh(1)
        return layout
    }

    /** Refills the columns from [from] on with the lists that the columns before them select. */
    private fun refresh(from: Int) {
        val i = pickers[0].value
        if (from <= 1 && pickers.size > 1) fill(pickers[1], options2?.getOrNull(i).orEmpty())
        if (pickers.size > 2) fill(pickers[2], options3?.getOrNull(i)?.getOrNull(pickers[1].value).orEmpty())
    }

    private fun fill(picker: NumberPicker, items: List<T>) {
        val texts = items.map { if (it is IPickerViewData) it.pickerViewText else it.toString() }
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = maxOf(texts.size - 1, 0)
        picker.displayedValues = if (texts.isEmpty()) arrayOf("") else texts.toTypedArray()
    }

    override fun onConfirm(content: View) {
        options.optionsSelectListener?.onOptionsSelect(
            pickers[0].value, pickers.getOrNull(1)?.value ?: 0, pickers.getOrNull(2)?.value ?: 0, content
        )
    }
}
