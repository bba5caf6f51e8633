/*
 * Calls the wrapped supplier once and caches its result for every later get, then drops the
 * supplier by swapping in ABSENT_SENTINEL. Threads share the result through the volatile delegate
 * field and the lock.
 */
package app.util;

import app.common.IndexedSupplier;

import com.google.android.gms.internal.measurement.MeasurementSupplier;

public final class LazyMemoizingSupplier implements Supplier {

    public static final IndexedSupplier ABSENT_SENTINEL = new IndexedSupplier(25);

    public final Object lock = new Object();

    public volatile Supplier delegate;
    public Object value;

    public LazyMemoizingSupplier(MeasurementSupplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public Object get() {
        // The volatile read skips the lock once the sentinel is in place. value is written before
        // delegate, so a thread that sees the sentinel also sees value. If delegate.get throws,
        // the sentinel is not stored and the next call retries.
        Supplier local = delegate;
        if (local != ABSENT_SENTINEL) {
            synchronized (lock) {
                if (delegate != ABSENT_SENTINEL) {
                    Object newValue = delegate.get();
                    value = newValue;
                    delegate = ABSENT_SENTINEL;
                    return newValue;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        Object local = delegate;
        return "Suppliers.memoize("
                + (local == ABSENT_SENTINEL
                ? "<supplier that returned " + value + ">" : local)
                + ")";
    }
}
