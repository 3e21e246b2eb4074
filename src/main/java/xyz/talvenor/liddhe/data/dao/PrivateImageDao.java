/*
 * Room access for per-user private image records, listed newest createTime first or found by md5.
 */
package xyz.talvenor.liddhe.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import xyz.talvenor.liddhe.data.entity.PrivateImage;

@Dao
public interface PrivateImageDao {

    @NonNull
    @Query("select * from privateimage where userId = :userId order by createTime desc")
    List<PrivateImage> findAll(@NonNull String userId);

    /**
     * Null when this user has no record with that md5.
     */
    @Nullable
    @Query("select * from privateimage where userId = :userId and md5 = :md5")
    PrivateImage findByFileInfo(@NonNull String userId, @NonNull String md5);

    /**
     * A conflicting row is skipped silently, keeping the existing record.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void save(@NonNull PrivateImage image);

    /**
     * The return value counts removed rows; 0 means nothing matched.
     */
    @Delete
    int delete(@NonNull PrivateImage image);

    @Delete
    int deleteBatch(@NonNull List<PrivateImage> images);
}
