package com.business.zhi20.httplib.utils;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for every String field of the answers (处理字符串解析): a JSON null becomes "", so
 * screens can use the text without null checks; numbers and booleans become their text; an
 * object or array where a string was expected becomes its JSON text instead of failing the whole
 * answer. Writing is unchanged (null stays null).
 */
public class StringDefaultAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return "";
            case BOOLEAN:
                return String.valueOf(in.nextBoolean());
            case BEGIN_OBJECT:
            case BEGIN_ARRAY:
                return new JsonParser().parse(in).toString();
            default:
                // Strings, and numbers as written ("12.50" stays "12.50").
                return in.nextString();
        }
    }
}
