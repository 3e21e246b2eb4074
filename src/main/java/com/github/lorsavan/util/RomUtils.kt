/*
 * Gives Java callers static ROM checks that each call straight into RomDetector and cache nothing
 * here; most checks have two spellings that return the same result.
 */
package com.github.lorsavan.util

import android.os.Build
import app.util.RomDetector

object RomUtils {
    @JvmStatic fun isEMUI() = RomDetector.isEmui()
    @JvmStatic fun isEmui() = RomDetector.isEmui()
    @JvmStatic fun isHarmonyOS() = RomDetector.isHarmonyOs()
    @JvmStatic fun isHarmonyOs() = RomDetector.isHarmonyOs()
    @JvmStatic fun isMIUI() = RomDetector.isMiui()
    @JvmStatic fun isMiui() = RomDetector.isMiui()
    /**
     * isVivoOS and isVivo both call isOriginOs, so these names differ from the detector's;
     * likewise isOppoOS and isOppo call isColorOs, isHonor calls isMagicOs and isSamsung calls
     * isOneUi.
     */
    @JvmStatic fun isVivoOS() = RomDetector.isOriginOs()
    @JvmStatic fun isVivo() = RomDetector.isOriginOs()
    @JvmStatic fun isOppoOS() = RomDetector.isColorOs()
    @JvmStatic fun isOppo() = RomDetector.isColorOs()
    @JvmStatic fun isFlyme() = RomDetector.isFlyme()
    @JvmStatic fun isHonor() = RomDetector.isMagicOs()
    @JvmStatic fun isSamsung() = RomDetector.isOneUi()
}
