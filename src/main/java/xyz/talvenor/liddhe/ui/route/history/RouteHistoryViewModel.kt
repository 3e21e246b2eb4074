/*
 * Loads the logged-in user's route histories once, as LiveData, and offers two writes: one
 * re-stamps a single entry's time and the other deletes all of that user's entries.
 */
package xyz.talvenor.liddhe.ui.route.history

import androidx.lifecycle.LiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.data.entity.RouteHistory
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.data.source.RouteHistoryDataSource

class RouteHistoryViewModel : BaseViewModel() {
    private val dataSource: RouteHistoryDataSource = DataSourceManager.getRouteHistoryDataSource(MyApplication.instance)
    /**
     * The query runs at construction; it throws if AppUtils.userId is null.
     */
    val routeHistories: LiveData<List<RouteHistory>> = dataSource.query(AppUtils.userId!!)

    fun updateTime(item: RouteHistory) {
        MainScope().launch {
            // The time is set before saving, so the stored record carries the tap time.
            item.time = System.currentTimeMillis()
            dataSource.save(item)
        }
    }

    fun clear() {
        MainScope().launch {
            dataSource.deleteAll(AppUtils.userId!!)
        }
    }
}
