/*
 * Null content is never passed on: both a handled event and an event that holds null yield null,
 * so the callback is skipped.
 */
package galbedex.lib.entity

import androidx.lifecycle.Observer

/**
 * Observes Event values and calls onEventUnhandledContent once per event.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
