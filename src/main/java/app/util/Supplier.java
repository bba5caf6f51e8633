package app.util;

/**
 * Source of one value, read with get: a fixed instance, a memoizing wrapper, or the code that
 * computes the value.
 */
public interface Supplier {
    Object get();
}
