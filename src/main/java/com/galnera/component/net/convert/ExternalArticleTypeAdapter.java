/*
 * Gson adapter that turns a type marker into a Boolean: true for a JSON true, the number 2, or the
 * string "2" or "true" in any case; other numbers and strings give false, and null gives null.
 */
package com.galnera.component.net.convert;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ExternalArticleTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                return in.nextInt() == 2;
            case STRING:
                String value = in.nextString();
                // Unlike BooleanTypeAdapter, the text is not trimmed, so " 2" reads as false.
                return "true".equalsIgnoreCase(value) || "2".equals(value);
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                return false;
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }
}
