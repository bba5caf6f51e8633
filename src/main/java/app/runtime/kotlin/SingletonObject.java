/*
 * Serializable singleton; readResolve swaps any deserialized copy for the one static INSTANCE, so
 * identity checks keep holding.
 */
package app.runtime.kotlin;

import java.io.Serializable;

public final class SingletonObject implements Serializable {
    public static final SingletonObject INSTANCE = new SingletonObject();

    private final Object readResolve() {
        return INSTANCE;
    }
}
