/*
 * ClassProvider that only wraps a Java class, for use when reflection is unavailable. Two
 * instances are equal when they wrap equal classes, and the hash is the class's hash.
 */
package app.runtime.kotlin;

public final class ReflectionFallback implements ClassProvider {
    public final Class<?> javaClass;

    public ReflectionFallback(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    @Override
    public final Class<?> javaClass() {
        return this.javaClass;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof ReflectionFallback) && Intrinsics.areEqual(this.javaClass, ((ReflectionFallback) other).javaClass);
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        // For example, wrapping String.class gives "class java.lang.String (Kotlin reflection is
        // not available)".
        return this.javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
