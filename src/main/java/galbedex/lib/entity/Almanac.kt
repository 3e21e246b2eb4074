/*
 * Holds a date with its suit and avoid texts, all nullable.
 */
package galbedex.lib.entity

class Almanac {
    var date: String? = null
    var suit: String? = null
    var avoid: String? = null
}
