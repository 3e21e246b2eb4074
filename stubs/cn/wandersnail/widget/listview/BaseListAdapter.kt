// Stands in for cn.wandersnail.widget.listview.BaseListAdapter and ItemViewHolder (wandersnail widget library,
// not served here): a ListView adapter whose rows are made and filled by holders the subclass creates.
package cn.wandersnail.widget.listview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

interface ItemViewHolder<T> {
    fun createView(): View

    fun bind(item: T, position: Int)
}

abstract class BaseListAdapter<T>(protected val context: Context, private val items: List<T>) : BaseAdapter() {
    abstract fun createHolder(position: Int): ItemViewHolder<T>

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    @Suppress("UNCHECKED_CAST")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemViewHolder<T>
        if (convertView == null) {
            holder = createHolder(position)
            view = holder.createView()
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemViewHolder<T>
        }
        holder.bind(items[position], position)
        return view
    }
}
