package app.runtime.kotlin;

/**
 * The one reflection factory. Kotlin reflection is not bundled, so callers build the plain
 * JavaClassReference and ReflectionFallback objects themselves; INSTANCE is touched first so the
 * factory is loaded as the runtime expects.
 */
public final class ReflectionHolder {
    public static final ReflectionHolder INSTANCE = new ReflectionHolder();

    private ReflectionHolder() {
    }
}
