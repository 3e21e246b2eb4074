/*
 * Declares the Room database that holds five entity tables and gives out one DAO per table. Room
 * builds the concrete subclass, and callers reach each table only through these accessor methods.
 */
package xyz.talvenor.liddhe.data.source;

import androidx.annotation.NonNull;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.data.dao.MockCallDao;
import app.data.dao.MockLocationDao;
import app.data.dao.PathPointDao;
import app.data.dao.PrivateImageDao;
import app.data.dao.RouteHistoryDao;

import galbedex.lib.converter.DateConverter;

import xyz.talvenor.liddhe.data.entity.MockCall;
import xyz.talvenor.liddhe.data.entity.MockLocation;
import xyz.talvenor.liddhe.data.entity.PathPoint;
import xyz.talvenor.liddhe.data.entity.PrivateImage;
import xyz.talvenor.liddhe.data.entity.RouteHistory;

/**
 * Room compares version 4 with the stored database when opening it, so a change to any of these
 * entities needs a higher number and a migration. exportSchema false means no schema file is
 * written, and DateConverter applies to every entity and DAO listed here.
 */
@Database(
        entities = {
                MockLocation.class,
                PathPoint.class,
                MockCall.class,
                RouteHistory.class,
                PrivateImage.class
        },
        version = 4,
        exportSchema = false
)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    @NonNull
    public abstract MockLocationDao mockLocationDao();
    @NonNull
    public abstract PathPointDao pathPointDao();
    @NonNull
    public abstract MockCallDao mockCallDao();
    @NonNull
    public abstract RouteHistoryDao routeHistoryDao();
    @NonNull
    public abstract PrivateImageDao privateImageDao();
}
