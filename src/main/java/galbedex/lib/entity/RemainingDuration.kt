/*
 * A single remaining duration value, as returned by the call API.
 */
package galbedex.lib.entity

class RemainingDuration {
    var duration: Int? = null
}
