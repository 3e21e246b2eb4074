/*
 * Helpers for the GDT ad SDK and for mapping ad network names. isGdtAdShown keeps a per-day set of
 * ad type and request id pairs as one JSON value in MMKV, so it returns true only for a pair
 * already seen today. isGdtNoTryError checks an error against a fixed list of codes.
 * setGdtUserData pushes location, WeChat open id and the shake flag into the SDK's global extra
 * data.
 */
package org.nordaren.easyads.utils

import com.google.gson.Gson
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import java.text.SimpleDateFormat
import java.util.Locale
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig

object AdUtil {

    /**
     * Stored as JSON in MMKV; a new instance carries today's date and no entries.
     */
    private class Info {
        var date: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis())
        var reqIds: HashMap<String, String> = HashMap()
    }

    fun isGdtAdShown(adType: String, reqId: String): Boolean {
        if (reqId.isEmpty()) return false
        val mmkv = EasyAds.getMMKV()
        val str = mmkv.decodeString("GDT_REQIDS")
        // A missing value, unparsable JSON or a null parse result all fall back to a fresh Info,
        // so the check never throws on bad stored data.
        val info = if (str == null) Info() else runCatching {
            Gson().fromJson(str, Info::class.java)
        }.getOrNull() ?: Info()

        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis())
        // 跨天清空
        if (info.date != date) info.reqIds.clear()

        // For example, adType "banner" and reqId "r1" give the key "banner_r1"; the map value is
        // unused, since only the key's presence counts.
        val key = "${adType}_$reqId"
        if (info.reqIds[key] != null) return true

        // A pair is recorded and saved on its first call, which returns false; later calls the
        // same day return true without writing.
        info.reqIds[key] = ""
        info.date = date
        mmkv.encode("GDT_REQIDS", Gson().toJson(info))
        return false
    }

    /**
     * 检查gdt的错误信息是否是不再请求的错误
     */
    fun isGdtNoTryError(error: AdError?): Boolean {
        // A null error never counts as a no-retry error.
        error ?: return false
        val strings = arrayOf(
                "102006", "100135", "100133",
                "106001", "107041", "109502",
                "112001", "107000"
        )
        // Each listed code matches either as a substring of the message or as the numeric error
        // code written as text; for example, errorCode 107000 matches.
        for (msg in strings) {
            val errorMsg = error.errorMsg
            if (errorMsg?.contains(msg) == true) {
                return true
            }
            if (msg == error.errorCode.toString()) {
                return true
            }
        }
        return false
    }

    fun setGdtUserData(config: EasyAdsConfig) {
        // Does nothing when the gdt SDK is not present.
        if (!EasyAds.isSdkExists("gdt")) return

        val extraData: MutableMap<String, String> = HashMap()
        val location = config.location
        location?.let {
            // The English locale keeps a '.' decimal separator on every device, with six decimals.
            extraData["lat"] = String.format(Locale.ENGLISH, "%.6f", it.latitude)
            extraData["lng"] = String.format(Locale.ENGLISH, "%.6f", it.longitude)
            extraData["loc_time"] = it.secondsTimestamp.toString()
        }

        val wxOpenId = config.wxOpenId
        if (wxOpenId?.isNotEmpty() == true) {
            extraData["wxopenid"] = wxOpenId
        }

        // The shake flag is always sent, as "1" or "0".
        extraData["shakable"] = if (config.shakable()) "1" else "0"

        GlobalSetting.setExtraUserData(extraData)
    }

    /**
     * The six listed names map to themselves, and any other name becomes an empty string.
     */
    fun toPangleAdnName(customAdnName: String): String {
        return when (customAdnName) {
            "pangle" -> "pangle"
            "ks" -> "ks"
            "gdt" -> "gdt"
            "baidu" -> "baidu"
            "sigmob" -> "sigmob"
            "mintegral" -> "mintegral"
            else -> ""
        }
    }

    /**
     * Same mapping as toPangleAdnName: the listed names map to themselves, and anything else
     * becomes an empty string.
     */
    fun toCustomAdnName(pangleAdnName: String): String {
        return when (pangleAdnName) {
            "pangle" -> "pangle"
            "ks" -> "ks"
            "gdt" -> "gdt"
            "baidu" -> "baidu"
            "sigmob" -> "sigmob"
            "mintegral" -> "mintegral"
            else -> ""
        }
    }
}
