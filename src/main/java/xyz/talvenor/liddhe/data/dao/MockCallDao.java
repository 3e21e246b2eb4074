/*
 * Room data access for mock_call rows, each read and list scoped to one userId.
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

import xyz.talvenor.liddhe.data.entity.MockCall;

@Dao
public interface MockCallDao {

    /**
     * A row whose primary key already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(@NonNull MockCall mockCall);

    @Delete
    void delete(@NonNull MockCall mockCall);

    @Delete
    void delete(@NonNull List<MockCall> mockCalls);

    /**
     * Re-emits whenever mock_call changes, with the newest time first.
     */
    @NonNull
    @Query("select * from mock_call where userId = :userId order by time desc")
    LiveData<List<MockCall>> query(@NonNull String userId);
}
