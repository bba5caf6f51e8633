// Stand-in for a JSON encoder library's writer: writes maps, lists, arrays, strings, numbers and
// booleans through android.util.JsonWriter; other objects go through the option's encoders.
package com.google.firebase.encoders.json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Map;
import java.util.function.Function;

/**
 * Writes a value as JSON recursively: a value whose exact class has an encoder is converted and
 * written again; maps become objects, null values skipped if configured; iterables and arrays
 * become arrays; unmatched types throw IOException.
 */
public final class JsonEncoderWriter {

    public final JsonWriter b;
    private final boolean ignoreNullValues;
    private final Map<Class<?>, Function<Object, Object>> encoders;

    public JsonEncoderWriter(Writer sink, String indent, boolean lenient, boolean ignoreNullValues,
            Map<Class<?>, Function<Object, Object>> encoders) {
        this.b = new JsonWriter(sink);
        if (indent != null) {
            b.setIndent(indent);
        }
        b.setLenient(lenient);
        this.ignoreNullValues = ignoreNullValues;
        this.encoders = encoders;
    }

    /** Writes one value. */
    public void h(Object value) throws IOException {
        Function<Object, Object> encoder = value == null || encoders == null ? null : encoders.get(value.getClass());
        if (encoder != null) {
            h(encoder.apply(value));
        } else if (value == null) {
            b.nullValue();
        } else if (value instanceof Boolean) {
            b.value((Boolean) value);
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            b.value(value.toString());
        } else if (value instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() == null && ignoreNullValues) {
                    continue;
                }
                b.name(String.valueOf(entry.getKey()));
                h(entry.getValue());
            }
            b.endObject();
        } else if (value instanceof Iterable) {
            b.beginArray();
            for (Object item : (Iterable<?>) value) {
                h(item);
            }
            b.endArray();
        } else if (value.getClass().isArray()) {
            b.beginArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                h(Array.get(value, i));
            }
            b.endArray();
        } else {
            throw new IOException("No encoder for " + value.getClass());
        }
    }

    /** Ends the document; an incomplete one throws. */
    public void j() throws IOException {
        b.close();
    }
}
