/*
 * Room queries over a user's route history: the full observable list with the newest first, a
 * blocking lookup by xName and yName, inserts that replace rows with matching keys, and single-row
 * or per-user deletes.
 */
package xyz.talvenor.liddhe.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.talvenor.liddhe.data.entity.RouteHistory

@Dao
interface RouteHistoryDao {
    @Query("select * from routehistory where userId = :userId order by time desc")
    fun queryHistory(userId: String): LiveData<List<RouteHistory>>

    /**
     * Blocking, so it must run off the main thread; gives an empty list when nothing matches.
     */
    @Query("select * from routehistory where userId = :userId and xName = :xName and yName = :yName order by time desc")
    fun queryByName(userId: String, xName: String, yName: String): List<RouteHistory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: RouteHistory)

    @Delete
    fun delete(routeHistory: RouteHistory)

    /**
     * Removes all of the user's rows in one statement, so nothing is loaded first.
     */
    @Query("delete from routehistory where userId = :userId")
    fun deleteByUser(userId: String)
}
