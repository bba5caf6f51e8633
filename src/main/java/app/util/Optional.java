/*
 * Abstract serializable holder of a value that may be absent, queried through isPresent and get.
 */
package app.util;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    private static final long serialVersionUID = 0;

    public abstract Object get();

    public abstract boolean isPresent();

}
