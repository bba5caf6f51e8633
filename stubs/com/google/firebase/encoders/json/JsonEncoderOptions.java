// Stand-in for a JSON encoder library's options: indent, leniency, whether null map values are
// left out, and encoders that turn a class's objects into plain values.
package com.google.firebase.encoders.json;

import java.util.Map;
import java.util.function.Function;

public final class JsonEncoderOptions {

    public final String a;
    public final boolean b;
    public final boolean c;
    public final Map<Class<?>, Function<Object, Object>> d;

    public JsonEncoderOptions(String indent, boolean lenient, boolean ignoreNullValues, Map<Class<?>, Function<Object, Object>> encoders) {
        this.a = indent;
        this.b = lenient;
        this.c = ignoreNullValues;
        this.d = encoders;
    }
}
