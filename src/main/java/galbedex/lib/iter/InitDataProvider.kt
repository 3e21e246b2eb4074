/*
 * Declares the channel, MMKV store and version values a provider supplies.
 */
package galbedex.lib.iter

import com.tencent.mmkv.MMKV

interface InitDataProvider {
    fun channel(): String

    fun mmkv(): MMKV

    fun versionCode(): Int

    fun versionName(): String
}
