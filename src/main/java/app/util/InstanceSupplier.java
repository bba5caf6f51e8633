/*
 * Supplier that returns the same object it was built with on every get; two suppliers are equal
 * when their instances are equal or both null, and it serializes along with that instance.
 */
package app.util;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Supplier, Serializable {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            InstanceSupplier that = (InstanceSupplier) obj;
            // The identity check lets two null instances compare equal; a null instance never
            // equals a non-null one.
            return instance == that.instance || (instance != null && instance.equals(that.instance));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array, so a null instance gives 31 and any other instance 31 plus
        // its own hash code.
        return Arrays.hashCode(new Object[] {instance});
    }

    @Override
    public String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }

    private static final long serialVersionUID = 0;
}
