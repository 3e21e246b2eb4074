/*
 * Room data access for the pathpoint table. getLatestPoint is a blocking lookup of a user's newest
 * point and returns null when there is none. getPointsInRange returns a user's points oldest first
 * as LiveData that re-emits when the table changes.
 */
package app.data.dao;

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

/**
 * 路线点
 */
@Dao
public interface PathPointDao
{
	@Transaction
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert( @NonNull PathPoint t );
	
	@Nullable
	@Query( "select * from pathpoint where :userId = userId order by time desc limit 1" )
	PathPoint getLatestPoint( @NonNull String userId );
	
	/**
	 * The range is half-open. For example, startTime 1000 and endTime 2000 include a point at time
	 * 1000 but not one at 2000.
	 */
	@NonNull
	@Query( "select * from pathpoint where :userId = userId and :startTime <= time and :endTime > time order by time asc" )
	LiveData<List<PathPoint>> getPointsInRange( @NonNull String userId, long startTime, long endTime );
}
