package app.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import xyz.talvenor.liddhe.data.entity.PrivateImage;

/**
 * 私密图片
 */
@Dao
public interface PrivateImageDao
{
	@NonNull
	@Query( "select * from privateimage where userId = :userId order by createTime desc" )
	List<PrivateImage> getAllByUserId( @NonNull String userId );
	
	@Nullable
	@Query( "select * from privateimage where userId = :userId and md5 = :md5" )
	PrivateImage getByUserIdAndMd5( @NonNull String userId, @NonNull String md5 );
	
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	void insert( @NonNull PrivateImage t );
	
	@Delete
	int delete( @NonNull PrivateImage t );
	
	@Delete
	int deleteMultiple( @NonNull List<PrivateImage> list );
}
