package app.util

import android.annotation.SuppressLint
import android.os.Build

/**
 * Tells the vendor system from the build's brand/manufacturer and the system properties each
 * vendor sets.
 */
object RomDetector {
    @SuppressLint("PrivateApi")
    private fun prop(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, name) as? String
    } catch (e: Throwable) {
        null
    }

    private fun hasProp(name: String) = !prop(name).isNullOrEmpty()

    private fun maker(vararg names: String): Boolean {
        val brand = Build.BRAND.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        return names.any { brand.contains(it) || manufacturer.contains(it) }
    }

    @JvmStatic
    fun isHarmonyOs(): Boolean = try {
        val cls = Class.forName("com.huawei.system.BuildEx")
        "harmony".equals(cls.getMethod("getOsBrand").invoke(cls) as? String, true)
    } catch (e: Throwable) {
        false
    }

    @JvmStatic
    fun isEmui(): Boolean = hasProp("ro.build.version.emui") || maker("huawei")

    @JvmStatic
    fun isMagicOs(): Boolean = hasProp("ro.build.version.magic") || maker("honor")

    @JvmStatic
    fun isMiui(): Boolean = hasProp("ro.miui.ui.version.name") || maker("xiaomi", "redmi")

    @JvmStatic
    fun isColorOs(): Boolean = hasProp("ro.build.version.opporom") || maker("oppo", "realme", "oneplus")

    @JvmStatic
    fun isOriginOs(): Boolean = hasProp("ro.vivo.os.version") || maker("vivo", "iqoo")

    @JvmStatic
    fun isFlyme(): Boolean = Build.DISPLAY.lowercase().contains("flyme") || maker("meizu")

    @JvmStatic
    fun isOneUi(): Boolean = maker("samsung")
}
