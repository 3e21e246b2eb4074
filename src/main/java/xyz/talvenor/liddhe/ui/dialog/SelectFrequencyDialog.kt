/*
 * Lists ten fixed values, 10 through 100 in steps of 10, each shown with an "ms" suffix, and hands
 * the tapped value to a callback. show(callback) sets the item click listener before showing the
 * dialog. Calling the inherited show() before any show(callback) leaves taps on the rows doing
 * nothing.
 */
package xyz.talvenor.liddhe.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.ItemViewHolder
import xyz.talvenor.liddhe.R

class SelectFrequencyDialog(activity: Activity) :
    BaseDialog<SelectFrequencyDialog>(activity, R.layout.select_frequency_dialog) {
    private val lv = view.findViewById<ListView>(R.id.lv)
    private val items = arrayListOf(10, 20, 30, 40, 50, 60, 70, 80, 90, 100)

    init {
        // Height is fixed at UiUtils.dp2px(400f), so the ten rows may scroll.
        setSize((UiUtils.getDisplayScreenWidth() * 0.8).toInt(), UiUtils.dp2px(400f))
        lv.adapter = object :
            BaseListAdapter<Int>(activity, items) {
            override fun createHolder(position: Int): ItemViewHolder<Int> {
                return object :
                    ItemViewHolder<Int> {
                    private var tv: TextView? = null
                    override fun createView(): View {
                        // The holder keeps the inflated TextView, so bind depends on createView
                        // having run first for this holder.
                        tv = View.inflate(activity, R.layout.frequency_item, null) as TextView
                        return tv!!;
                    }

                    override fun bind(itemData: Int, position: Int) {
                        // The value is shown with an "ms" suffix, e.g. 30 is shown as "30ms".
                        tv?.text = itemData.toString() + "ms";
                    }
                }
            }
        }

    }

    fun show(callback: (Int) -> Unit) {
        lv.setOnItemClickListener { parent, view, position, id ->
            dismiss()
            // The position indexes items directly, e.g. position 2 returns 30.
            callback(items[position])
        }
        show()
    }
}
