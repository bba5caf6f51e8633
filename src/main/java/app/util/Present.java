/*
 * Optional variant that always reports a value and returns the wrapped reference.
 */
package app.util;

public final class Present extends Optional {
    public final Object reference;

    public Present(Object reference) {
        this.reference = reference;
    }

    @Override
    public Object get() {
        return reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Present) {
            Present other = (Present) object;
            // Equal only to another Present whose reference is equal; any other object compares
            // unequal.
            return reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adds a fixed constant to the reference's hash, so a Present and its bare reference hash
        // differently.
        return 0x598df91c + reference.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + reference + ")";
    }

    private static final long serialVersionUID = 0;
}
