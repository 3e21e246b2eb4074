/*
 * Builds one T lazily from the first argument under double-checked locking, then drops creator;
 * later arguments are ignored.
 */
package app.helper

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator!!(arg).apply {
            instance = this
            creator = null
        }
    }
}
