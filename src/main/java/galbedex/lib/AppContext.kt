/*
 * Gives Java one static call that returns the shared MKMP.instance.
 */
package galbedex.lib

/**
 * Reaches the library's configuration (theme and the rest) from Java.
 */
object AppContext {
    @JvmStatic
    fun getConfig(): MKMP = MKMP.instance
}
