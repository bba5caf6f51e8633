// Stand-in for the consent SDK's lazy singleton provider.
package ump;

import java.util.function.Supplier;

/**
 * get() builds the instance once, under synchronization.
 */
public final class SingletonProvider {
    public final Supplier<?> factory;
    public Object instance;

    public SingletonProvider(Supplier<?> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (instance == null) {
            instance = factory.get();
        }
        return instance;
    }
}
