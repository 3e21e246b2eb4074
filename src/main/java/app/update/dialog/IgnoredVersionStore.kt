package app.update.dialog

import galbedex.lib.MKMP

/**
 * Market versions the user put off with "later": each is muted until the stored time.
 */
object IgnoredVersionStore {
    fun saveIgnoredVersion(version: Int, until: Long) {
        MKMP.instance.getMMKV().encode("ignored_version_$version", until)
    }
}
