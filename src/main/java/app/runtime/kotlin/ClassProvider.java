package app.runtime.kotlin;

/**
 * A declaration container backed by one Java class, as CallableReference.createReflection builds.
 */
public interface ClassProvider {
    Class<?> javaClass();
}
