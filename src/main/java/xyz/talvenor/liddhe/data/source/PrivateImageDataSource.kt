/*
 * Wraps the private image DAO for a user's images. The two delete methods suspend on ioDispatcher,
 * which defaults to Dispatchers.IO, and return the DAO's Int result. Listing, MD5 lookup and
 * saving are plain functions that call the DAO on whichever thread invokes them.
 */
package xyz.talvenor.liddhe.data.source

import app.data.dao.PrivateImageDao
import app.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.talvenor.liddhe.data.entity.PrivateImage

/**
 * 私密图片数据源
 * 负责私密图片的增删查操作
 */
class PrivateImageDataSource(
    private val dao: PrivateImageDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * 批量删除图片
     */
    suspend fun deleteBatch(images: List<PrivateImage>): Int {
        return withContext(ioDispatcher) {
            dao.deleteMultiple(images)
        }
    }

    /**
     * 获取用户的所有私密图片
     */
    fun listByUser(userId: String): List<PrivateImage> {
        return dao.getAllByUserId(userId)
    }

    /**
     * 根据MD5查找图片
     */
    fun findByMd5(userId: String, md5: String): PrivateImage? {
        return dao.getByUserIdAndMd5(userId, md5)
    }

    /**
     * 删除单个图片
     */
    suspend fun delete(image: PrivateImage): Int {
        return withContext(ioDispatcher) {
            dao.delete(image)
        }
    }

    /**
     * 尝试保存图片
     */
    fun trySave(image: PrivateImage): Boolean {
        return try {
            dao.insert(image)
            true
        } catch (e: Throwable) {
            Logger.error("PrivateImageDataSource", "保存失败：${e.message}")
            false
        }
    }
}
