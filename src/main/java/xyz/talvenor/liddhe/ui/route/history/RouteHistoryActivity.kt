/*
 * Shows the current user's route history as a list, lets the user clear it after confirming, and
 * opens a navigation dialog for a tapped route. The adapter keeps no copy of the data: it reads
 * the view model's LiveData value each time. The observer redraws the whole list on every
 * emission, which keeps the adapter in step with that value.
 */
package xyz.talvenor.liddhe.ui.route.history

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import galbedex.lib.ui.BaseBindingActivity
import ui.dialog.AlertDialog2
import ui.dialog.MapNavigationDialog
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.data.entity.RouteHistory
import xyz.talvenor.liddhe.databinding.RouteHistoryActivityBinding
import xyz.talvenor.liddhe.databinding.RouteHistoryItemBinding

class RouteHistoryActivity : BaseBindingActivity<RouteHistoryViewModel, RouteHistoryActivityBinding>() {
    override fun getLayoutId() = R.layout.route_history_activity
    override fun getViewModelClass() = RouteHistoryViewModel::class.java

    /**
     * The emitted list is not stored; a full refresh makes the adapter re-read the LiveData value
     * instead.
     */
    private fun onHistoryChanged(list: List<RouteHistory>) {
        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.tvTitle.text = "历史记录"
        binding.ivBack.setOnClickListener { finish() }
        binding.tvClear.setOnClickListener {
            // When nothing has loaded yet (null) or the list is empty, no confirmation dialog is
            // shown.
            if (viewModel.routeHistories.value.isNullOrEmpty()) return@setOnClickListener

            val dialog = AlertDialog2(this)
            dialog.contentView.text = "确定清空历史记录吗？"
            dialog.setPositive("确定") {
                viewModel.clear()
            }
            dialog.setNegative("取消", null)
            dialog.show()
        }

        // The adapter is attached before observing starts, because onHistoryChanged asserts with
        // !! that an adapter exists.
        binding.recyclerView.adapter = HistoryAdapter()

        viewModel.routeHistories.observe(this, this::onHistoryChanged)
    }

    class HistoryViewHolder(val binding: RouteHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class HistoryAdapter : RecyclerView.Adapter<HistoryViewHolder>() {
        override fun getItemCount(): Int {
            // Reports zero items until the first value arrives, so onBindViewHolder's !! runs only
            // after data exists.
            return viewModel.routeHistories.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            val item = viewModel.routeHistories.value!![holder.layoutPosition]
            holder.binding.item = item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            val binding = RouteHistoryItemBinding.inflate(layoutInflater, parent, false)
            val holder = HistoryViewHolder(binding)
            holder.binding.root.setOnClickListener {
                // The position is read when the tap happens, so it matches the current list rather
                // than the position when the holder was created.
                val item = viewModel.routeHistories.value!![holder.layoutPosition]
                viewModel.updateTime(item)
                MapNavigationDialog(this@RouteHistoryActivity, item.xLat, item.xLng, item.yLat, item.yLng, item.xName, item.yName).show()
            }
            return holder
        }
    }
}
