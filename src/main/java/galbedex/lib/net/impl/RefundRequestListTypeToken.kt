/*
 * Captures the generic type List<RefundRequest?> so Gson can build a typed list.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken
import galbedex.lib.entity.RefundRequest

class RefundRequestListTypeToken : TypeToken<List<RefundRequest?>?>()
