/*
 * Room access for stored mock location rows, read back per userId through LiveData.
 */
package xyz.talvenor.liddhe.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import xyz.talvenor.liddhe.data.entity.MockLocation;

@Dao
public interface MockLocationDao {

    /**
     * Saving again with the same primary key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(@NonNull MockLocation mockLocation);

    @Delete
    void delete(@NonNull MockLocation mockLocation);

    /**
     * Emits null while the user has no row; if several rows match, only the first is delivered.
     */
    @NonNull
    @Query("select * from mock_location where userId = :userId")
    LiveData<MockLocation> query(@NonNull String userId);
}
