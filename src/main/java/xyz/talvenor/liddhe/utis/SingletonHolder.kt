/*
 * Lazily builds one T from the first argument, using double-checked locking on the holder. Later
 * arguments are ignored, and creator is dropped once used.
 */
package xyz.talvenor.liddhe.utis

open class SingletonHolder<T, A>(creator: (A) -> T) {
    @Volatile
    private var instance: T? = null
    private var creator: ((A) -> T)? = creator

    fun getInstance(arg: A): T {
        val existing = instance
        if (existing != null) {
            return existing
        }

        return synchronized(this) {
            val synced = instance
            if (synced != null) {
                synced
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
