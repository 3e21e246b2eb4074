/*
 * Room data access for mock_location rows. Insert replaces on a key conflict, and the per-user
 * query returns LiveData that emits again on table changes and holds null when the user has no
 * row.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import xyz.talvenor.liddhe.data.entity.MockLocation;

/**
 * 模拟定位信息，每个用户一条
 */
@Dao
public interface MockLocationDao
{
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert( @NonNull MockLocation t );
	
	@Delete
	void delete( @NonNull MockLocation t );
	
	@NonNull
	@Query( "select * from mock_location where userId = :userId" )
	LiveData<MockLocation> query( @NonNull String userId );
}
