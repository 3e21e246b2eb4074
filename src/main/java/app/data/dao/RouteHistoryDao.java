package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.annotation.NonNull2;
import xyz.talvenor.liddhe.data.entity.RouteHistory;

/**
 * 路线历史记录
 */
@Dao
public interface RouteHistoryDao
{
	/**
	 * An existing row with the same id is replaced rather than rejected; an id of 0 is turned into
	 * NULL by the insert statement so the table assigns one.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert( @NonNull2 RouteHistory t );
	
	@Delete
	void delete( @NonNull2 RouteHistory t );
	
	
	@Query( "delete from routehistory where userId = :userId" )
	void deleteByUserId( @NonNull2 String userId );
	
	/**
	 * Newest first. A null argument never matches, because SQL "= NULL" is never true.
	 */
	@NonNull2
	@Query( "select * from routehistory where userId = :userId and xName = :xName and yName = :yName order by time desc" )
	List<RouteHistory> getHistoryByNames(@NonNull2 String userId, @NonNull2 String xName, @NonNull2 String yName );
	
	@NonNull2
	@Query( "select * from routehistory where userId = :userId order by time desc" )
	LiveData<List<RouteHistory>> observeHistory(@NonNull2 String userId );
	
}
