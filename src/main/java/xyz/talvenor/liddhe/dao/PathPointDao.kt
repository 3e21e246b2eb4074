/*
 * Room queries over recorded path points per user. The latest point is read synchronously, and the
 * observable range query covers startTime inclusive to endTime exclusive, oldest first.
 */
package xyz.talvenor.liddhe.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import xyz.talvenor.liddhe.data.entity.PathPoint

@Dao
interface PathPointDao {

    /**
     * Blocking call, so Room requires it off the main thread; null when the user has no points.
     */
    @Query("select * from pathpoint where :userId = userId order by time desc limit 1")
    fun queryLatest(userId: String): PathPoint?

    @Query("select * from pathpoint where :userId = userId and :startTime <= time and :endTime > time order by time asc")
    fun queryRange(userId: String, startTime: Long, endTime: Long): LiveData<List<PathPoint>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insert(pathPoint: PathPoint)

}
