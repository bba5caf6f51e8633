/*
 * Mutable, serializable holder for one reference; toString prints the value, or "null".
 */
package app.runtime.kotlin;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
    public T element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
