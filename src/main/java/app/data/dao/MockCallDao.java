/*
 * Room data access for the mock_call table. Insert replaces a row with a conflicting key, delete
 * takes one entity or a list, and the query returns a user's rows newest first as LiveData that
 * emits again when the table changes.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import xyz.talvenor.liddhe.data.entity.MockCall;

/**
 * 模拟来电
 */
@Dao
public interface MockCallDao
{
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert( @NonNull MockCall t );
	
	@Delete
	void delete( @NonNull MockCall t );
	
	@Delete
	void delete( @NonNull List<MockCall> list );
	
	@NonNull
	@Query( "select * from mock_call where userId = :userId order by time desc" )
	LiveData<List<MockCall>> query( @NonNull String userId );
}
