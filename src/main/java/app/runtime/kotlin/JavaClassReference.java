package app.runtime.kotlin;

/**
 * Reference to the Java class of a callable that is not top-level.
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
}
