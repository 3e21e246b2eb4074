/*
 * Retrofit response converter that reads the whole body as a string and parses it into the target
 * class with the shared Gson instance.
 */
package galbedex.lib.net

import com.github.http.exception.ConvertException
import galbedex.lib.MKMP
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Gson 转换器，用于Retrofit，仅用于处理响应数据
 */
class JsonRespConverter<T>(private val cls: Class<T>) : Converter<ResponseBody, T> {
    @Throws(ConvertException::class)
    override fun convert(body: ResponseBody?): T?  {
        // Both a null body and any parse failure surface as ConvertException, and the latter keeps
        // the original throwable as its cause.
        if (body == null) {
            throw ConvertException("ResponseBody is null")
        }
        return try {
            // body.string() consumes the OkHttp body, so it can be read only this once.
            MKMP.getInstance().api().gson().fromJson(body.string(), cls)
        } catch (t:Throwable) {
            throw ConvertException(t.message, t)
        }
    }
}
