/*
 * Carries initialization settings: MMKV auto-initialization, on by default, and an optional
 * provider.
 */
package galbedex.lib.entity

import galbedex.lib.iter.MMKVProvider

class InitOption {
    var autoInitMMKV: Boolean = true

    var mmkvProvider: MMKVProvider? = null
}
