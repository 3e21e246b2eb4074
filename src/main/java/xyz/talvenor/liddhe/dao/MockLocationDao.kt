/*
 * Room queries over a user's mock location: one observable value, inserts that replace rows with
 * matching keys, and a delete.
 */
package xyz.talvenor.liddhe.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import xyz.talvenor.liddhe.data.entity.MockLocation

@Dao
interface MockLocationDao {

    /**
     * Emits null when the user has no row; if several rows match, Room maps only the first.
     */
    @Query("select * from mock_location where userId = :userId")
    fun query(userId: String): LiveData<MockLocation?>

    @Delete
    fun delete(entity: MockLocation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: MockLocation)
}
