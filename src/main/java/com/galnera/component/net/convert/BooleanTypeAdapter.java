/*
 * Gson adapter that reads loosely typed booleans: JSON booleans as they are, numbers as true only
 * when equal to 1, strings as true only for "1" or "true" ignoring case and surrounding spaces,
 * and JSON null as null.
 */
package com.galnera.component.net.convert;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                return in.nextInt() == 1;
            case STRING: {
                String value = in.nextString().trim().toLowerCase(Locale.ROOT);
                return "1".equals(value) || "true".equals(value);
            }
            case NULL:
                in.nextNull();
                return null;
            default:
                // Objects and arrays are consumed whole so the reader stays past them, and they
                // count as false.
                in.skipValue();
                return false;
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }
}
