/*
 * A Retrofit converter that reads the whole body into a string and parses it as a JSON object.
 * When "code" is not "0", it removes "data" before handing the object to the Gson adapter, so
 * failed responses deserialize without data. A body that is not a JSON object becomes an
 * IOException.
 */
package com.business.zhi20.httplib.utils;

import android.support.annotation.NonNull;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {
        Reader reader = value.charStream();
        //1.将 reader 转 成String
        StringBuilder sb = new StringBuilder();
        char[] b = new char[1024];
        int read;
        // The reader is read in 1024-char chunks until the end, so the whole body is held in
        // memory.
        while ((read = reader.read(b)) != -1) {
            sb.append(new String(b, 0, read));
        }
        String result = sb.toString();
        //2.将String 转 成JSON
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            // optString turns both a numeric 0 and the string "0" into "0". A missing code gives
            // an empty string, so that response also loses its data field.
            if ("0".equals(object.optString("code"))) {
                //3.将T真正的结果集返回
                return adapter.fromJson(object.toString());
            } else {
                object.remove("data");
                return adapter.fromJson(object.toString());
            }
        } catch (JSONException e) {
            throw new IOException("Response body is not a JSON object", e);
        } finally {
            // The body is closed on every path, including the error path.
            value.close();
        }
    }
}
