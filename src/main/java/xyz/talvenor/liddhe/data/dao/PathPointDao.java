/*
 * Room access for path points per userId: single inserts, a lookup of the newest point, and an
 * observed time window in ascending order.
 */
package xyz.talvenor.liddhe.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import xyz.talvenor.liddhe.data.entity.PathPoint;

@Dao
public interface PathPointDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull PathPoint pathPoint);

    /**
     * Null when the user has no points.
     */
    @Nullable
    @Query("select * from pathpoint where :userId = userId order by time desc limit 1")
    PathPoint findLatestPoint(@NonNull String userId);

    /**
     * The window includes startTime and excludes endTime, so windows [0,1000) and [1000,2000)
     * share no point.
     */
    @NonNull
    @Query("select * from pathpoint where :userId = userId and :startTime <= time and :endTime > time order by time asc")
    LiveData<List<PathPoint>> findList(@NonNull String userId, long startTime, long endTime);
}
