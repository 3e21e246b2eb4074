/*
 * Reads the whole response body as a string and parses it into cls with the Gson from
 * MKMP.getInstance().api(); any failure is rethrown as ConvertException keeping the cause.
 */
package network.convert

import com.github.http.exception.ConvertException
import galbedex.lib.MKMP
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * 将响应体 通过 gson 转换为对象
 * @param cls Class<T>
 */
class GsonResponseConverter<T>(private val cls: Class<T>): Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T? {
        try {
            return MKMP.getInstance().api().gson().fromJson(value.string(), cls)
        } catch (e:Throwable) {
            throw ConvertException(e.message, e)
        }
    }
}
