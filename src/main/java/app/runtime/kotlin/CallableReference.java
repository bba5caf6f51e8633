/*
 * Serializable base for references to callables. It stores the bound receiver, the owning class,
 * the name and signature, and whether the callable is top-level. createReflection wraps the owner
 * class in a provider.
 */
package app.runtime.kotlin;

import java.io.Serializable;

public abstract class CallableReference implements reflect.KotlinCallable, Serializable {
    public final Object receiver;

    public final boolean isTopLevel;
    public final Class owner;
    /**
     * transient, so serialization skips it and it is null after deserialization.
     */
    public transient reflect.KotlinCallable reflected;

    public final String name;

    public final String signature;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public final ClassProvider createReflection() {
        Class cls = this.owner;
        // Top-level callables get a ReflectionFallback and all others a JavaClassReference. In
        // both branches getClass() is called only for its side effect of throwing
        // NullPointerException if INSTANCE is null.
        if (this.isTopLevel) {
            ReflectionHolder.INSTANCE.getClass();
            return new ReflectionFallback(cls);
        }
        ReflectionHolder.INSTANCE.getClass();
        return new JavaClassReference(cls);
    }
}
