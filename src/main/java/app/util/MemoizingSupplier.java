/*
 * Serializable supplier that calls its delegate under a lock on the first get, caches the result
 * and returns the cache afterwards. The flag, cached value and lock are transient, so a
 * deserialized copy starts uninitialized and calls the delegate again.
 */
package app.util;

import com.google.android.gms.internal.measurement.MeasurementSupplier;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {

    public final MeasurementSupplier delegate;
    public transient volatile boolean initialized;

    public transient Object memoizedValue;
    public MemoizingSupplier(MeasurementSupplier delegate) {
        this.delegate = delegate;
    }

    public transient Object lock = new Object();
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Default deserialization leaves the transient lock null, and synchronized in get would
        // then throw NullPointerException, so a fresh lock is made here.
        lock = new Object();
    }

    @Override
    public Object get() {
        // initialized is volatile and written after memoizedValue, so a reader that sees true also
        // sees the value; an exception from the delegate leaves it false, and the next get
        // retries.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    Object newValue = delegate.get();
                    memoizedValue = newValue;
                    initialized = true;
                    return newValue;
                }
            }
        }
        return memoizedValue;
    }

    @Override
    public String toString() {
        return "Suppliers.memoize("
                + (initialized ? "<supplier that returned " + memoizedValue + ">" : delegate)
                + ")";
    }

    private static final long serialVersionUID = 0;
}
