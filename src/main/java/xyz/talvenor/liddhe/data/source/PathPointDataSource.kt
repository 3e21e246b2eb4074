/*
 * Wraps the path point DAO. The latest-point lookup and inserts switch to ioDispatcher, which
 * defaults to Dispatchers.IO. The time-range query hands back the DAO's LiveData for callers to
 * observe.
 */
package xyz.talvenor.liddhe.data.source

import androidx.lifecycle.LiveData
import app.data.dao.PathPointDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.talvenor.liddhe.data.entity.PathPoint

/**
 * 路径点数据源
 * 处理路径点数据的保存和查询
 */
class PathPointDataSource(
    private val dao: PathPointDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * 查找用户最新的路径点
     */
    suspend fun findLatestPoint(userId: String): PathPoint? {
        return withContext(ioDispatcher) {
            dao.getLatestPoint(userId)
        }
    }

    /**
     * 查询指定时间范围内的路径点
     */
    fun queryBetween(userId: String, startTime: Long, endTime: Long): LiveData<List<PathPoint>> {
        // Both bounds are passed through unchanged, so whether they are inclusive is decided by
        // the DAO query.
        return dao.getPointsInRange(userId, startTime, endTime)
    }

    /**
     * 插入路径点
     */
    suspend fun insert(point: PathPoint) {
        withContext(ioDispatcher) {
            dao.insert(point)
        }
    }
}
