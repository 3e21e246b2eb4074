/*
 * Parses a response body as JSON into the class given at construction, using the Gson that the
 * MKMP instance's Api exposes.
 */
package galbedex.lib.net

import com.github.http.exception.ConvertException
import com.google.gson.Gson

import galbedex.lib.MKMP

import okhttp3.ResponseBody

import retrofit2.Converter

class JsonBodyConverter<T>(private val cls: Class<T>) : Converter<ResponseBody, T> {
    @Throws(ConvertException::class)
    override fun convert(value: ResponseBody?): T? {
        // A null body is rejected at once instead of being returned as null.
        if (null == value) {
            throw ConvertException("ResponseBody is null");
        }

        try {
            val api: Api = MKMP.getInstance().api();
            val gson: Gson = api.gson()
            return gson.fromJson(value.string(), cls)
        } catch (t: Throwable) {
            // Any failure in the lookup or the parse is rethrown as ConvertException, with the
            // original as its cause.
            throw ConvertException(t.message, t);
        }
    }

}
