/*
 * Room queries over stored mock call records for one user: an observable list with the newest
 * first, inserts that replace rows with matching keys, and deletes of one row or a whole list.
 */
package xyz.talvenor.liddhe.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.talvenor.liddhe.data.entity.MockCall

@Dao
interface MockCallDao {

    @Query("select * from mock_call where userId = :userId order by time desc")
    fun query(userId: String): LiveData<List<MockCall>>

    /**
     * REPLACE overwrites any row whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mockCall: MockCall)

    @Delete
    fun delete(mockCall: MockCall)

    @Delete
    fun deleteAll(mockCalls: MutableList<MockCall>)
}
