/*
 * Gson adapter that reads JSON booleans, numbers, flag strings or null into an Integer, mapping
 * true to 1 and false to 0, and writes the value back as a JSON number or null.
 */
package com.galnera.module.choicev2.main.bean;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case BOOLEAN:
                return in.nextBoolean() ? 1 : 0;

            case NULL:
                in.nextNull();
                return null;

            case NUMBER:
                // nextInt rejects non-integral numbers such as 1.5 with a NumberFormatException.
                return in.nextInt();

            case STRING:
                return parseFlag(in.nextString());

            default:
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    /**
     * "true" or "false" in any case, or exactly "1" or "0", map to 1 and 0. Anything else, for
     * example "2" or "yes", and empty or null input give 0.
     */
    public static int parseFlag(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if ("true".equalsIgnoreCase(value)) {
            return 1;
        } else if ("false".equalsIgnoreCase(value)) {
            return 0;
        } else if ("1".equals(value)) {
            return 1;
        } else if ("0".equals(value)) {
            return 0;
        }
        return 0;
    }
}
