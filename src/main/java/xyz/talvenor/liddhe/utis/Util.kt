/*
 * Shared helpers for app config, map support, location and image output. getAppConfig caches the
 * last successful AppConfig, which isCharge then reads. isSupportAMap and isSupportTencentMap
 * cache their answers from AppUtils app info, and getTencentMapWebApiKey relies on the Tencent
 * check before fetching a key into tencentMapWebApiSecretKey. All state lives in plain object
 * fields without locking.
 */
package xyz.talvenor.liddhe.utis

import android.content.Context
import android.os.Build
import android.webkit.MimeTypeMap

import com.github.lorsavan.base.AppHolder
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.SystemUtils

import com.amap.api.location.AMapLocation
import com.tencent.map.geolocation.TencentLocation

import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.entity.MapLocation
import xyz.talvenor.liddhe.service.AbstractLocationService
import xyz.talvenor.liddhe.ui.main.MainActivity

object Util {
    /**
     * Filled only by getTencentMapWebApiKey on a successful, non-empty response.
     */
    var tencentMapWebApiSecretKey: String? = null
    /**
     * Tri-state caches: null means not yet decided because app info or its supportMaps was
     * unavailable, so the check is retried on the next call.
     */
    private var supportTencentMap: Boolean? = null
    private var supportAMap: Boolean? = null
    /**
     * Last config received with success; once set, it is only ever replaced, never cleared.
     */
    private var availableAppConfig: AppConfig? = null

    /**
     * A cached config is delivered at once and the callback is then dropped. A fresh fetch still
     * runs in the background and refreshes the cache without reporting to anyone.
     */
    fun getAppConfig(callback: ((AppConfig?) -> Unit)? = null) {
        var cb = callback
        if (availableAppConfig != null) {
            cb?.invoke(availableAppConfig)
            cb = null
        }
        MyApplication.instance.executor.execute {
            val startTime = System.currentTimeMillis()
            var timeout = false
            // 等待定位城市，最多4秒
            while (true) {
                if (System.currentTimeMillis() - startTime >= 4000) {
                    timeout = true
                    break
                }
                if (!AppUtils.getCurrentGeoCity().isNullOrEmpty() || !AppUtils.getCurrentIpCity()
                        .isNullOrEmpty()
                ) {
                    break
                }
                try {
                    Thread.sleep(100)
                } catch (ignore: Throwable) {
                }
            }
            // 超时了，返回空
            if (timeout) {
                // On timeout no request is sent; if a cached config was already delivered, cb is
                // null and nothing is reported.
                cb?.invoke(null)
                return@execute
            }
            MKMP.getInstance().api().getAppConfig(object : RespDataCallback<AppConfig> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: AppConfig?
                ) {
                    // Only successful non-null data replaces the cache, but the callback receives
                    // data whatever the outcome, so it may see null or data from a failed
                    // response.
                    if (success && data != null) {
                        availableAppConfig = data
                    }
                    cb?.invoke(data)
                }
            })
        }
    }

    /**
     * Returns null unless AppHolder currently tracks a MainActivity.
     */
    fun getLocationService(): AbstractLocationService? {
        return (AppHolder.getInstance()
            .getActivity(MainActivity::class.java.name) as? MainActivity)?.locationService
    }

    /**
     * 获取MIME类型，无法识别时返回defaultType
     *
     * @param filename 文件名，包含扩展名
     */
    fun getMimeType(filename: String, defaultType: String): String {
        // A null suffix and an unknown extension both give defaultType; the suffix's first
        // character is removed before the MimeTypeMap lookup.
        val ext = FileUtils.getSuffix(filename) ?: return defaultType
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1))
            ?: defaultType
    }

    /**
     * Returns nothing and stores the key asynchronously. It does nothing when a key is already
     * held, Tencent map is unsupported or the TencentMapSDK meta-data is missing.
     */
    fun getTencentMapWebApiKey(context: Context) {
        if (!tencentMapWebApiSecretKey.isNullOrEmpty()) {
            return
        }
        if (isSupportTencentMap()) {
            val key = SystemUtils.getMetaDataValue(context, "TencentMapSDK")
            if (key == null) {
                return
            }
            MKMP.getInstance().api()
                .getTencentMapWebApiSecretKey(key, object : RespDataCallback<String> {
                    override fun onResponse(
                        success: Boolean,
                        code: Int,
                        msg: String,
                        data: String?
                    ) {
                        Logger.d("MyApplication", "腾讯地图WebApi秘钥获取：$msg")
                        if (success && !data.isNullOrEmpty()) {
                            tencentMapWebApiSecretKey = data
                            Logger.d("MyApplication", "腾讯地图WebApi秘钥已设置")
                        }
                    }
                })
        }
    }

    /**
     * Null or shorter than 11 characters gives "". Otherwise it keeps the first 3 characters and
     * everything from index 7, e.g. "12345678901" becomes "123****8901", and a 12-character input
     * keeps its last 5.
     */
    fun hidePhone(phone: String?): String {
        if ((phone?.length ?: 0) < 11) {
            return ""
        }
        val prefix = phone!!.substring(0, 3)
        val postfix = phone.substring(7)
        return "$prefix****$postfix"
    }

    /**
     * Before any config has arrived only VIP counts; once a config is cached, AppUtils.isCharge()
     * also qualifies.
     */
    val isCharge: Boolean
        get() = if (availableAppConfig != null) {
            AppUtils.isCharge() || AppUtils.isVip()
        } else {
            AppUtils.isVip()
        }

    /**
     * supportMaps is a comma-separated list matched token by token, e.g. "gaode,tencent" makes
     * both checks true. Tokens are not trimmed, so in "gaode, tencent" the Tencent token would not
     * match.
     */
    fun isSupportAMap(): Boolean {
        if (supportAMap == null) {
            val maps = AppUtils.getAppInfo()?.supportMaps
            if (maps != null) {
                supportAMap = maps.split(",").contains("gaode")
            }
        }
        return supportAMap == true
    }

    /**
     * Same caching and parsing as isSupportAMap, looking for the token "tencent".
     */
    fun isSupportTencentMap(): Boolean {
        if (supportTencentMap == null) {
            val maps = AppUtils.getAppInfo()?.supportMaps
            if (maps != null) {
                supportTencentMap = maps.split(",").contains("tencent")
            }
        }
        return supportTencentMap == true
    }

    /**
     * The caller owns the returned stream and must close it. From Android Q the image goes through
     * MediaStore into Pictures/app name/parent, and null is returned if the insert fails. Older
     * versions write straight to the public Pictures directory, creating parent folders first, and
     * FileOutputStream may throw FileNotFoundException.
     */
    @Throws(java.io.FileNotFoundException::class)
    fun openImageOutputStream(
        context: Context,
        parent: String,
        fileName: String,
        mimeType: String = "image/*",
    ): java.io.OutputStream? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection: android.net.Uri =
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val relativePath = if (parent.isEmpty()) {
                "${android.os.Environment.DIRECTORY_PICTURES}/${AppUtils.getAppName()}"
            } else {
                "${android.os.Environment.DIRECTORY_PICTURES}/${AppUtils.getAppName()}/$parent"
            }
            val resolver = context.contentResolver
            val values = android.content.ContentValues().apply {
                put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                // The MIME type comes from fileName's extension, falling back to the mimeType
                // argument.
                put(android.provider.MediaStore.MediaColumns.MIME_TYPE, getMimeType(fileName, mimeType))
            }
            val uri = resolver.insert(collection, values)
            return uri?.let {
                resolver.openOutputStream(uri)
            }
        } else {
            @Suppress("DEPRECATION")
            val file = java.io.File(
                android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_PICTURES
                ),
                if (parent.isEmpty()) {
                    "${AppUtils.getAppName()}/$fileName"
                } else {
                    "${AppUtils.getAppName()}/$parent/$fileName"
                }
            )
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdirs()
            }
            return java.io.FileOutputStream(file)
        }
    }

    fun supportFriendLocation(context: Context): Boolean {
        val supportFriendLocation = SystemUtils.getMetaDataValue(context, "SUPPORT_FRIEND_LOCATION")
        Logger.d("Util", "SUPPORT_FRIEND_LOCATION = $supportFriendLocation")
        // toBoolean is true only for "true" in any letter case, so a missing value or any other
        // text reports false.
        if (supportFriendLocation != null && supportFriendLocation.toBoolean()) {
            return true
        }
        return false
    }

    /**
     * Null strings become "", so text fields set here are never null; numeric fields are copied as
     * they are.
     */
    fun toMapLocation(location: AMapLocation): MapLocation {
        val mapLocation = MapLocation()
        mapLocation.name = location.poiName ?: ""
        mapLocation.province = location.province ?: ""
        mapLocation.city = location.city ?: ""
        mapLocation.latitude = location.latitude
        mapLocation.longitude = location.longitude
        mapLocation.address = location.address ?: ""
        mapLocation.accuracy = location.accuracy
        mapLocation.speed = location.speed
        mapLocation.time = location.time
        return mapLocation
    }

    fun toMapLocation(location: TencentLocation): MapLocation {
        val mapLocation = MapLocation()
        mapLocation.name = location.name ?: ""
        mapLocation.province = location.province ?: ""
        mapLocation.city = location.city ?: ""
        mapLocation.latitude = location.latitude
        mapLocation.longitude = location.longitude
        mapLocation.address = location.address ?: ""
        mapLocation.accuracy = location.accuracy
        mapLocation.speed = location.speed
        mapLocation.time = location.time
        return mapLocation
    }
}
