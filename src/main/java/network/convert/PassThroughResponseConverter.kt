/*
 * A Retrofit converter that hands the raw ResponseBody back unchanged, because convert only
 * delegates to passThrough, which returns its argument.
 */
package network.convert

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * 响应体直接返回
 */
class PassThroughResponseConverter: Converter<ResponseBody, ResponseBody> {
    @Throws(IOException::class)
    fun passThrough(responseBody: ResponseBody): ResponseBody {
        return responseBody
    }

    override fun convert(responseBody: ResponseBody): ResponseBody {
        return passThrough(responseBody)
    }
}
