/*
 * Defines the Room database over four entity tables; Room generates the implementation, and each
 * abstract accessor returns that table's DAO.
 */
package xyz.talvenor.liddhe.data.source

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import galbedex.lib.converter.DateConverter
import xyz.talvenor.liddhe.dao.MockCallDao
import xyz.talvenor.liddhe.dao.MockLocationDao
import xyz.talvenor.liddhe.dao.PathPointDao
import xyz.talvenor.liddhe.dao.RouteHistoryDao
import xyz.talvenor.liddhe.data.entity.MockCall
import xyz.talvenor.liddhe.data.entity.MockLocation
import xyz.talvenor.liddhe.data.entity.PathPoint
import xyz.talvenor.liddhe.data.entity.RouteHistory

/**
 * Changing any listed entity changes the schema, so the version must rise or Room rejects the
 * existing database when opening it; exportSchema false writes no schema file.
 */
@Database(
    entities = [
        MockLocation::class,
        PathPoint::class,
        MockCall::class,
        RouteHistory::class,
    ],
    version = 3,
    exportSchema = false
)
/**
 * Database-wide, so DateConverter serves every entity and DAO here.
 */
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun mockCallDao(): MockCallDao

    abstract fun mockLocationDao(): MockLocationDao

    abstract fun pathPointDao(): PathPointDao

    abstract fun routeHistoryDao(): RouteHistoryDao
}
