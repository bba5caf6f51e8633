/*
 * Mutable, serializable holder for one int; toString prints the held value.
 */
package app.runtime.kotlin;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
