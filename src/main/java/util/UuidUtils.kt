/*
 * Backed by UUID.randomUUID, so each value is a random version-4 UUID.
 */
package util

import java.util.UUID

object UuidUtils {
    /**
     * A random UUID as 32 hex characters, without dashes.
     */
    @JvmStatic
    fun randomUuid(): String = UUID.randomUUID().toString().replace("-", "")
}
