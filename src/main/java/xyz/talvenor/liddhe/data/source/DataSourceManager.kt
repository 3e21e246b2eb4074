/*
 * Lazily builds one Room database file, mock_location.db, and hands out one cached data source per
 * DAO. Each getter in the companion locks the companion object, creates its data source on the
 * first call by asking the single instance for the database, and returns the cached object on
 * later calls. getDatabase reuses the stored database or calls createDatabase, which builds it
 * with the migrations from version 1 through 4 and stores it in the companion's database field, so
 * all data sources share one database object.
 */
package xyz.talvenor.liddhe.data.source

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DataSourceManager {
    companion object {
        private var database: AppDatabase? = null
        private var mockLocationDataSource: MockLocationDataSource? = null
        private var pathPointDataSource: PathPointDataSource? = null
        private var mockCallDataSource: MockCallDataSource? = null
        private var routeHistoryDataSource: RouteHistoryDataSource? = null
        private var privateImageDataSource: PrivateImageDataSource? = null
        /**
         * Adds the mock_call table to version 1 databases; the column names, types and NOT NULL
         * flags mirror the MockCall entity so that Room's schema check passes after migrating.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `mock_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `time` INTEGER NOT NULL)")
            }
        }
        /**
         * Adds the RouteHistory table, matching the entity's explicit table name and its four REAL
         * coordinate columns.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `RouteHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `time` INTEGER NOT NULL, `xName` TEXT NOT NULL, `yName` TEXT NOT NULL, `xLat` REAL NOT NULL, `xLng` REAL NOT NULL, `yLat` REAL NOT NULL, `yLng` REAL NOT NULL)")
            }
        }
        /**
         * Adds the table named after the PrivateImage class, because that entity gives no
         * tableName.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `PrivateImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `md5` TEXT NOT NULL, `suffix` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `userId` TEXT NOT NULL, `path` TEXT NOT NULL)")
            }
        }
        /**
         * getDatabase and createDatabase are instance methods, so the companion getters call them
         * through this single object.
         */
        private val instance = DataSourceManager()

    fun getMockCallDataSource(context: Context): MockCallDataSource {
        // The lock is the companion object, which all five getters share, so two threads cannot
        // both create a data source or both build the database.
        return synchronized(this) {
            if (mockCallDataSource == null) {
                mockCallDataSource =
                    MockCallDataSource(instance.getDatabase(context).mockCallDao())
            }
            mockCallDataSource!!
        }
    }

    fun getMockLocationDataSource(context: Context): MockLocationDataSource {
        return synchronized(this) {
            if (mockLocationDataSource == null) {
                mockLocationDataSource =
                    MockLocationDataSource(instance.getDatabase(context).mockLocationDao())
            }
            mockLocationDataSource!!
        }
    }

    fun getPathPointDataSource(context: Context): PathPointDataSource {
        return synchronized(this) {
            if (pathPointDataSource == null) {
                pathPointDataSource =
                    PathPointDataSource(instance.getDatabase(context).pathPointDao())
            }
            pathPointDataSource!!
        }
    }

    fun getPrivateImageDataSource(context: Context): PrivateImageDataSource {
        return synchronized(this) {
            if (privateImageDataSource == null) {
                privateImageDataSource =
                    PrivateImageDataSource(instance.getDatabase(context).privateImageDao())
            }
            privateImageDataSource!!
        }
    }

    fun getRouteHistoryDataSource(context: Context): RouteHistoryDataSource {
        return synchronized(this) {
            if (routeHistoryDataSource == null) {
                routeHistoryDataSource =
                    RouteHistoryDataSource(instance.getDatabase(context).routeHistoryDao())
            }
            routeHistoryDataSource!!
        }
    }
    }

    /**
     * Uses the application context so the database does not keep a reference to an Activity that
     * was passed in; the also block records the result in the shared field before returning it.
     */
    private fun createDatabase(context: Context) = Room.databaseBuilder(
        context.applicationContext,
        AppDatabase::class.java, "mock_location.db"
    )
        .addMigrations(
            MIGRATION_1_2,
            MIGRATION_2_3,
            MIGRATION_3_4,
        ).build()
        .also { database = it }

    private fun getDatabase(context: Context) = database ?: createDatabase(context)
}
