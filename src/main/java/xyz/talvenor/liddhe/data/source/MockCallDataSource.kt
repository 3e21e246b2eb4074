/*
 * Wraps MockCallDao so that writes run on an injectable dispatcher, IO by default, while reads
 * come back as LiveData.
 */
package xyz.talvenor.liddhe.data.source

import androidx.lifecycle.LiveData
import app.data.dao.MockCallDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.talvenor.liddhe.data.entity.MockCall

class MockCallDataSource(
    private val dao: MockCallDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Reports success as a Boolean instead of throwing: it returns true once insert returns and
     * false if insert throws any Exception.
     */
    suspend fun save(call: MockCall) = withContext(ioDispatcher) {
        return@withContext try {
            dao.insert(call)
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun delete(call: MockCall) = withContext(ioDispatcher) {
        dao.delete(call)
    }

    /**
     * Runs on the caller's thread and only returns the DAO's LiveData for this userId.
     */
    fun query(userId: String): LiveData<List<MockCall>> = dao.query(userId)

    suspend fun delete(list: List<MockCall>) = withContext(ioDispatcher) {
        dao.delete(list)
    }
}
