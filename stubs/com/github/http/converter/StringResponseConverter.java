// Stand-in for com.github.http.converter.StringResponseConverter (the author's EasyHttp; not published).
package com.github.http.converter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class StringResponseConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
