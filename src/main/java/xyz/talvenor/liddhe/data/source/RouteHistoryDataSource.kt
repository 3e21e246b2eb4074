/*
 * Wraps the route history DAO. Deletes, saves and the name lookup suspend on ioDispatcher, which
 * defaults to Dispatchers.IO. The one-argument query returns the DAO's LiveData of a user's
 * history for observation.
 */
package xyz.talvenor.liddhe.data.source

import androidx.lifecycle.LiveData
import app.data.dao.RouteHistoryDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.talvenor.liddhe.data.entity.RouteHistory

/**
 * 路线历史数据源
 * 处理路线历史数据的保存、删除和查询
 */
class RouteHistoryDataSource(
    private val dao: RouteHistoryDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * 删除用户的所有路线历史
     */
    suspend fun deleteAll(userId: String) {
        withContext(ioDispatcher) {
            dao.deleteByUserId(userId)
        }
    }

    /**
     * 保存路线历史
     */
    suspend fun save(history: RouteHistory): Boolean {
        return withContext(ioDispatcher) {
            try {
                dao.insert(history)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * 删除指定的路线历史
     */
    suspend fun delete(history: RouteHistory) {
        withContext(ioDispatcher) {
            dao.delete(history)
        }
    }

    /**
     * 获取用户的路线历史列表
     */
    fun query(userId: String): LiveData<List<RouteHistory>> {
        return dao.observeHistory(userId)
    }

    /**
     * 根据名称查询路线历史
     */
    suspend fun query(userId: String, xName: String, yName: String): List<RouteHistory> {
        return withContext(ioDispatcher) {
            dao.getHistoryByNames(userId, xName, yName)
        }
    }
}
