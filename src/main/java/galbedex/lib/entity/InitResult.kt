/*
 * A data class, so equals and copy cover success and msg, both null by default.
 */
package galbedex.lib.entity

data class InitResult(var success: Boolean? = null, var msg: String? = null)
