/*
 * Reads device identifiers: the IMEI, the Android id and an OAID cached in private shared
 * preferences. getOaid reads the cache, and when the value is missing it asks the OAID library
 * asynchronously; the callback writes a non-empty result to the same key, so a later read returns
 * it. setOaid writes that key directly, and getDevUniqueId prefers the cached OAID over the
 * Android id.
 */
package galbedex.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.Logger
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter

/**
 * 系统信息工具
 */
@SuppressLint("HardwareIds")
object SysInfoUtil {

    /**
     * Preferences file shared by getOaid, setOaid and the OAID callback, all under KEY_OAID.
     */
    private const val SP_NAME = "galbedex_sp"

    // OAID
    private const val KEY_OAID = "galbedex_sp_oaid"

    private fun getSharedPreferences(context: Context) =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @SuppressLint("MissingPermission")
    fun getImei(context: Context = AppHolder.getInstance().context): String? {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // API 26 and later use getImei, older versions use getDeviceId; any throw, such as a
            // SecurityException when the permission is not held, gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tm.getImei()
            } else {
                tm.getDeviceId()
            }
        } catch (th: Throwable) {
            null
        }
    }

    //region OAID
    /**
     * 获取OAID
     */
    fun getOaid(context: Context = AppHolder.getInstance().context): String? {
        val sp = getSharedPreferences(context)
        val oaid = sp.getString(KEY_OAID, null)
        // The fetch started here completes later, so this call still returns the value read above,
        // which is null or empty on a first run.
        if (oaid.isNullOrEmpty()) {
            getOaidByAndroidCNOAID(context)
        }
        return oaid
    }

    /**
     * 设置OAID
     */
    fun setOaid(context: Context, oaid: String) {
        getSharedPreferences(context).edit().putString(KEY_OAID, oaid).apply()
    }

    /**
     * 通过Android_CN_OAID获取OAID，成功后保存
     */
    private fun getOaidByAndroidCNOAID(context: Context = AppHolder.getInstance().context) {
        try {
            // Class.forName throws when the library class is absent, sending control to the catch
            // that logs it as not depended on.
            Class.forName("com.github.gzuliyujiang.oaid.DeviceID")
            DeviceID.getOAID(context, object : IGetter {
                override fun onOAIDGetComplete(oaid: String?) {
                    // Only non-empty results are stored; the error callback just logs and leaves
                    // the cache unchanged.
                    if (!oaid.isNullOrEmpty()) {
                        getSharedPreferences(context).edit().putString(KEY_OAID, oaid).apply()
                        Logger.d("SysInfoUtil", "OAID获取成功(Android_CN_OAID)，oaid = $oaid")
                    }
                }

                override fun onOAIDGetError(e: java.lang.Exception?) {
                    val msg = e?.message ?: e?.javaClass?.name
                    Logger.e("SysInfoUtil", "OAID获取失败(Android_CN_OAID)：$msg")
                }
            })
        } catch (th: Throwable) {
            Logger.e("SysInfoUtil", "OAID获取失败(Android_CN_OAID)：未依赖")
        }
    }
    //endregion

    fun getAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * The device's id for location SDKs: the OAID when one is known, else the Android id.
     */
    fun getDevUniqueId(context: Context, callback: (String?) -> Unit) {
        // Falls back to the Android id when the cached OAID is null or empty; the callback is
        // invoked synchronously on the caller's thread.
        callback(getOaid(context).takeUnless { it.isNullOrEmpty() } ?: getAndroidId(context))
    }

}
