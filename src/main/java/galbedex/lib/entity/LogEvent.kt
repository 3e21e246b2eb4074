package galbedex.lib.entity

/**
 * A log line posted on the event bus, e.g. by the location service.
 */
class LogEvent(val msg: String)
