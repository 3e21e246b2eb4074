/*
 * Keeps the names and coordinates of two route endpoints and stores them as a route history entry
 * for the current user. saveRecord runs in a main-scope coroutine: it looks for an existing entry
 * with the same user and names, reuses it or creates one, then refreshes its time and fields and
 * saves it. All four coordinates must be set before calling, or the non-null assertions throw.
 */
package xyz.talvenor.liddhe.ui.route

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.data.entity.RouteHistory
import xyz.talvenor.liddhe.data.source.DataSourceManager
import xyz.talvenor.liddhe.data.source.RouteHistoryDataSource

class RouteViewModel : BaseViewModel() {
    val xLabel = MutableLiveData<String>()
    val yLabel = MutableLiveData<String>()
    val saving = MutableLiveData<Boolean>().apply {
        value = false
    }

    var xLat: Double? = null
    var xLng: Double? = null
    var yLat: Double? = null
    var yLng: Double? = null

    private val dataSource: RouteHistoryDataSource =
        DataSourceManager.getRouteHistoryDataSource(MyApplication.instance)

    fun saveRecord(xName: String, yName: String) {
        MainScope().launch {
            // 检查重复记录
            val userId = AppUtils.getUserId()!!
            // Matching on user id plus both names means saving the same pair again updates an
            // existing entry rather than adding a duplicate; only the first match is reused.
            val records = dataSource.query(userId, xName, yName)
            val record = if (records.isEmpty()) {
                // 不存在，添加记录
                RouteHistory()
            } else {
                // 存在，更新记录
                records[0]
            }

            // 保存数据
            record.time = System.currentTimeMillis()
            record.userId = AppUtils.getUserId()!!
            record.xName = xName
            record.xLat = xLat!!
            record.xLng = xLng!!
            record.yName = yName
            record.yLat = yLat!!
            record.yLng = yLng!!
            dataSource.save(record)
        }
    }
}
