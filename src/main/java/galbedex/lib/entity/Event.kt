/*
 * The handled flag can be read publicly, but only getContentIfNotHandled sets it. peekContent
 * never sets it, so peeking does not use up the event.
 */
package galbedex.lib.entity

/**
 * A LiveData value meant to be handled once, e.g. a finished payment or a toast.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * Returns the content the first time, then null.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
