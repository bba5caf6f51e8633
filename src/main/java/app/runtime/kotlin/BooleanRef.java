/*
 * Mutable, serializable holder for one boolean; toString prints the held value.
 */
package app.runtime.kotlin;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
