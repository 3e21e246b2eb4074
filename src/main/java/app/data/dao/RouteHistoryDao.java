/*
 * Room query contract for route history rows kept per user; every read returns rows newest first
 * by time, and the implementation runs each write in its own transaction.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import androidx.annotation.NonNull;
import xyz.talvenor.liddhe.data.entity.RouteHistory;

/**
 * 路线历史记录
 */
@Dao
public interface RouteHistoryDao
{
	/**
	 * A row with the same primary key is overwritten instead of raising a conflict error.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert( @NonNull RouteHistory t );
	
	@Delete
	void delete( @NonNull RouteHistory t );
	
	
	@Query( "delete from routehistory where userId = :userId" )
	void deleteByUserId( @NonNull String userId );
	
	@NonNull
	@Query( "select * from routehistory where userId = :userId and xName = :xName and yName = :yName order by time desc" )
	List<RouteHistory> getHistoryByNames(@NonNull String userId, @NonNull String xName, @NonNull String yName );
	
	@NonNull
	@Query( "select * from routehistory where userId = :userId order by time desc" )
	LiveData<List<RouteHistory>> observeHistory(@NonNull String userId );
	
}
