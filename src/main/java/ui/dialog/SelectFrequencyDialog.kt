/*
 * Offers a fixed list of values from 10 to 100 in steps of 10, each shown as "<value>ms", in a box
 * 80% of screen width and 400 dp tall. The adapter is attached once at construction.
 * showForSelection installs a fresh item-click handler, which maps the tapped row back to its
 * value, dismisses, and passes the value to the callback. It then shows the dialog.
 */
package ui.dialog

import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.ItemViewHolder
import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.util.ContextUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class SelectFrequencyDialog(activity: Activity) : BaseDialog<SelectFrequencyDialog>(
    activity, R.layout.select_frequency_dialog, 0
) {
    private val listView: ListView = view.findViewById(R.id.lv)
    /**
     * The row order in the list is this order, so a row position indexes straight into this list.
     */
    private val frequencies = arrayListOf(10, 20, 30, 40, 50, 60, 70, 80, 90, 100)

    init {
        val width = (ContextUtils.screenWidth() * 0.8).toInt()
        val height = ContextUtils.dpToPx(400f)
        setSize(width, height)
        listView.adapter = FrequencyAdapter(activity, frequencies)
    }

    fun showForSelection(callback: (Int) -> Unit) {
        // Each call replaces the previous handler, so only the latest callback receives a pick.
        listView.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // For example, position 2 gives 30.
            val frequency = frequencies[position]
            callback(frequency)
        }
        show()
    }

    private class FrequencyAdapter(private val activity: Activity, list: ArrayList<Int>) :
        BaseListAdapter<Int>(activity, list) {
        /**
         * Each created holder inflates and keeps its own TextView.
         */
        override fun createHolder(position: Int): ItemViewHolder<Int> = FrequencyItemHolder(activity)

        private class FrequencyItemHolder(private val activity: Activity) : ItemViewHolder<Int> {

            private var textView: TextView? = null

            override fun createView(): View {
                // The cast requires frequency_item's root view to be a TextView.
                val view = View.inflate(
                    activity, R.layout.frequency_item, null
                ) as TextView
                textView = view
                return view
            }

            override fun bind(item: Int, position: Int) {
                // For example, 40 is shown as "40ms".
                textView?.text = "${item}ms"
            }
        }

    }
}
