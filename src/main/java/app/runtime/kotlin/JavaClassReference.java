package app.runtime.kotlin;

/**
 * Reference to a class when Kotlin reflection is not available. Two instances are equal when they
 * wrap the same class, and they hash alike.
 */
public final class JavaClassReference implements ClassProvider {
    public final Class<?> javaClass;

    public JavaClassReference(Class<?> javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "jClass");
        this.javaClass = javaClass;
    }

    @Override
    public final Class<?> javaClass() {
        return this.javaClass;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof JavaClassReference) && Intrinsics.areEqual(this.javaClass, ((JavaClassReference) other).javaClass);
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
