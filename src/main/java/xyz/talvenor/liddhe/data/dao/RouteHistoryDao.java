/*
 * Room access for per-user route history: entries replace on key conflict, are observed newest
 * first, can be matched by xName and yName, and are removed singly or all at once.
 */
package xyz.talvenor.liddhe.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import xyz.talvenor.liddhe.data.entity.RouteHistory;

@Dao
public interface RouteHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(@NonNull RouteHistory routeHistory);

    @NonNull
    @Query("select * from routehistory where userId = :userId order by time desc")
    LiveData<List<RouteHistory>> queryList(@NonNull String userId);

    /**
     * Returns a plain list, not LiveData, so Room rejects the call on the main thread by default.
     */
    @NonNull
    @Query("select * from routehistory where userId = :userId and xName = :xName and yName = :yName order by time desc")
    List<RouteHistory> queryList(@NonNull String userId, @NonNull String xName, @NonNull String yName);

    @Delete
    void delete(@NonNull RouteHistory routeHistory);

    @Query("delete from routehistory where userId = :userId")
    void deleteAll(@NonNull String userId);
}
