/*
 * Wraps the mock location DAO so that saves and deletes run on an injectable dispatcher, which
 * defaults to Dispatchers.IO. Reads return the DAO's LiveData directly, so callers write from a
 * coroutine and observe a user's record through query.
 */
package xyz.talvenor.liddhe.data.source

import androidx.lifecycle.LiveData
import app.data.dao.MockLocationDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.talvenor.liddhe.data.entity.MockLocation

/**
 * 模拟定位信息数据源
 * 处理模拟定位数据的保存、删除和查询
 */
class MockLocationDataSource(
    private val dao: MockLocationDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * 保存模拟定位数据
     */
    suspend fun save(location: MockLocation): Boolean {
        return withContext(ioDispatcher) {
            try {
                dao.insert(location)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * 删除模拟定位数据
     */
    suspend fun delete(location: MockLocation) {
        withContext(ioDispatcher) {
            dao.delete(location)
        }
    }

    /**
     * 获取指定用户的模拟定位数据
     */
    fun query(userId: String): LiveData<MockLocation?> {
        return dao.query(userId)
    }
}
